/*
 * Collects a leave application for one of several leave kinds, picked by the integer
 * TYPE_APPLYCOMPASSIONATELEAVE extra, and submits it as a FlowCreateRequest through LeaveService.
 * initViews reads the kind, shows the sections that kind needs and starts in day mode. The radio
 * group switches between day mode (a start date plus a seekbar count, with endDate kept current by
 * updateEndDateTip) and hour mode (one date with a start and an end time). Date and time pickers
 * are separate activities whose results return through onActivityResult by request code.
 * clickSubmit checks the fields for the active mode, fills the request and passes it to a
 * background submit task; for annual leave, loadData first fetches the balance that submit checks
 * against.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectPicActivity;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.activity.receiver.PictureCallback;
import com.dranerio.attendance.adapter.DayCountAdapter;
import com.dranerio.attendance.adapter.LeaveTypeAdapter;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.LeaveTypeResponse;
import com.dranerio.attendance.http.ImageUploader;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.BitmapUtil;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApplyCompassionateLeaveActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, PictureCallback {
    @ViewInject(R.id.rg_leave_time)
    RadioGroup rgLeaveTime;
    @ViewInject(R.id.layout_leave_type)
    LinearLayout layoutLeaveType;
    @ViewInject(R.id.tv_leave_type)
    TextView tvLeaveType;
    @ViewInject(R.id.layout_surplus)
    LinearLayout layoutSurplus;
    @ViewInject(R.id.tv_day_num)
    TextView tvDayNum;
    @ViewInject(R.id.layout_start_date)
    LinearLayout layoutStartDate;
    @ViewInject(R.id.layout_leave_time)
    LinearLayout layoutLeaveTime;
    @ViewInject(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @ViewInject(R.id.tv_start_time)
    TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)
    TextView tvEndTime;
    @ViewInject(R.id.layout_select_day)
    LinearLayout layoutSelectDay;
    @ViewInject(R.id.tv_start_date)
    TextView tvStartDate;
    @ViewInject(R.id.layout_upload)
    LinearLayout layoutUpload;
    @ViewInject(R.id.img_upload)
    ImageView imgUpload;
    @ViewInject(R.id.tv_upload)
    TextView tvUpload;
    @ViewInject(R.id.layout_seekbar)
    LinearLayout layoutSeekbar;
    @ViewInject(R.id.seekbar)
    SeekBar seekbar;
    @ViewInject(R.id.layout_day)
    LinearLayout layoutDay;
    @ViewInject(R.id.tv_day)
    TextView tvDay;
    @ViewInject(R.id.tv_end_data_tip)
    TextView tvEndDataTip;
    @ViewInject(R.id.et_content)
    EditText etContent;

    /**
     * Decides which validator clickSubmit runs and which time type it sends: A1 for day mode, A4
     * for hour mode. onCheckedChanged switches it.
     */
    private int timeMode = 1;// 1:以天为单位；2：以小时为单位
    /**
     * Raw seekbar progress, from 0 up. The label shows it plus one, so progress 2 reads as 3 days.
     * It is also the day offset added to the start date to get endDate.
     */
    int dayCount;
    /**
     * Read from the launch extras in initViews. Only 1, 2, 3, 4 and 11 change the title, layout or
     * subtype, and 11 also requires a picked sub-kind at submit.
     */
    private int leaveType;
    /**
     * Only loaded for kind 11. It comes from the Leaves extra and feeds the sub-kind popup.
     */
    private List<LeaveTypeResponse> leaveTypes;
    private List<Integer> dayOptions;
    PopupWindow popupWindow;
    private LeaveService apiClient;
    /**
     * Last computed end date in day mode. It is only recomputed while the start date text is
     * non-empty, so it can hold an older value.
     */
    private String endDate;
    String attachFilePath;
    /**
     * Filled by the balance load task for annual leave. At submit it is compared with the day
     * count shown, dayCount + 1, in day mode (in hour mode with dayCount).
     */
    double balance = 0;

    /**
     * Shows the day-count popup under the clicked view. Its width matches layoutDay and its height
     * is a fixed 350 px. The adapter and the click listener get the same list, so list positions
     * line up between them.
     */
    private void showDayPicker(View view, List<Integer> days) {
        int height = 350;
        final View contentView = getLayoutInflater().inflate(R.layout.page_pop, null);
        // Each call replaces the stored popupWindow reference.
        popupWindow = new PopupWindow(contentView, layoutDay.getWidth(), height, true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new DayCountAdapter(activity, days));
        listView.setOnItemClickListener(new CompassionateDaysClickListener(this, days));
    }

    /**
     * Same popup as showDayPicker, but 200 px high and as wide as layoutLeaveType, listing the
     * sub-kinds loaded for kind 11.
     */
    private void showLeaveTypePicker(View view, List<LeaveTypeResponse> types) {
        int height = 200;
        final View contentView = getLayoutInflater().inflate(R.layout.page_pop, null);
        popupWindow = new PopupWindow(contentView, layoutLeaveType.getWidth(), height, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new LeaveTypeAdapter(activity, types));
        listView.setOnItemClickListener(new CompassionateLeaveTypeClickListener(this, types));
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_apply_compassionate_leave);
    }

    @Override
    public void onPictureIntent(Intent data) {
        String filePath = data.getStringExtra("picturePath");
        if (!TextUtils.isEmpty(filePath)) {
            new ImageUploader().upload(BitmapUtil.getCorrectedThumbnail(filePath), getCurrentUser().getUserRowId(),
                    new CompassionateUploadListener(this));
        } else {
            ToastUtil.show(activity, "选择附件失败");
        }
    }

    @Override
    public void initViews() {
        tvEndDataTip.setText(null);
        // Requires the launching intent to carry extras. getExtras() would be null otherwise, and
        // this line would throw.
        leaveType = getIntent().getExtras().getInt("TYPE_APPLYCOMPASSIONATELEAVE");
        if (leaveType == 1) {
            setTopTitleRes(R.string.text_apply_compassionate_leave);
        } else if (leaveType == 2) {
            setTopTitleRes(R.string.text_apply_sick_leave);
            layoutUpload.setVisibility(View.VISIBLE);
        } else if (leaveType == 3) {
            setTopTitleRes(R.string.text_apply_annual_leave);
            layoutSurplus.setVisibility(View.VISIBLE);
        } else if (leaveType == 4) {
            setTopTitleRes(R.string.text_apply_nursing_leave);
        } else if (leaveType == 11) {
            setTopTitleRes(R.string.text_apply_other_leave);
            layoutLeaveType.setVisibility(View.VISIBLE);
            // The unchecked cast relies on the sender having put a List of LeaveTypeResponse under
            // Leaves.
            leaveTypes = (List<LeaveTypeResponse>) getIntent().getExtras().getSerializable("Leaves");
        }
        // Gives layoutDay the seekbar row's measured height so the day label lines up with the
        // bar. This runs before layout, so the height comes from measuring the row here.
        ViewUtil.measure(layoutSeekbar);
        layoutDay.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, layoutSeekbar.getMeasuredHeight()));
        ViewUtil.measure(layoutLeaveType);

        rgLeaveTime.setOnCheckedChangeListener(this);
        seekbar.setOnSeekBarChangeListener(this);
        // The receiver has to be registered before the callback can be set on it. After that,
        // picture results reach onPictureIntent.
        registerPictureReceiver();
        getPictureReceiver().setCallback(this);

        // Starts in day mode, which matches timeMode's initial value: hide every date section,
        // show the day-mode ones, default the start date to today, then compute endDate from it.
        hideDateViews();
        showStartDateViews();
        setDefaultStartDate();
        updateEndDateTip();
    }

    @OnClick(R.id.tv_start_date)
    public void clickSelectDate(View v) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Builds the options 1 to 30 once and reuses them on later clicks.
     */
    @OnClick(R.id.img_select_day_more)
    public void clickSelectDay(View v) {
        if (dayOptions == null) {
            dayOptions = new ArrayList<Integer>();
            for (int i = 0; i < 30; i++) {
                dayOptions.add(i + 1);
            }
        }
        showDayPicker(v, dayOptions);
    }

    /**
     * Request code 3. onActivityResult maps it to the end time field. Codes 0 to 3 must stay in
     * step with that switch.
     */
    @OnClick(R.id.tv_end_time)
    public void clickSelectEndTime(View v) {
        Intent intent = new Intent(this, SelectTimeActivity.class);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.tv_leave_date)
    public void clickSelectLeaveDate(View v) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.img_select_leave_more)
    public void clickSelectLeaveType(View v) {
        showLeaveTypePicker(v, leaveTypes);
    }

    @OnClick(R.id.tv_start_time)
    public void clickSelectStartTime(View v) {
        Intent intent = new Intent(this, SelectTimeActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Checks run in this order: the kind-11 sub-kind, then the active time mode, then the reason
     * text, then the kind's subtype and the annual balance. The first check that fails shows a
     * toast and stops the submit. fillFlowRequest runs first, so the setters below override
     * anything it put in.
     */
    @OnClick(R.id.tv_submit)
    public void clickSubmit(View v) {
        FlowCreateRequest flowRequest = new FlowCreateRequest();
        fillFlowRequest(flowRequest);
        if (leaveType == 11) {
            String typeName = tvLeaveType.getText().toString();
            if(TextUtils.isEmpty(typeName)) {
                ToastUtil.show(activity, "请选择请假类别");
                return;
            } else {
                // The cast needs the picker to have stored a LeaveTypeResponse as the tag when it set
                // the text.
                LeaveTypeResponse chosenType = (LeaveTypeResponse) tvLeaveType.getTag();
                Log.e("tag==",chosenType.getLeaveCode());
                // For kind 11 the subtype comes only from the picked tag. The subtype branches
                // further down cover only kinds 1 to 4, so they leave it as set.
                flowRequest.setSubTypeId(chosenType.getLeaveCode());
                flowRequest.setSubject(chosenType.getShortName());
            }
        }
        flowRequest.setMainType("1");
        if (timeMode == 1) {// 周末或者节假日没有处理
            // Fills the start date and endDate into the request. The end date is whatever
            // updateEndDateTip last computed.
            if (!checkDaysRequest(flowRequest)) {
                return;
            }
            flowRequest.setTimeType("A1");
        } else if (timeMode == 2) {
            if (!checkLessDayRequest(flowRequest)) {
                return;
            }
            flowRequest.setTimeType("A4");
        }
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(activity, "请输入事由");
            return;
        }
        flowRequest.setMemoInfo(content);
        if (leaveType == 1) {// 事假
            flowRequest.setSubTypeId("PL");
        } else if (leaveType == 2) {// 病假
            flowRequest.setSubTypeId("SL");
            flowRequest.setAttachFilePath(attachFilePath);
        } else if (leaveType == 3) {// 年假
            flowRequest.setSubTypeId("AL");
            // Example: in day mode with the seekbar at 2 (3 days shown), a balance of 2.5 is below
            // 3, so the submit stops here.
            if(balance < (timeMode == 1 ? dayCount + 1 : dayCount)) {
                ToastUtil.show(activity, "年假余额不足");
                return;
            }
        } else if (leaveType == 4) {// 护理假
            flowRequest.setSubTypeId("BRJ");
        }
        flowRequest.setMemoInfo(content);
        new CompassionateLeaveSubmitTask(this, getApiClient(), flowRequest).execute(new Void[0]);
    }

    @OnClick(R.id.img_upload)
    public void clickUpload(View v) {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        if (leaveType == 3) {
            loadLeaveBalance();
        }
    }

    /**
     * Creates the service once, on first use, and reuses it. It is given the application context,
     * not the activity.
     */
    public LeaveService getApiClient() {
        if (apiClient == null) {
            apiClient = new LeaveService(getApplicationContext());
        }
        return apiClient;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing. Only a start date change (code 0) recomputes endDate,
        // because the hour-mode fields do not affect it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tvStartDate.setText(data.getExtras().getString("Date"));
                    updateEndDateTip();
                    break;
                case 1:
                    tvLeaveDate.setText(data.getExtras().getString("Date"));
                    break;
                case 2:
                    tvStartTime.setText(data.getExtras().getString("Time"));
                    break;
                case 3:
                    tvEndTime.setText(data.getExtras().getString("Time"));
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hides all date sections first, so only the chosen mode's section stays visible.
        // Switching back to days resets the start date to today, but dayCount keeps its value.
        hideDateViews();
        switch (checkedId) {
            case R.id.rb_days_unit: // 天为单位
                timeMode = 1;
                showStartDateViews();
                setDefaultStartDate();
                updateEndDateTip();
                break;
            case R.id.rb_less_day: // 小时为单位
                timeMode = 2;
                showLeaveDateLayout();
                setDefaultLessDayTimes();
                break;
        }
    }

    /**
     * Hour mode always sends the same date as both start and end date. Only a compareDate result
     * of 1 blocks the submit.
     */
    private boolean checkLessDayRequest(FlowCreateRequest request) {
        String date = tvLeaveDate.getText().toString();
        if(TextUtils.isEmpty(date)) {
            ToastUtil.show(activity, "请选择请假日期");
            return false;
        }
        String startTime = tvStartTime.getText().toString();
        if(TextUtils.isEmpty(startTime)) {
            ToastUtil.show(activity, "请选择请假开始时间");
            return false;
        }
        String endTime = tvEndTime.getText().toString();
        if(TextUtils.isEmpty(endTime)) {
            ToastUtil.show(activity, "请选择请假结束时间");
            return false;
        }
        if(DateUtil.compareDate(startTime, endTime, DateUtil.hourMinuteFormat) == 1) {
            ToastUtil.show(activity, "开始时间不能大于结束时间");
            return false;
        }
        request.setStartDate(date);
        request.setStartTime(startTime);
        request.setEndDate(date);
        request.setEndTime(endTime);
        return true;
    }

    private boolean checkDaysRequest(FlowCreateRequest request) {
        String startDate = tvStartDate.getText().toString();
        if(TextUtils.isEmpty(startDate)) {
            ToastUtil.show(activity, "请选择开始日期");
            return false;
        }
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stores the raw progress but shows progress plus one. Example: progress 0 shows 1 day,
        // and the end date equals the start date.
        dayCount = progress;
        tvDay.setText((progress + 1) + "天");
        updateEndDateTip();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void setDefaultStartDate() {
        tvStartDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
    }

    /**
     * Hour-mode defaults: today's date, the current time as the start, and the current time
     * shifted by one hour as the end.
     */
    private void setDefaultLessDayTimes() {
        tvLeaveDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
        tvStartTime.setText(DateUtil.formatNow(DateUtil.hourMinuteFormat));
        tvEndTime.setText(DateUtil.shiftDate(DateUtil.formatNow(DateUtil.hourMinuteFormat), DateUtil.hourMinuteFormat, Calendar.HOUR_OF_DAY, 1));
    }

    /**
     * Asks for the balance of the current company and employee for the current month, formatted as
     * yyyyMM. The load task receives this activity and fills balance.
     */
    private void loadLeaveBalance() {
        LeaveBalanceRequest request = new LeaveBalanceRequest();
        request.setCompanyId(getCurrentUser().getCompanyId());
        request.setEmployeeId(getCurrentUser().getEmployeeId());
        request.setLeaveType(1);
        request.setMonth(DateUtil.formatNow("yyyyMM"));
        new CompassionateLeaveBalanceLoadTask(this, getApiClient(), request).execute(new Void[0]);
    }

    private void hideDateViews() {
        layoutSelectDay.setVisibility(View.GONE);
        layoutStartDate.setVisibility(View.GONE);
        layoutLeaveTime.setVisibility(View.GONE);
    }

    private void showLeaveDateLayout() {
        layoutLeaveTime.setVisibility(View.VISIBLE);
    }

    private void showStartDateViews() {
        layoutSelectDay.setVisibility(View.VISIBLE);
        layoutStartDate.setVisibility(View.VISIBLE);
    }

    /**
     * Example: start date D with dayCount 4 gives endDate D plus 4 days. The hint text shows that
     * date. With an empty start date, both endDate and the hint keep their old values.
     */
    final void updateEndDateTip() {
        String startDate = tvStartDate.getText().toString();
        if (!TextUtils.isEmpty(startDate)) {
            endDate = DateUtil.shiftDateString(startDate, Calendar.DAY_OF_MONTH, dayCount);
            tvEndDataTip.setText(getString(R.string.text_apply_hint, endDate));
        }
    }
}
