/*
 * Binds an AnswersActivity's views to its fields and wires click listeners to its handler methods,
 * finding each view by resource id through the given ButterKnife finder. Each lookup throws
 * IllegalStateException when its view is missing, so a layout lacking any of the five ids fails
 * during inject instead of leaving a null field. inject must run before the target's fields are
 * used, and reset later drops the four stored references.
 */
package com.selvolio.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.lib.listview.PullToRefreshListView;

public class AnswersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AnswersActivity target, Object source) {
    View view;
    // The subscribe button is both stored in a field and given a click listener, so it needs the
    // field and the onSubscribeAnswers method on the target.
    view = finder.findById(source, R.id.subscribe_answers_but);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165207' for field 'subscribe_answers_but' and method 'onSubscribeAnswers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subscribe_answers_but = (TextView) view;
    // The listener captures the final target, so a click always goes to the fragment instance
    // passed to inject, not to whatever the field points at later.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onSubscribeAnswers();
        }
      });
    view = finder.findById(source, R.id.answers_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165210' for field 'answers_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.answers_listview = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.subscribe_answers);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165209' for field 'subscribe_answers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subscribe_answers = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.new_answers_but);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165208' for field 'new_answers_but' and method 'onNewAnswers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.new_answers_but = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onNewAnswers();
        }
      });
    // This view only gets a click handler and is never stored, which is why reset has nothing to
    // clear for it.
    view = finder.findById(source, R.id.right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165198' for method 'onRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onRight();
        }
      });
  }

  /**
   * Only the four stored fields are nulled; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(AnswersActivity target) {
    target.subscribe_answers_but = null;
    target.answers_listview = null;
    target.subscribe_answers = null;
    target.new_answers_but = null;
  }
}
