// The app's own pull-to-refresh container: a header that shows while pulling/refreshing over a refreshable view.
package com.selvolio.lib.listview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.app.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface ILoadingLayout {
		void setLastUpdatedLabel(CharSequence label);
	}

	/** The loading header (in a LinearLayout, collapsed by a negative top padding), for createRefreshableView to add. */
	protected final LinearLayout mHeader;
	private final T mView;
	private final View mImage, mProgress;
	private final TextView mText, mSubText;
	private final int mSlop, mMinPull;
	/**
	 * mHeaderH is the full header height from the last showHeader measurement.
	 */
	private int mHeaderH, mPull; // mPull: 1 pulling down, -1 pulling up, 0 none
	private float mDownY;
	private boolean mRefreshing;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeader = new LinearLayout(context);
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, mHeader);
		// Runs inside this constructor, after mHeader exists but before any subclass field
		// initializers run.
		mView = createRefreshableView(context, attrs);
		addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mImage = mHeader.findViewById(R.id.pull_to_refresh_image);
		mProgress = mHeader.findViewById(R.id.pull_to_refresh_progress);
		mText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_text);
		mSubText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_sub_text);
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Minimum pull distance of 24 dp; at density 2 that is 48 px.
		mMinPull = (int) (24 * getResources().getDisplayMetrics().density);
		setState(0);
		showHeader(0);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return mView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return label -> {
			mSubText.setText(label);
			mSubText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
			// A sub text change alters the header height; when idle, collapsing again with the new
			// height keeps the header from peeking out.
			if (!mRefreshing && mPull == 0)
				showHeader(0);
		};
	}

	/** Shows the header refreshing and calls onPullDownToRefresh, posted (callers set the listener afterwards). */
	public void setRefreshing() {
		new Handler(Looper.getMainLooper()).post(() -> {
			// The guard makes several calls made before the post runs start only one refresh.
			if (!mRefreshing)
				startRefresh(true);
		});
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		setState(0);
		showHeader(0);
	}

	/**
	 * A pull-up shows no header and only calls the listener. mRefreshing blocks new pulls until
	 * onRefreshComplete.
	 */
	private void startRefresh(boolean down) {
		mRefreshing = true;
		if (down) {
			setState(2);
			showHeader(-1);
		}
		if (mListener != null) {
			if (down)
				mListener.onPullDownToRefresh(this);
			else
				mListener.onPullUpToRefresh(this);
		}
	}

	// 0 pull, 1 release, 2 refreshing
	private void setState(int s) {
		mText.setText(s == 0 ? "下拉刷新" : s == 1 ? "松开刷新" : "正在刷新…");
		mProgress.setVisibility(s == 2 ? VISIBLE : GONE);
		mImage.setVisibility(s == 2 ? GONE : VISIBLE);
		mImage.setRotation(s == 1 ? 180 : 0);
	}

	// shows `shown` px of the header, all of it if shown < 0
	private void showHeader(int shown) {
		// Padding goes back to 0 first, so the measured height is the full header and not one
		// shrunk by an earlier negative padding.
		mHeader.setPadding(0, 0, 0, 0);
		mHeader.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		mHeaderH = mHeader.getMeasuredHeight();
		// Example: a height of 120 and shown 40 give a top padding of -80, leaving 40 px visible;
		// shown 0 hides the header completely.
		if (shown >= 0)
			mHeader.setPadding(0, shown - mHeaderH, 0, 0);
	}

	// whether a pull is going on; starts one on a vertical drag beyond the slop in a ready state
	private boolean check(MotionEvent ev) {
		int a = ev.getActionMasked();
		if (a == MotionEvent.ACTION_DOWN) {
			// A new gesture always resets the start point and direction, even when pulls are
			// disabled or a refresh is running.
			mDownY = ev.getRawY();
			mPull = 0;
		}
		if (mMode == Mode.DISABLED || mRefreshing)
			return false;
		float dy = ev.getRawY() - mDownY;
		// The direction is decided once per gesture. For example, with a slop of 16 px, a 20 px
		// drag down at the list top sets 1. Pulling up needs Mode.BOTH.
		if (mPull == 0 && a == MotionEvent.ACTION_MOVE && Math.abs(dy) > mSlop) {
			if (dy > 0 && isReadyForPullStart())
				mPull = 1;
			else if (dy < 0 && mMode == Mode.BOTH && isReadyForPullEnd())
				mPull = -1;
		}
		return mPull != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a pull starts, this takes over the gesture, so the list stops getting the moves.
		return check(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int a = ev.getActionMasked();
		// Claiming ACTION_DOWN while pulls are allowed keeps the gesture's later events coming
		// here when no child took the down event.
		if (!check(ev))
			return a == MotionEvent.ACTION_DOWN && mMode != Mode.DISABLED && !mRefreshing;
		// Distance along the pull direction, never negative: pulling up 300 px gives dy -300 times
		// -1, which is 300.
		int d = Math.max(0, (int) ((ev.getRawY() - mDownY) * mPull));
		// A release must pass both the header height and the minimum; with 120 and 48 px, that
		// means more than 120 px.
		boolean past = d > Math.max(mHeaderH, mMinPull);
		if (a == MotionEvent.ACTION_MOVE && mPull > 0) {
			setState(past ? 1 : 0);
			// The header follows at half the finger's distance; only pulling down shows it.
			showHeader(d / 2);
		} else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
			boolean down = mPull > 0;
			mPull = 0;
			// Only a lift past the threshold refreshes. A cancel or a short pull collapses the
			// header and resets its text.
			if (past && a == MotionEvent.ACTION_UP)
				startRefresh(down);
			else
				onRefreshComplete();
		}
		return true;
	}
}
