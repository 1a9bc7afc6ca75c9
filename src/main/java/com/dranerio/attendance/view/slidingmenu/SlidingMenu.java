package com.dranerio.attendance.view.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu beside the activity's content. attachToActivity moves the content into this layout,
 * above the menu; showing the menu slides the content aside, leaving behindOffset of it in view.
 * Mode 0 puts the menu on the left, 1 on the right. Touch mode 1 (the whole content) lets a
 * sideways drag open or close the menu; any other mode opens it only through toggle. While the
 * menu shows, a tap on the content part still in view closes it.
 */
public class SlidingMenu extends FrameLayout {
	private static final int DURATION = 250;

	private final FrameLayout menuFrame;
	private final FrameLayout contentFrame;
	private final int touchSlop;

	private int mode;
	private int touchModeAbove;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private boolean menuShowing;

	private float downX;
	private float downY;
	private boolean dragged;

	public SlidingMenu(Activity activity) {
		super(activity);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		menuFrame = new FrameLayout(activity);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		contentFrame = new FrameLayout(activity);
		// The content covers the menu while it is closed, so it takes the window's background and
		// keeps its touches from reaching the menu.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		contentFrame.setBackgroundDrawable(a.getDrawable(0));
		a.recycle();
		contentFrame.setClickable(true);
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
		((LayoutParams) menuFrame.getLayoutParams()).gravity = mode == 1 ? Gravity.RIGHT : Gravity.LEFT;
		requestLayout();
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * How much darker (0..1) the menu starts when it slides in.
	 */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/**
	 * slideStyle 1 moves the activity's content view (below its title); 0 the whole window.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == 0 ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View child = parent.getChildAt(0);
			parent.removeViewAt(0);
			contentFrame.addView(child);
		}
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		menuFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, true);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showContent() {
		menuShowing = false;
		slideTo(0);
	}

	private void showMenu() {
		menuShowing = true;
		slideTo(mode == 1 ? -getMenuWidth() : getMenuWidth());
	}

	private int getMenuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void slideTo(float translation) {
		ValueAnimator animator = ValueAnimator.ofFloat(contentFrame.getTranslationX(), translation);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				contentFrame.setTranslationX((Float) animation.getAnimatedValue());
				// The menu brightens as it comes into view.
				float open = getMenuWidth() == 0 ? 1f : Math.abs(contentFrame.getTranslationX()) / getMenuWidth();
				menuFrame.setAlpha(1f - fadeDegree * (1f - open));
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int menuWidth = Math.max(0, getMeasuredWidth() - behindOffset);
		menuFrame.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menuShowing) {
			contentFrame.setTranslationX(mode == 1 ? -getMenuWidth() : getMenuWidth());
		}
	}

	/**
	 * The shadow is drawn along the content's edge that faces the menu.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadowDrawable != null && shadowWidth > 0) {
			int edge = (int) contentFrame.getTranslationX();
			if (mode == 1) {
				edge += getWidth();
				shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
			} else {
				shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
			}
			shadowDrawable.draw(canvas);
		}
	}

	private boolean isOnContent(float x) {
		float left = contentFrame.getTranslationX();
		return x >= left && x < left + getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragged = false;
			// While the menu shows, the content in view only answers with closing the menu.
			return menuShowing && isOnContent(downX);
		case MotionEvent.ACTION_MOVE:
			return isSideDrag(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragged && isSideDrag(event)) {
				dragged = true;
				float dx = mode == 1 ? downX - event.getX() : event.getX() - downX;
				if (dx > 0 && !menuShowing) {
					showMenu();
				} else if (dx < 0 && menuShowing) {
					showContent();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragged && menuShowing && isOnContent(event.getX())) {
				showContent();
			}
			return true;
		}
		return true;
	}

	private boolean isSideDrag(MotionEvent event) {
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		return touchModeAbove == 1 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
	}
}
