/*
 * Binds the nine detail views of AnswersDetailActivity by id and clears them in reset. Lookups run
 * in field order, and the first missing id throws IllegalStateException, so views bound before it
 * stay set. No listeners are attached here; the activity only fills these views with text and sets
 * their visibility.
 */
package com.selvolio.app.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class AnswersDetailActivity$$ViewInjector {
  /**
   * Each step reuses the local view, checks it for null, then casts it to the field's type. A view
   * that has the id but is of another class fails with ClassCastException at the cast rather than
   * with the message above.
   */
  public static void inject(ButterKnife.Finder finder, final AnswersDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.questionTags);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165272' for field 'questionTags' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.questionTags = (TextView) view;
    view = finder.findById(source, R.id.sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165268' for field 'sex' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.sex = (TextView) view;
    view = finder.findById(source, R.id.age);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165269' for field 'age' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.age = (TextView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165262' for field 'content' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
    view = finder.findById(source, R.id.question_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165270' for field 'question_content' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.question_content = (TextView) view;
    // The field view is kept as a plain View, so no cast is needed; the activity only toggles its
    // visibility.
    view = finder.findById(source, R.id.view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165274' for field 'view' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.view = view;
    view = finder.findById(source, R.id.questionTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165267' for field 'questionTitle' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.questionTitle = (TextView) view;
    view = finder.findById(source, R.id.questionTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165273' for field 'questionTime' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    target.questionTime = (TextView) view;
    view = finder.findById(source, R.id.question_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165271' for field 'question_layout' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    // question_layout is cast to LinearLayout, and the activity switches its visibility together
    // with view.
    target.question_layout = (LinearLayout) view;
  }

  /**
   * Nulls each bound field so the activity drops these view references. initData reads these
   * fields, so it must not run after reset.
   */
  public static void reset(AnswersDetailActivity target) {
    target.questionTags = null;
    target.sex = null;
    target.age = null;
    target.content = null;
    target.question_content = null;
    target.view = null;
    target.questionTitle = null;
    target.questionTime = null;
    target.question_layout = null;
  }
}
