/*
 * Binds the progress bar and web view of InfoDetailChromeActivity, throwing IllegalStateException
 * at the first id not found, and reset nulls both. The view with id myWebView is stored in the
 * field webview, so the name in the message follows the field, not the id.
 */
package com.selvolio.app.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class InfoDetailChromeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InfoDetailChromeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.myProgressBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165275' for field 'myProgressBar' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.myProgressBar = (ProgressBar) view;
    view = finder.findById(source, R.id.myWebView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165276' for field 'webview' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.webview = (WebView) view;
  }

  public static void reset(InfoDetailChromeActivity target) {
    target.myProgressBar = null;
    target.webview = null;
  }
}
