// The app's own pull-to-refresh ListView: one loading header before the rows (item positions are data index + 1).
package com.selvolio.lib.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context) {
			// no key selection: it would pin the first row to the top and push the header out of sight
			@Override
			public boolean isInTouchMode() {
				return true;
			}
		};
		// The header is added before any adapter and is not selectable as an item.
		lv.addHeaderView(mHeader, null, false);
		return lv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = getRefreshableView(); // first visible 1: the collapsed header is just above
		// With no rows shown, the list counts as being at its top. Otherwise the first data row
		// must be visible, with its top not scrolled under the padding.
		return lv.getChildCount() == 0
				|| lv.getFirstVisiblePosition() <= 1 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = getRefreshableView();
		int n = lv.getChildCount();
		// getCount includes the header, so count - 1 is the last data row; the last child must end
		// inside the bottom padding line.
		return n == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1
				&& lv.getChildAt(n - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
	}

	/**
	 * The adapter goes to the inner list, which wraps it together with the header.
	 */
	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
