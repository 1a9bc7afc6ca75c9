/*
 * Collects a bereavement leave application and submits it through LeaveService as a day-based
 * FlowCreateRequest with subtype SJ. The leave length is the sum of two inputs: dayCount, from the
 * days radio group (1 to 5), and selectedDays, from the seekbar. updateEndDateTip turns that sum
 * and the start date into endDate each time either input or the start date changes. The relation
 * radio group sets relationType, which is sent beside the free-text relation. A picked picture is
 * uploaded through the picture receiver callback, and clickSubmit checks the relation, start date
 * and remark text before sending.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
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
import com.dranerio.attendance.activity.receiver.PictureCallback;
import com.dranerio.attendance.adapter.DayCountAdapter;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.http.ImageUploader;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.BitmapUtil;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApplyFuneralLeaveActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, PictureCallback {

    @ViewInject(R.id.rg_days)
    RadioGroup rgDays;
    @ViewInject(R.id.rg_relation)
    RadioGroup rgRelation;
    @ViewInject(R.id.layout_seekbar)
    LinearLayout layoutSeekbar;
    @ViewInject(R.id.seekbar)
    SeekBar seekbar;
    @ViewInject(R.id.layout_day)
    LinearLayout layoutDay;
    @ViewInject(R.id.tv_day)
    TextView tvDay;
    @ViewInject(R.id.tv_start_date)
    TextView tvStartDate;
    @ViewInject(R.id.et_relation)
    EditText etRelation;
    @ViewInject(R.id.et_content)
    EditText etContent;
    @ViewInject(R.id.layout_upload)
    LinearLayout layoutUpload;
    @ViewInject(R.id.img_upload)
    ImageView imgUpload;
    @ViewInject(R.id.tv_upload)
    TextView tvUpload;
    @ViewInject(R.id.tv_end_data_tip)
    TextView tvEndDataTip;

    /**
     * Extra days from the seekbar, shown as-is with no offset. It is added to dayCount.
     */
    int selectedDays = 0;
    /**
     * Base day count from the days radio group. It starts at 1, so the sum used for endDate is at
     * least 1 until a radio change or seekbar change alters it.
     */
    private int dayCount = 1;
    /**
     * 1 or 2, set by the relation radio group and sent as a string in extendField1.
     */
    private int relationType = 1;
    private List<Integer> dayOptions;
    PopupWindow popupWindow;
    private LeaveService apiClient;
    private String endDate;
    String attachFilePath;

    /**
     * Day-count popup with a fixed width of 130 px and height of 350 px. The adapter and the
     * listener get the same list, so positions map to the same values in both.
     */
    private void showDayPicker(View view, List<Integer> days) {
        int height = 350;
        final View contentView = getLayoutInflater().inflate(R.layout.page_pop, null);
        popupWindow = new PopupWindow(contentView, 130, height, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new DayCountAdapter(activity, days));
        listView.setOnItemClickListener(new FuneralDaysClickListener(this, days));
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_apply_funeral_leave);
    }

    @Override
    public void onPictureIntent(Intent data) {
        String filePath = data.getStringExtra("picturePath");
        if (!TextUtils.isEmpty(filePath)) {
            new ImageUploader().upload(BitmapUtil.getCorrectedThumbnail(filePath), getCurrentUser().getUserRowId(),
                    new FuneralUploadListener(this));
        } else {
            ToastUtil.show(activity, "选择附件失败");
        }
    }

    @Override
    public void initViews() {
        setTopTitleRes(R.string.text_apply_funeral_leave);
        layoutUpload.setVisibility(View.VISIBLE);

        ViewUtil.measure(layoutSeekbar);
        layoutDay.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, layoutSeekbar.getMeasuredHeight()));

        seekbar.setOnSeekBarChangeListener(this);
        rgDays.setOnCheckedChangeListener(this);
        rgRelation.setOnCheckedChangeListener(this);
        // Registers the receiver before setting the callback, so chosen pictures reach
        // onPictureIntent.
        registerPictureReceiver();
        getPictureReceiver().setCallback(this);

        tvEndDataTip.setText(null);
        tvStartDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
        updateEndDateTip();
    }

    @OnClick(R.id.tv_start_date)
    public void clickSelectDate(View v) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.img_select_day_more)
    public void clickSelectDay(View v) {
        if (dayOptions == null) {
            dayOptions = new ArrayList<Integer>();
            for (int i = 0; i <= 30; i++) {
                dayOptions.add(i);
            }
        }
        showDayPicker(v, dayOptions);
    }

    @OnClick(R.id.tv_submit)
    public void clickSubmit(View v) {
        String relation = etRelation.getText().toString();
        if (TextUtils.isEmpty(relation)) {
            ToastUtil.show(activity, "请填写亲属关系");
            return;
        }
        String startDate = tvStartDate.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            ToastUtil.show(activity, "请选择开始日期");
            return;
        }
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(activity, "请输入备注");
            return;
        }

        FlowCreateRequest flowRequest = new FlowCreateRequest();
        fillFlowRequest(flowRequest);
        flowRequest.setMainType("1");
        flowRequest.setSubTypeId("SJ");
        flowRequest.setTimeType("A1");
        flowRequest.setStartDate(startDate);
        flowRequest.setEndDate(endDate);
        // attachFilePath may still be null if nothing was uploaded. The request is sent either
        // way.
        flowRequest.setAttachFilePath(attachFilePath);
        flowRequest.setExtendField1(relationType + "");
        flowRequest.setExtendField2(relation);
        flowRequest.setMemoInfo(content);
        new FuneralLeaveSubmitTask(this, getApiClient(), flowRequest).execute(new Void[0]);
    }

    @OnClick(R.id.img_upload)
    public void clickUpload(View v) {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadData() {

    }

    public LeaveService getApiClient() {
        if (apiClient == null) {
            apiClient = new LeaveService(getApplicationContext());
        }
        return apiClient;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tvStartDate.setText(data.getExtras().getString("Date"));
                    updateEndDateTip();
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the group id decides which handler runs.
        switch (group.getId()) {
            case R.id.rg_days:
                onDaysChecked(checkedId);
                break;
            case R.id.rg_relation:
                onRelationChecked(checkedId);
                break;
        }
    }

    private void onDaysChecked(int checkedId) {
        // An id outside these five cases keeps the previous dayCount. The tip is still recomputed.
        switch (checkedId) {
            case R.id.rb_one_day: // 一天
                dayCount = 1;
                break;
            case R.id.rb_two_day: // 两天
                dayCount = 2;
                break;
            case R.id.rb_three_day: // 三天
                dayCount = 3;
                break;
            case R.id.rb_four_day: // 四天
                dayCount = 4;
                break;
            case R.id.rb_five_day: // 五天
                dayCount = 5;
                break;
        }
        updateEndDateTip();
    }

    private void onRelationChecked(int checkedId) {
        switch (checkedId) {
            case R.id.rb_family: // 直系亲属关系
                relationType = 1;
                break;
            case R.id.rb_not_family: // 非直系亲属关系
                relationType = 2;
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        selectedDays = progress;
        tvDay.setText(selectedDays + "天");
        updateEndDateTip();
    }

    final void updateEndDateTip() {
        String startDate = tvStartDate.getText().toString();
        if (!TextUtils.isEmpty(startDate)) {
            if (selectedDays + dayCount > 0) {
                // The start day counts as the first day, hence the minus one. Example: dayCount 3
                // and selectedDays 2 give an offset of 4, so a start date D ends at D plus 4, five
                // days in all.
                endDate = DateUtil.shiftDateString(startDate, Calendar.DAY_OF_MONTH, selectedDays + dayCount - 1);
            } else {
                // Taken only when the sum is zero or below. The sum is then used as the offset
                // directly.
                endDate = DateUtil.shiftDateString(startDate, Calendar.DAY_OF_MONTH, selectedDays + dayCount);
            }
            tvEndDataTip.setText(getString(R.string.text_apply_hint, endDate));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
