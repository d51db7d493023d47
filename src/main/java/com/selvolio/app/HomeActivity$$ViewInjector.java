/*
 * Binds the views of a HomeActivity target. Each required view is looked up by id through the
 * finder in the given source, and a missing one fails at once with an IllegalStateException. Five
 * of the views are cast and stored in the target's fields. Four more views get click listeners
 * that call the matching handler method on the target. reset clears only the five field
 * references.
 */
package com.selvolio.app;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeActivity$$ViewInjector {
  /**
   * The lookups run in a fixed order and the first missing id throws. Fields assigned before that
   * point stay set and later ones are never touched, so a layout missing one id leaves the target
   * partly bound.
   */
  public static void inject(final ButterKnife.Finder finder, final com.selvolio.app.HomeActivity target, Object source) {
    // One local is reused for every lookup; each value is consumed before the next findById
    // overwrites it.
    View view;
    view = finder.findById(source, R.id.tv_intro);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165213' for field 'mIntroTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked until run time, so a view of another type under this id throws
    // ClassCastException here rather than at first use.
    target.mIntroTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dot_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165214' for field 'mDotLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDotLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.imageview1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165219' for field 'imageview1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageview1 = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165211' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, R.id.imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165225' for field 'imageview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageview = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.precise_push);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165218' for method 'onPrecisePush' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures the final target and ignores the clicked view p0, so each click calls
    // the handler with no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPrecisePush();
        }
      });
    view = finder.findById(source, R.id.userinfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165224' for method 'onUserinfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onUserinfo();
        }
      });
    view = finder.findById(source, R.id.make_app_examin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165222' for method 'onMakeAppExamin' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMakeAppExamin();
        }
      });
    view = finder.findById(source, R.id.my_report);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165216' for method 'onMyReport' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMyReport();
        }
      });
  }
  /**
   * Only the injected fields are nulled; the click listeners set in inject stay on their views.
   */
  public static void reset(com.selvolio.app.HomeActivity target) {
    target.mIntroTv = null;
    target.mDotLayout = null;
    target.imageview1 = null;
    target.mViewPager = null;
    target.imageview = null;
  }
}
