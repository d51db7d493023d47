/*
 * Binds the five view fields of ReportSicknessAdapter.ViewHolder to views in a report row and
 * clears them again. inject looks up each id in source through the Finder in a fixed order and
 * throws an IllegalStateException naming the field at the first view that is absent. reset nulls
 * all five fields.
 */
package com.selvolio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class ReportSicknessAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReportSicknessAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.testItem);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165321' for field 'testItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.testItem = (TextView) view;
    view = finder.findById(source, R.id.view2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165333' for field 'view2' was not found. If this view is optional add '@Optional' annotation.");
    }
    // view2 and view1 are stored as plain View with no cast, so any widget type fits them; the
    // three TextView fields need a TextView.
    target.view2 = view;
    view = finder.findById(source, R.id.description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165331' for field 'description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.description = (TextView) view;
    view = finder.findById(source, R.id.sickness);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165332' for field 'sickness' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sickness = (TextView) view;
    view = finder.findById(source, R.id.view1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165330' for field 'view1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.view1 = view;
  }

  /**
   * Drops the holder's references, so the row's views are no longer reached through it.
   */
  public static void reset(ReportSicknessAdapter.ViewHolder target) {
    target.testItem = null;
    target.view2 = null;
    target.description = null;
    target.sickness = null;
    target.view1 = null;
  }
}
