/*
 * Builds a vertical pair of views from two layout resources. The header is inflated directly into
 * this layout and the content into a FrameLayout below it, hidden at first. expand and collapse
 * keep the opened flag and the content's visibility in step, and report each change to the
 * listener. Only expand animates; collapse hides the content at once. Without a header attribute
 * there is no header to click, but expand can still be called from outside.
 */
package com.dranerio.attendance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dranerio.attendance.R;

/**
 * A header that stays in view above a content that opens and closes. Both come from layouts
 * named by the attributes el_headerLayout and el_contentLayout; el_duration is the length in ms
 * of the opening animation. The content starts closed; a click on the header opens or closes it.
 */
public class ExpandableLayoutItem extends LinearLayout {
	private final FrameLayout contentLayout;
	private final int duration;
	private boolean opened;
	private ExpandableLayoutListener listener;

	public ExpandableLayoutItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
		int headerId = a.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0);
		int contentId = a.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0);
		// Defaults to 200 ms when the attribute is absent.
		duration = a.getInt(R.styleable.ExpandableLayout_el_duration, 200);
		// The TypedArray goes back to its pool here, so every value must be read before this line.
		a.recycle();

		LayoutInflater inflater = LayoutInflater.from(context);
		if (headerId != 0) {
			// With attachToRoot false, inflate returns the header itself with this layout's
			// params, so the click listener is set on the header rather than on this layout.
			View header = inflater.inflate(headerId, this, false);
			addView(header);
			// A click on the header opens the content, or closes it when open.
			header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (opened) {
						collapse();
					} else {
						expand();
					}
				}
			});
		}
		contentLayout = new FrameLayout(context);
		if (contentId != 0) {
			// attachToRoot true puts the content inside the frame. One view can then be hidden
			// whatever the content's root view is.
			inflater.inflate(contentId, contentLayout, true);
		}
		contentLayout.setVisibility(View.GONE);
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnExpandableListener(ExpandableLayoutListener listener) {
		this.listener = listener;
	}

	/**
	 * Opens the content, growing it down from the header. Does nothing when already open.
	 */
	public void expand() {
		if (opened) {
			return;
		}
		opened = true;
		// Made visible before the animation starts, or nothing would be drawn.
		contentLayout.setVisibility(View.VISIBLE);
		// Scales only Y, from 0 to full height, around the default pivot at the top-left, so the
		// content grows downward.
		Animation animation = new ScaleAnimation(1f, 1f, 0f, 1f);
		animation.setDuration(duration);
		contentLayout.startAnimation(animation);
		if (listener != null) {
			// The listener is called after the state has changed, so the flag it is passed matches
			// the view.
			listener.onExpandChanged(this, true);
		}
	}

	/**
	 * Closes the content. Does nothing when already closed.
	 */
	private void collapse() {
		if (!opened) {
			return;
		}
		opened = false;
		// GONE takes the content out of the layout, so views below it move up at once.
		contentLayout.setVisibility(View.GONE);
		if (listener != null) {
			listener.onExpandChanged(this, false);
		}
	}
}
