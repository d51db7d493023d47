/*
 * Binds InfoActivity's six required views and wires its three tabs. inject finds each view in the
 * given source, casts it and stores it in the matching field on the target. It attaches click
 * listeners to the three TextView tabs that call the target's tab handlers. reset clears the same
 * six fields.
 */
package com.selvolio.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.lib.listview.PullToRefreshListView;

/**
 * Binds the views and click handlers of InfoActivity.
 */
public class InfoActivity$$ViewInjector {

  /**
   * Looks up the required views, assigns them to the target and wires the tab click handlers.
   *
   * @param finder Finder used to locate views.
   * @param target Target to inject into.
   * @param source Source for the view root.
   */
  public static void inject(ButterKnife.Finder finder, final InfoActivity target, Object source) {
    // Every lookup here follows the same pattern. A null result stops injection with an
    // IllegalStateException naming the field. Fields bound before the missing view keep their
    // values, and later fields stay unassigned.
    View view = finder.findById(source, R.id.newinfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165228' for field 'newinfo' and method 'onNewinfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newinfo = (TextView) view;
    // The listener captures the final target, so a click on newinfo calls onNewinfo on that same
    // instance. The subscribe and bisexual tabs are wired the same way, and the three list views
    // get no listener here.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onNewinfo();
      }
    });
    view = finder.findById(source, R.id.subscribe_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165230' for field 'subscribe_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subscribe_listview = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.bisexual);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165229' for field 'bisexual' and method 'onBisexual' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bisexual = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onBisexual();
      }
    });
    view = finder.findById(source, R.id.new_info_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165231' for field 'new_info_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.new_info_listview = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.bisexual_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165232' for field 'bisexual_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bisexual_listview = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.subscribe);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165227' for field 'subscribe' and method 'onSubscribe' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subscribe = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onSubscribe();
      }
    });
  }

  /**
   * Clears the injected views of the target.
   *
   * @param target Target to be reset.
   */
  public static void reset(InfoActivity target) {
    // Only the six view fields are cleared; click listeners already attached to the views are left
    // in place.
    target.newinfo = null;
    target.subscribe_listview = null;
    target.bisexual = null;
    target.new_info_listview = null;
    target.bisexual_listview = null;
    target.subscribe = null;
  }
}
