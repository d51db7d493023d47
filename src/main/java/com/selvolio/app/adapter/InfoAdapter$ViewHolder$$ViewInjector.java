/*
 * Binds the four view fields of InfoAdapter.ViewHolder to views inside an info row and clears them
 * again. inject looks up each id in source through the Finder and throws an IllegalStateException
 * naming the field when a view is absent; otherwise it casts and stores the view. reset nulls the
 * same four fields.
 */
package com.selvolio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class InfoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.create_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165288' for field 'create_time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.create_time = (TextView) view;
    view = finder.findById(source, R.id.infoImage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165290' for field 'infoImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // infoImage is the only ImageView field; a view of another type under this id fails at the
    // cast.
    target.infoImage = (ImageView) view;
    view = finder.findById(source, R.id.info_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165287' for field 'info_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.info_title = (TextView) view;
    view = finder.findById(source, R.id.count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165289' for field 'count' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.count = (TextView) view;
  }

  /**
   * Leaves the holder with no references to the row's views.
   */
  public static void reset(InfoAdapter.ViewHolder target) {
    target.create_time = null;
    target.infoImage = null;
    target.info_title = null;
    target.count = null;
  }
}
