/*
 * Binds create_time and layout of PrecisePushAdapter.ViewHolder to views in a push row, throwing
 * an IllegalStateException naming the field when a view is missing. reset clears both fields to
 * null.
 */
package com.selvolio.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class PrecisePushAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PrecisePushAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.create_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165288' for field 'create_time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.create_time = (TextView) view;
    view = finder.findById(source, R.id.layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165309' for field 'layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // layout has to be a LinearLayout, because the adapter adds the news entry views to it.
    target.layout = (LinearLayout) view;
  }

  public static void reset(PrecisePushAdapter.ViewHolder target) {
    target.create_time = null;
    target.layout = null;
  }
}
