/*
 * Search menu in which each button opens another screen and passes a type code as an intent extra.
 * Users whose product type is "3" do not see the balance inquiry and position query buttons.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

public class AttendanceActivity extends BaseActivity {
	@ViewInject(R.id.btn_balance_inquiry) LinearLayout balanceInquiryButton;
	@ViewInject(R.id.btn_position_query) LinearLayout positionQueryButton;
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_attendance_search);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);

		// getProductType() must be non-null here, since equals is called on it.
		if(getCurrentUser().getProductType().equals("3")){
			balanceInquiryButton.setVisibility(View.GONE);
			positionQueryButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void loadData() {}
	
	@OnClick(R.id.btn_apply_record)
	public void clickApplyRecord(View v){
		Intent intent = new Intent(this, ApplyRecordActivity.class);
		// Type 1 selects a mode of ApplyRecordActivity.
		intent.putExtra("type_ApplyRecordActivity", 1);
		startActivity(intent);
	}
	
	@OnClick(R.id.btn_attendance_detail)
	public void clickAttendanceDetail(View v)
	{
		Intent intent = new Intent(this,AttendanceClassifyActivity.class); 
		// With type 1, AttendanceClassifyActivity sends each grid pick on to
		// AttendanceSearchRangeActivity.
		intent.putExtra("TYPE_ATTENDANCECLASSIFY", 1);
		startActivity(intent);	
	}
	
	@OnClick(R.id.btn_attendance_summary)
	public void clickAttendanceSummary(View v)
	{
		Intent intent = new Intent(this,AttendanceSearchRangeActivity.class); 
		// Summary and play record open the same range screen, with types 2 and 8 choosing the
		// mode.
		intent.putExtra("TYPE_ATTENDANCESEARCHRANGE", 2);
		startActivity(intent);
	}

	@OnClick(R.id.btn_balance_inquiry)
	public void clickBalanceInquiry(View v)
	{
		Intent intent = new Intent(this,PersonalHolidayActivity.class);//跳转到个人假期余额信息查询界面
		startActivity(intent);
	}

	@OnClick(R.id.btn_play_record)
	public void clickPlayRecord(View v)
	{
		Intent intent = new Intent(this,AttendanceSearchRangeActivity.class);
		intent.putExtra("TYPE_ATTENDANCESEARCHRANGE", 8);
		startActivity(intent);
	}

	@OnClick(R.id.btn_position_query)
	public void clickPositionQuery(View v)
	{
		Intent intent = new Intent(this,PersonalPositionActivity.class);
		startActivity(intent);
	}
}
