/*
 * Binds the prompt_listview field of a ReportAnalyzeActivity to its layout view by id; a missing
 * view throws IllegalStateException, and reset sets the field back to null.
 */
package com.selvolio.app.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class ReportAnalyzeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvolio.app.view.activity.ReportAnalyzeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.prompt_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165315' for field 'prompt_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the view with this id to be a ListView.
    target.prompt_listview = (ListView) view;
  }

  public static void reset(com.selvolio.app.view.activity.ReportAnalyzeActivity target) {
    target.prompt_listview = null;
  }
}
