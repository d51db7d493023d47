/*
 * Binds MineActivity's username text view and attaches click listeners to four views, which call
 * its collection, coupons, settings and question handlers. Each id is looked up through the
 * finder. A missing one throws `IllegalStateException` naming the field or method, and the
 * remaining bindings are not made. `reset` clears only `username`, since the other ids have no
 * fields.
 */
package com.selvolio.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MineActivity$$ViewInjector
{
    /**
     * The listeners capture the final target, so every click calls back into the fragment instance
     * passed here. The `username` cast throws `ClassCastException` if that id resolves to a view
     * that is not a `TextView`.
     */
    public static void inject(ButterKnife.Finder finder, final MineActivity target, Object source)
    {
        View view = finder.findById(source, 2131165249);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165249' for field 'username' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.username = ((TextView)view);
        view = finder.findById(source, 2131165253);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165253' for method 'onMyCollection' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onMyCollection();
            }
        });
        view = finder.findById(source, 2131165252);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165252' for method 'onCoupons' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onCoupons();
            }
        });
        view = finder.findById(source, 2131165256);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165256' for method 'onSetting' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onSetting();
            }
        });
        view = finder.findById(source, 2131165254);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165254' for method 'onMyQuestion' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onMyQuestion();
            }
        });
    }

    /**
     * Listeners set in `inject` stay attached after this call.
     */
    public static void reset(MineActivity target)
    {
        target.username = null;
    }
}
