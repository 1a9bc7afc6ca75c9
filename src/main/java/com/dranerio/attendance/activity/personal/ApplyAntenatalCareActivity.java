/*
 * Form for applying for antenatal care leave. The radio group sets how many days the leave covers,
 * and updateEndDate turns the start date and that count into an end date and a hint. The start
 * date begins as today and changes through SelectDateActivity, whose result comes back in
 * onActivityResult. A chosen picture arrives through the picture receiver callback and is uploaded
 * as a thumbnail. clickSubmit puts the dates and attachPath into a flow request and runs it in an
 * AntenatalCareSubmitTask.
 */
package com.dranerio.attendance.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectPicActivity;
import com.dranerio.attendance.activity.receiver.PictureCallback;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.http.ImageUploader;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.BitmapUtil;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;

/**
 * 申请产检假
 *
 */
public class ApplyAntenatalCareActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, PictureCallback {

    @ViewInject(R.id.rg_pregnant_time)
    RadioGroup pregnantTimeGroup;
    @ViewInject(R.id.tv_start_date)
    TextView startDateText;
    @ViewInject(R.id.tv_end_data_tip)
    TextView endDateTipText;
    @ViewInject(R.id.tv_tips)
    TextView tipsText;
    /**
     * Last computed end date, sent on submit. It changes only when the start date text is
     * non-empty.
     */
    private String endDate;
    /**
     * 上传图片布局
     */
    @ViewInject(R.id.layout_upload)
    LinearLayout uploadLayout;
    @ViewInject(R.id.img_upload)
    ImageView uploadImage;
    @ViewInject(R.id.tv_upload)
    TextView uploadText;

    /**
     * Attachment path sent with the request as it stands, null if nothing has set it.
     */
    String attachPath;

    private LeaveService apiClient;

    /**
     * 请假天数
     */
    private int leaveDays = 1;

    /**
     * The end date is the start date shifted by leaveDays - 1 days, so both days count. For
     * example, 4 days from the 10th ends on the 13th, and 1 day ends on the start date itself.
     * With an empty start date, endDate and the hint are left as they were.
     */
    private void updateEndDate() {
        String startDate = startDateText.getText().toString();
        if (!TextUtils.isEmpty(startDate)) {
            endDate = DateUtil
                    .shiftDateString(startDate, Calendar.DAY_OF_MONTH,
                            leaveDays - 1);
            endDateTipText.setText(getString(R.string.text_apply_hint,
                    endDate));
        }
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_apply_antenatal_care);
    }

    @Override
    public void onPictureIntent(Intent data) {
        // Called through the picture receiver registered in initViews. A non-empty path is
        // uploaded as a corrected thumbnail under the user's row id, and an empty one only shows a
        // toast.
        String imagePath = data.getStringExtra("picturePath");
        if (!TextUtils.isEmpty(imagePath)) {
            new ImageUploader().upload(
                    BitmapUtil.getCorrectedThumbnail(imagePath),
                    getCurrentUser().getUserRowId(),
                    new AntenatalCareUploadListener(this));
        } else {
            ToastUtil.show(activity, "选择附件失败");
        }
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_apply_antenatal_care);
        pregnantTimeGroup.setOnCheckedChangeListener(this);
        tipsText.setText("友情提示:系统依据劳动法规定累计请假1天");
        endDateTipText.setText(null);
        uploadLayout.setVisibility(View.VISIBLE);

        // Registers the receiver before the callback is set on it, so onPictureIntent can get
        // later picture results.
        super.registerPictureReceiver();
        super.getPictureReceiver().setCallback(this);

        // Starts from today and computes its end date at once, so a fresh form already has an end
        // date for one day.
        startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
        updateEndDate();
    }

    @OnClick(R.id.tv_start_date)
    public void clickSelectDate(View view) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        // Request code 0 is the case that onActivityResult handles, reading the "Date" extra.
        this.startActivityForResult(intent, 0);
    }

    @OnClick(R.id.tv_apply)
    public void clickSubmit(View view) {
        String startDate = startDateText.getText().toString();
        // The start date is the only field checked here. The type codes are fixed and sent as
        // written.
        if (TextUtils.isEmpty(startDate)) {
            ToastUtil.show(activity, "请选择开始日期");
        } else {
            FlowCreateRequest request = new FlowCreateRequest();
            // The base class fills its fields into the request first, then this form sets the
            // leave-specific ones.
            super.fillFlowRequest(request);
            request.setMainType("1");
            request.setSubTypeId("CJJ");
            request.setTimeType("A1");
            request.setAttachFilePath(attachPath);
            request.setStartDate(startDate);
            request.setEndDate(endDate);
            request.setExtendField1("产检假");

            new AntenatalCareSubmitTask(this,
                    getApiClient(), request).execute(new Void[0]);

        }
    }

    @OnClick(R.id.layout_upload)
    public void clickUpload(View view) {
        // Started without expecting a result, because the chosen picture comes back through the
        // receiver callback instead.
        Intent intent = new Intent(this, SelectPicActivity.class);
        this.startActivity(intent);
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
        // Cancelled or failed picks are ignored, so the start date stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    startDateText.setText(data.getExtras().getString("Date"));
                    updateEndDate();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // The first two options both give 1 day and differ only in their tip text. An unknown id
        // keeps the current day count, but the end date is still recomputed below.
        switch (id) {
            case R.id.rb1:
                leaveDays = 1;
                tipsText.setText("友情提示:系统依据劳动法规定累计请假1天.");
                break;
            case R.id.rb2:
                leaveDays = 1;
                tipsText.setText("友情提示:系统依据劳动法规定每月可请1天.");
                break;
            case R.id.rb3:
                leaveDays = 2;
                tipsText.setText("友情提示:系统依据劳动法默认2天.");
                break;
            case R.id.rb4:
                leaveDays = 4;
                tipsText.setText("友情提示:系统依据劳动法默认4天.");
                break;

            default:
                break;
        }
        updateEndDate();
    }

}
