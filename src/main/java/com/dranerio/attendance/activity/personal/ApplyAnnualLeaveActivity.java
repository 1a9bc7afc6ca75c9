/*
 * Screen for picking a number of annual leave days. initViews makes the day selector as tall as
 * the seek bar row. Tapping the selector builds a list of the days 1 to 30 once and shows it in a
 * drop-down popup. A click in that list is handled by AnnualLeaveDaysClickListener, which receives
 * this activity and the same list.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.DayCountAdapter;
import com.dranerio.attendance.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请年假界面
 *
 */
public class ApplyAnnualLeaveActivity extends BaseActivity {

    @ViewInject(R.id.layout_seekbar)
    LinearLayout seekBarLayout;
    @ViewInject(R.id.seekbar)
    SeekBar seekBar;
    @ViewInject(R.id.layout_day)
    LinearLayout dayLayout;
    @ViewInject(R.id.tv_day)
    TextView dayText;

    /**
     * Built on the first tap and then reused, so later popups show the same list object.
     */
    private List<Integer> dayList;

    /**
     * Replaced with a new PopupWindow on each showDayPopup call.
     */
    PopupWindow dayPopup;

    private void showDayPopup(View popView, List<Integer> dayList) {
        View contentView = getLayoutInflater()
                .inflate(R.layout.page_pop, null);
        // Fixed 130 by 350 pixel window; the final true makes it focusable, and setFocusable below
        // repeats that.
        dayPopup = new PopupWindow(contentView, 130, 350,
                true);

        dayPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.ic_launcher));

        dayPopup.setFocusable(true);
        // Anchored below the tapped day layout. The list is wired up afterwards, and it still
        // fills in because the adapter is set on the same content view.
        dayPopup.showAsDropDown(popView);

        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        DayCountAdapter dayCountAdapter = new DayCountAdapter(activity, dayList);
        listView.setAdapter(dayCountAdapter);
        listView.setOnItemClickListener(new AnnualLeaveDaysClickListener(
                this, dayList));
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_apply_annual_leave);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_apply_annual_leave);

        // The seek bar layout has to be measured first, because getMeasuredHeight is zero before
        // any measure pass. The day layout then gets the same height and a wrap-content width.
        ViewUtil.measure(seekBarLayout);
        dayLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, seekBarLayout
                .getMeasuredHeight()));

    }

    @OnClick(R.id.layout_day)
    public void clickSelectDay(View view) {
        if (dayList == null) {
            dayList = new ArrayList<Integer>();
            // Fills in days 1 through 30: i = 0 adds 1 and i = 29 adds 30.
            for (int i = 0; i < 30; i++) {
                dayList.add(i + 1);
            }
        }

        showDayPopup(view, dayList);
    }

    @Override
    public void loadData() {

    }

}
