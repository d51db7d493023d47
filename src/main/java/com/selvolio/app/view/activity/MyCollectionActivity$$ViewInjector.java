/*
 * Binds MyCollectionActivity's collection_listview from source and throws IllegalStateException
 * when that id is missing, so inject needs a layout that already holds it. reset sets the field
 * back to null.
 */
package com.selvolio.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvolio.app.R;
import com.selvolio.lib.listview.PullToRefreshListView;

public class MyCollectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectionActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.collection_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165300' for field 'collection_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.collection_listview = (PullToRefreshListView) view;
  }

  public static void reset(MyCollectionActivity target) {
    target.collection_listview = null;
  }
}
