/*
 * Binds the two tab labels of a ReportInfoActivity and sends their clicks to onReportAnalyze and
 * onReportDetail. A missing view throws IllegalStateException naming both the field and the
 * method. reset only nulls the fields and leaves the click listeners on the views.
 */
package com.selvolio.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class ReportInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvolio.app.view.activity.ReportInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.report_analyze);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165317' for field 'report_analyze' and method 'onReportAnalyze' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.report_analyze = (TextView) view;
    // The listener keeps a reference to target, which is why the parameter is final, and every
    // click calls the activity method directly.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onReportAnalyze();
        }
      });
    // report_detail is checked only after report_analyze is bound, so a missing report_detail
    // still leaves report_analyze set.
    view = finder.findById(source, R.id.report_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165316' for field 'report_detail' and method 'onReportDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.report_detail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onReportDetail();
        }
      });
  }

  public static void reset(com.selvolio.app.view.activity.ReportInfoActivity target) {
    target.report_analyze = null;
    target.report_detail = null;
  }
}
