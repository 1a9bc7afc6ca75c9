/*
 * Builds its whole layout in code: a bold title chosen by the check-in type, a time line, a place
 * line and a close button, stacked vertically. The constructor only builds the views; the setters
 * add the 时间 and 地点 labels in front of the values they are given.
 */
package com.dranerio.attendance.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Result of a position check-in: type 1 is a check-in, any other a check-out. The time and place
 * are filled in after show(); the close button's listener is the caller's.
 */
public class CheckInResultDialog extends Dialog {
	private final TextView timeView;
	private final TextView positionView;
	private final Button closeButton;

	public CheckInResultDialog(Context context, int checkInType) {
		super(context);
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp converted to pixels; a density of 2 gives 32.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(context);
		titleView.setText(checkInType == 1 ? "签到成功" : "签退成功");
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		layout.addView(titleView);

		timeView = new TextView(context);
		// The top padding on the time line and the bottom padding on the place line keep that pair
		// apart from the title and the button.
		timeView.setPadding(0, padding, 0, 0);
		layout.addView(timeView);
		positionView = new TextView(context);
		positionView.setPadding(0, 0, 0, padding);
		layout.addView(positionView);

		closeButton = new Button(context);
		closeButton.setText("关闭");
		layout.addView(closeButton);
		setContentView(layout);
	}

	public void setTime(String time) {
		// The label is added here, so callers pass the bare value. A null time shows as 时间:null.
		timeView.setText("时间:" + time);
	}

	public void setPosition(String position) {
		positionView.setText("地点:" + position);
	}

	public void setOnCloseClickListener(View.OnClickListener listener) {
		// Until a listener is set the button does nothing, and a click never dismisses the dialog
		// on its own.
		closeButton.setOnClickListener(listener);
	}
}
