/*
 * Binds the login screen's views onto a LoginReportActivity. inject looks up the card field, the
 * phone field and the login button in source through the finder, and throws IllegalStateException
 * as soon as one is absent. It also routes button clicks to onLoginButton. reset clears the two
 * field references again.
 */
package com.selvolio.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvolio.app.R;
import com.selvolio.app.common.ClearEditText;

public class LoginReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginReportActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.login_card);
    // A missing view is fatal rather than skipped, so inject only works once source holds a layout
    // with all three ids.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165293' for field 'mLoginCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLoginCard = (ClearEditText) view;
    view = finder.findById(source, R.id.login_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165295' for field 'mLoginPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLoginPhone = (ClearEditText) view;
    view = finder.findById(source, R.id.login_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165296' for method 'onLoginButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onLoginButton();
      }
    });
  }

  public static void reset(LoginReportActivity target) {
    target.mLoginCard = null;
    target.mLoginPhone = null;
  }
}
