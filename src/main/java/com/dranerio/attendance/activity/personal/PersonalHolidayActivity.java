/*
 * Offers three buttons for annual leave, sick leave and compensatory rest. Each one opens
 * PersonalHolidayConditionActivity with type 1, 2 or 3 in the TYPE_PERSONALHOLIDAYCONDITION extra,
 * which that screen reads to choose its button labels and its detail screen.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

/**
 * 假期   1：年假 2：病假 3：补休
 * 功 能:私人假期
 */
public class PersonalHolidayActivity extends BaseActivity {

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_personal_holiday);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.search);
    }

    @Override
    public void loadData() {

    }
    @OnClick({ R.id.btn_annual_leave, R.id.btn_sick_leave, R.id.btn_fill_rest })
    public void clickHoliday(View v) {
        // One intent serves all three buttons; only the extra value set in the switch differs.
        Intent intent = new Intent(this, PersonalHolidayConditionActivity.class);
        switch (v.getId()) {
            case R.id.btn_annual_leave:
                intent.putExtra("TYPE_PERSONALHOLIDAYCONDITION", 1);
                break;
            case R.id.btn_sick_leave:
                intent.putExtra("TYPE_PERSONALHOLIDAYCONDITION", 2);
                break;
            case R.id.btn_fill_rest:
                intent.putExtra("TYPE_PERSONALHOLIDAYCONDITION", 3);
                break;
        }
        startActivity(intent);
    }

}
