/*
 * Binds the views of AddQuestionsActivity by id and wires the two sex selectors to their click
 * handlers, while reset drops the references again. Each lookup runs in order and throws at the
 * first id that is not found. A layout missing one view therefore leaves earlier fields assigned
 * and later ones untouched.
 */
package com.selvolio.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class AddQuestionsActivity$$ViewInjector {
  /**
   * finder abstracts how source is searched, so the same code serves any object finder knows how
   * to look views up in. target is final because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final AddQuestionsActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.M);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165259' for field 'M' and method 'onM' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.M = (TextView) view;
    // The listener ignores the clicked view p0 and calls onM on the captured target, so the click
    // reaches the activity without the activity registering a listener itself.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onM();
        }
      });
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165258' for field 'title' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.title = (EditText) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165262' for field 'content' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.content = (EditText) view;
    view = finder.findById(source, R.id.F);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165260' for field 'F' and method 'onF' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.F = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onF();
        }
      });
    view = finder.findById(source, R.id.askeAge);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165261' for field 'askeAge' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.askeAge = (EditText) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds these views; the listeners
   * set by inject stay on the views.
   */
  public static void reset(AddQuestionsActivity target) {
    target.M = null;
    target.title = null;
    target.content = null;
    target.F = null;
    target.askeAge = null;
  }
}
