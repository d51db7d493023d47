/*
 * Binds the thirteen report-detail views of a ReportInfoDetailsActivity by id: one image, one
 * LinearLayoutForListView and eleven text fields. reset clears all of them. Each lookup is checked
 * before its cast, so the first missing id stops injection with an IllegalStateException and
 * leaves the fields after it unset. The order of the lookups doesn't matter for the result, since
 * each field depends only on its own id in the layout.
 */
package com.selvolio.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;
import com.selvolio.app.common.LinearLayoutForListView;

public class ReportInfoDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvolio.app.view.activity.ReportInfoDetailsActivity target, Object source) {
    // A single local is reused for every lookup, and each findById call overwrites it before the
    // next null check.
    View view;
    // This ImageView later receives the report picture, which the fragment loads through Glide.
    view = finder.findById(source, R.id.results_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165324' for field 'results_image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.results_image = (ImageView) view;
    // This view shows the report's test number.
    view = finder.findById(source, R.id.check_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165319' for field 'check_number' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.check_number = (TextView) view;
    view = finder.findById(source, R.id.send_to_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165326' for field 'send_to_time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_to_time = (TextView) view;
    // This view shows the report id, which the fragment wraps as "(ID:...)".
    view = finder.findById(source, R.id.pathology_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165320' for field 'pathology_info' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pathology_info = (TextView) view;
    // The age and sex views receive the patient's age and sex text straight from the stored
    // report.
    view = finder.findById(source, R.id.age);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165269' for field 'age' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.age = (TextView) view;
    // This view shows only the first ten characters of the test time.
    view = finder.findById(source, R.id.check_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165328' for field 'check_time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.check_time = (TextView) view;
    view = finder.findById(source, R.id.sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165268' for field 'sex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sex = (TextView) view;
    // This view shows the tester's name from the report.
    view = finder.findById(source, R.id.send_to_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165327' for field 'send_to_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_to_name = (TextView) view;
    // This view shows the person who delivered the sample, taken from the report's deliverer
    // value.
    view = finder.findById(source, R.id.send_to_doctor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165325' for field 'send_to_doctor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_to_doctor = (TextView) view;
    // This cast needs the custom LinearLayoutForListView, because the fragment hands it the
    // test-item adapter.
    view = finder.findById(source, R.id.info_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165323' for field 'info_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.info_listview = (LinearLayoutForListView) view;
    // The phone and username views hold the report's contact number and name.
    view = finder.findById(source, R.id.phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165299' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phone = (TextView) view;
    view = finder.findById(source, R.id.username);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165249' for field 'username' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.username = (TextView) view;
    // This view shows the delivered goods text, and a missing view stops injection after all
    // earlier fields are set.
    view = finder.findById(source, R.id.send_to_things);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165318' for field 'send_to_things' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_to_things = (TextView) view;
  }

  /**
   * Nulls all thirteen fields in the same order as inject; after this the fragment must not touch
   * its views until inject runs again.
   */
  public static void reset(com.selvolio.app.view.activity.ReportInfoDetailsActivity target) {
    target.results_image = null;
    target.check_number = null;
    target.send_to_time = null;
    target.pathology_info = null;
    target.age = null;
    target.check_time = null;
    target.sex = null;
    target.send_to_name = null;
    target.send_to_doctor = null;
    target.info_listview = null;
    target.phone = null;
    target.username = null;
    target.send_to_things = null;
  }
}
