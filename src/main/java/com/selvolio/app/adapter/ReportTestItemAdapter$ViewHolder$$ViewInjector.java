/*
 * Binds the three TextViews of a report-row ViewHolder from a row view, and clears them again.
 * inject looks up each id through the finder in turn and throws IllegalStateException naming the
 * field as soon as one is missing, so fields assigned before that point stay set.
 */
package com.selvolio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class ReportTestItemAdapter$ViewHolder$$ViewInjector {
  /**
   * The lookup order is cutOff, testItem, then test_data. The TextView casts assume the layout
   * declares these ids as TextViews.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvolio.app.adapter.ReportTestItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.cutOff);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.cutOff + "' for field 'cutOff' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cutOff = (TextView) view;
    view = finder.findById(source, R.id.testItem);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.testItem + "' for field 'testItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.testItem = (TextView) view;
    view = finder.findById(source, R.id.test_data);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.test_data + "' for field 'test_data' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.test_data = (TextView) view;
  }

  /**
   * Nulls every bound field, so the holder no longer refers to the views it was given.
   */
  public static void reset(com.selvolio.app.adapter.ReportTestItemAdapter.ViewHolder target) {
    target.cutOff = null;
    target.testItem = null;
    target.test_data = null;
  }
}
