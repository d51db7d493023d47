/*
 * Binds the seven view fields of AnswersAdapter.ViewHolder to views found inside a row, and clears
 * them again. inject runs one lookup per field in a fixed order: it asks the Finder for the id in
 * source, stops with an IllegalStateException naming the field when nothing is found, and
 * otherwise casts and stores the view. reset sets the same seven fields back to null.
 */
package com.selvolio.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

public class AnswersAdapter$ViewHolder$$ViewInjector {
  /**
   * The exception ends the method midway, so a failed lookup leaves the fields before it bound and
   * the rest untouched. A view whose widget type differs from the field throws ClassCastException
   * at the cast instead of the IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final AnswersAdapter.ViewHolder target, Object source) {
    // One variable is reused for every lookup, and each result is checked before the next findById
    // overwrites it.
    View view;
    view = finder.findById(source, R.id.age);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165269' for field 'age' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.age = (TextView) view;
    view = finder.findById(source, R.id.questionTags);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165272' for field 'questionTags' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.questionTags = (TextView) view;
    view = finder.findById(source, R.id.question_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165271' for field 'question_layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // question_layout is the only field cast to LinearLayout; the other six are TextView.
    target.question_layout = (LinearLayout) view;
    view = finder.findById(source, R.id.sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165268' for field 'sex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sex = (TextView) view;
    view = finder.findById(source, R.id.questionTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165267' for field 'questionTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.questionTitle = (TextView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165262' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
    view = finder.findById(source, R.id.questionTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165273' for field 'questionTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.questionTime = (TextView) view;
  }

  /**
   * Undoes inject field by field, so the holder no longer references the row's views.
   */
  public static void reset(AnswersAdapter.ViewHolder target) {
    target.age = null;
    target.questionTags = null;
    target.question_layout = null;
    target.sex = null;
    target.questionTitle = null;
    target.content = null;
    target.questionTime = null;
  }
}
