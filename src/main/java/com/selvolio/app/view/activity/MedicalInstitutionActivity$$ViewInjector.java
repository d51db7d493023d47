/*
 * Binds the pull-to-refresh list of a MedicalInstitutionActivity from source and throws
 * IllegalStateException if the listview id is not present there, so inject needs a source already
 * holding that layout. reset drops the reference again.
 */
package com.selvolio.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvolio.app.R;
import com.selvolio.lib.listview.PullToRefreshListView;

public class MedicalInstitutionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MedicalInstitutionActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165248' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (PullToRefreshListView) view;
  }

  public static void reset(MedicalInstitutionActivity target) {
    target.listview = null;
  }
}
