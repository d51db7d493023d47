/*
 * Binds MyQuestionActivity's my_question_listview from source and throws IllegalStateException if
 * the id is absent. inject must therefore follow setting a layout that has it; reset clears the
 * field.
 */
package com.selvolio.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvolio.app.R;
import com.selvolio.lib.listview.PullToRefreshListView;

public class MyQuestionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyQuestionActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.my_question_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165301' for field 'my_question_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.my_question_listview = (PullToRefreshListView) view;
  }

  public static void reset(MyQuestionActivity target) {
    target.my_question_listview = null;
  }
}
