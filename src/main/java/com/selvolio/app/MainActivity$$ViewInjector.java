/*
 * Binds MainActivity's bottom-bar views to its fields and connects the tab click listeners to its
 * handler methods. `inject` looks up each id through the given finder on the source, then casts
 * the view and stores it. For click ids it also attaches a listener that calls the matching target
 * method. A missing id throws `IllegalStateException` naming the field or method. `reset` sets the
 * stored view fields back to null. `inject` must run after the layout is set, or the lookups find
 * nothing.
 */
package com.selvolio.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector
{
    /**
     * Lookups run in a fixed order and stop at the first missing view. Fields assigned before the
     * failure stay set, and later ones stay null. `target` is final so the anonymous listeners can
     * capture it, and every click calls back into that same activity instance.
     */
    public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source)
    {
        View view = finder.findById(source, 2131165243);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165243' for field 'mAnswersIv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast is unchecked. If the id resolves to a view of another type, a
        // `ClassCastException` is thrown instead of the `IllegalStateException` above.
        target.mAnswersIv = ((ImageView)view);
        view = finder.findById(source, 2131165238);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165238' for field 'mHomeText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mHomeText = ((TextView)view);
        view = finder.findById(source, 2131165244);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165244' for field 'mAnswersText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mAnswersText = ((TextView)view);
        view = finder.findById(source, 2131165237);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165237' for field 'mHomeIv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mHomeIv = ((ImageView)view);
        view = finder.findById(source, 2131165247);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165247' for field 'mMyText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mMyText = ((TextView)view);
        view = finder.findById(source, 2131165240);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165240' for field 'mInfoIv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mInfoIv = ((ImageView)view);
        view = finder.findById(source, 2131165245);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165245' for field 'my_layout' and method 'onMy' was not found. If this view is optional add '@Optional' annotation.");
        }
        // This view serves both a field and a click handler. It is stored, and it is also given a
        // listener that runs `onMy`.
        target.my_layout = ((RelativeLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onMy();
            }
        });
        view = finder.findById(source, 2131165246);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165246' for field 'mMyIv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mMyIv = ((ImageView)view);
        view = finder.findById(source, 2131165241);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165241' for field 'mInfoText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mInfoText = ((TextView)view);
        // The remaining ids are bound only to click handlers. No field is assigned for them, so
        // `reset` has nothing to clear.
        view = finder.findById(source, 2131165239);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165239' for method 'onShop' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onShop();
            }
        });
        view = finder.findById(source, 2131165242);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165242' for method 'onSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onSearch();
            }
        });
        view = finder.findById(source, 2131165236);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165236' for method 'onHome' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onHome();
            }
        });
    }

    /**
     * Clears only the field references. Listeners set in `inject` are not removed, so clicks on
     * those views still reach the target.
     */
    public static void reset(MainActivity target)
    {
        target.mAnswersIv = null;
        target.mHomeText = null;
        target.mAnswersText = null;
        target.mHomeIv = null;
        target.mMyText = null;
        target.mInfoIv = null;
        target.my_layout = null;
        target.mMyIv = null;
        target.mInfoText = null;
    }
}
