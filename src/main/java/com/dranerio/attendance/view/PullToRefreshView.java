/*
 * Moves its own scroll offset to reveal a header above, or a footer below, the list it wraps.
 * Touches go to the list until onInterceptTouchEvent sees a vertical move past the touch slop
 * while the list is at the matching edge. From then on onTouchEvent follows the finger, and
 * release chooses between starting a refresh and springing back. pullState holds the direction of
 * the current gesture and is reset on each down and each release. refreshing blocks new pulls
 * until the owner calls a complete method.
 */
package com.dranerio.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout around a list. Pulling the list down from its top and releasing past the
 * header's height refreshes (when setHeadRefresh(true)); pulling it up from its end loads more
 * (when setFooterRefresh(true)). The header sits just above the layout and the footer just below
 * it; a pull scrolls the layout to show them. The owner ends a refresh with
 * onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final TextView headerView;
	private final TextView footerView;
	/**
	 * 50 dp in pixels: the height of both the header and the footer, and also the pull distance a
	 * refresh needs. A density of 2 gives 100.
	 */
	private final int headerHeight;
	/**
	 * The system's minimum move in pixels before a drag counts as a pull; smaller moves stay with
	 * the list.
	 */
	private final int touchSlop;

	private boolean headRefresh;
	private boolean footerRefresh;
	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	/**
	 * Stays PULL_NONE until a gesture commits to a direction.
	 */
	private int pullState = PULL_NONE;
	/**
	 * True from a release that starts a refresh until the matching complete call. While it is set,
	 * startPull refuses every new pull.
	 */
	private boolean refreshing;
	/**
	 * The Y of the last down event in this view's coordinates; every delta is measured from it.
	 */
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = newStateView(context, "下拉刷新");
		footerView = newStateView(context, "上拉加载更多");
	}

	private TextView newStateView(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// This runs after the XML children are added, so the header goes in at index 0, before the
		// list. The negative top margin lifts it above the top edge, so it stays hidden until
		// scrolled into view.
		headerParams.topMargin = -headerHeight;
		addView(headerView, 0, headerParams);
		// Added last, after the list. When the list fills the height the footer lies past the
		// bottom, and a positive scroll brings it into view.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	public void setHeadRefresh(boolean headRefresh) {
		this.headRefresh = headRefresh;
	}

	public void setFooterRefresh(boolean footerRefresh) {
		this.footerRefresh = footerRefresh;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
		scrollTo(0, 0);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		footerView.setText("上拉加载更多");
		scrollTo(0, 0);
	}

	private AdapterView<?> getList() {
		// Returns the first AdapterView child in order, or null when there is none. The header and
		// footer are TextViews and never match.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				return (AdapterView<?>) getChildAt(i);
			}
		}
		return null;
	}

	private boolean isListAtTop() {
		AdapterView<?> list = getList();
		// An absent or empty list counts as being at the top, so a pull works even with nothing
		// loaded.
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		// True when the first item is shown and its top has not scrolled above the list's top
		// padding.
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	private boolean isListAtEnd() {
		AdapterView<?> list = getList();
		// An absent or empty list counts as being at the end.
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// True when the last item is shown and its bottom sits inside the list's bottom padding.
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	/**
	 * Decides from the distance moved since the touch went down whether a pull starts.
	 */
	private boolean startPull(float deltaY) {
		if (refreshing) {
			return false;
		}
		// deltaY is positive when the finger moved down. Example: with a slop of 16, a finger 20
		// px below downY, the list at the top and headRefresh on, the state becomes PULL_DOWN; a
		// 10 px move stays PULL_NONE.
		if (deltaY > touchSlop && headRefresh && isListAtTop()) {
			pullState = PULL_DOWN;
		} else if (deltaY < -touchSlop && footerRefresh && isListAtEnd()) {
			pullState = PULL_UP;
		}
		// Callers enter with PULL_NONE, so false means no pull started.
		return pullState != PULL_NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recorded here because when a child takes the down event, onTouchEvent never sees it.
			downY = event.getY();
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullState == PULL_NONE) {
				// Returning true takes the rest of the gesture from the list, which gets
				// ACTION_CANCEL, and later events go to onTouchEvent.
				return startPull(event.getY() - downY);
			}
			return true;
		}
		// Down and up events are never intercepted, so taps still reach the list.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On ACTION_DOWN this delta is stale, but that branch resets downY and does not use it.
		float deltaY = event.getY() - downY;
		switch (event.getAction()) {
		// Reached when no child took the down event. Returning true keeps the rest of the gesture
		// in this view.
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pullState = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			// A move that does not start a pull is still consumed, so nothing happens until the
			// slop is passed.
			if (pullState == PULL_NONE && !startPull(deltaY)) {
				return true;
			}
			// The layout follows half the finger's distance.
			int offset = (int) (deltaY / 2);
			// Example with headerHeight 100: a finger 240 px down gives offset 120, scrollY -120
			// and the text 松开刷新; 150 px gives 75 and 下拉刷新.
			if (pullState == PULL_DOWN) {
				// Clamped so that moving back past the start point cannot scroll the other way.
				offset = Math.max(offset, 0);
				// A negative scroll moves the content down and uncovers the header above.
				scrollTo(0, -offset);
				headerView.setText(offset >= headerHeight ? "松开刷新" : "下拉刷新");
			} else {
				offset = Math.min(offset, 0);
				// offset is zero or negative here, so the scroll is positive and uncovers the
				// footer below.
				scrollTo(0, -offset);
				footerView.setText(-offset >= headerHeight ? "松开加载更多" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cancel is handled like up, so an interrupted pull still springs back or refreshes.
			release();
			return true;
		}
		return true;
	}

	/**
	 * Past the header's height a release starts the refresh and holds the header or footer in
	 * view until the matching complete call; short of it the layout springs back.
	 */
	private void release() {
		// Distance from rest, with the direction already known from pullState. Example: scrollY
		// -120 gives 120, enough for a header height of 100.
		int pulled = Math.abs(getScrollY());
		if (pullState == PULL_DOWN && pulled >= headerHeight) {
			refreshing = true;
			// Holds the view at exactly one header height, so the header shows in full while the
			// refresh runs.
			scrollTo(0, -headerHeight);
			headerView.setText("正在刷新...");
			if (headerRefreshListener != null) {
				// Called after refreshing is set, so a listener that ends the refresh at once
				// leaves the view at rest.
				headerRefreshListener.onHeaderRefresh(this);
			}
		} else if (pullState == PULL_UP && pulled >= headerHeight) {
			refreshing = true;
			scrollTo(0, headerHeight);
			footerView.setText("正在加载...");
			if (footerRefreshListener != null) {
				footerRefreshListener.onFooterRefresh(this);
			}
		} else {
			scrollTo(0, 0);
		}
		// Reset after every release, so the next gesture starts again from the slop test.
		pullState = PULL_NONE;
	}
}
