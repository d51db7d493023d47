/*
 * Binds the pull-to-refresh list of a PrecisePushActivity to its layout view by id and stops with
 * an IllegalStateException when that view is absent; reset clears the binding again.
 */
package com.selvolio.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvolio.app.R;
import com.selvolio.lib.listview.PullToRefreshListView;

public class PrecisePushActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvolio.app.view.activity.PrecisePushActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.precise_push_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165308' for field 'precise_push_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the layout to declare this id as a PullToRefreshListView; any other view
    // type throws ClassCastException here.
    target.precise_push_listview = (PullToRefreshListView) view;
  }

  public static void reset(com.selvolio.app.view.activity.PrecisePushActivity target) {
    target.precise_push_listview = null;
  }
}
