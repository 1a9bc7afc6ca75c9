/*
 * Shows the nursing leave screen with its layout and title only, with no form handling, data
 * loading or submission of its own.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

/**
 * 护理假
 *
 */
public class ApplyNursingLeaveActivity extends BaseActivity {

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_nursing_leave);		
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_nursing_leave);
	}

	@Override
	public void loadData() {
		
	}

}
