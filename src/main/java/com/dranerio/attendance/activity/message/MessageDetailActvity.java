/*
 * Shows the details of one leave application reached from a message, and lets an approver pass or
 * return it. initData reads the MessageResponse from the intent, and loadData starts
 * LoadFlowInfoTask, which stores the result in flowInfo and calls bindFlowInfo to fill the views.
 * The pass and return buttons open a confirm dialog whose positive button calls examine, which
 * starts ExamineTask. The click handlers read flowInfo, so they depend on the load having
 * succeeded.
 */
package com.dranerio.attendance.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.ImageShowActivity;
import com.dranerio.attendance.bean.param.FlowCheckRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.image.BitmapUtilsHolder;
import com.dranerio.attendance.image.DisplayConfigs;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.view.ConfirmDialog;

public class MessageDetailActvity extends BaseActivity {

    @ViewInject(R.id.tv_type)
    TextView typeText;

    @ViewInject(R.id.tv_time)
    TextView timeText;

    @ViewInject(R.id.tv_state)
    TextView stateText;

    @ViewInject(R.id.tv_reason)
    TextView reasonText;

    @ViewInject(R.id.layout_examine)
    LinearLayout examineLayout;

    @ViewInject(R.id.img_pic)
    ImageView picImage;

    /**
     * Message passed in by MessageActvity under the key "MessageResponse". Its flag selects the
     * flow, and its type decides whether the examine buttons are shown.
     */
    MessageResponse message;

    /**
     * Set by LoadFlowInfoTask, and null until a load succeeds.
     */
    FlowInfoResponse flowInfo;

    private LeaveService service;

    void bindFlowInfo(FlowInfoResponse flow) {
        typeText.setText("申请类别 : " + flow.getSubject());

        // The time line depends on the kind of flow. Main type 3 with sub type 5 shows one date
        // and a start time, A1 shows a date range, and A4 or B4 shows a date with start and end
        // times. Any other time type leaves the text as it is. Dates arrive as yyyyMMdd and are
        // reformatted with DateUtil.dateFormat.
        if (flow.getMainType().equals("3") && flow.getSubTypeId().equals("5")) {
            timeText.setText(DateUtil.convertDateFormat(flow.getStartDate(), "yyyyMMdd", DateUtil.dateFormat) + " " + formatTime(flow.getStartTime()));
        } else if (flow.getTimeType().equals("A1")) {
            timeText.setText(getResources().getString(R.string.text_date_slot, DateUtil.convertDateFormat(flow.getStartDate(), "yyyyMMdd", DateUtil.dateFormat), DateUtil.convertDateFormat(flow.getEndDate(), "yyyyMMdd", DateUtil.dateFormat)));
        } else if (flow.getTimeType().equals("A4") || flow.getTimeType().equals("B4")) {
            timeText.setText(DateUtil.convertDateFormat(flow.getStartDate(), "yyyyMMdd", DateUtil.dateFormat) + " " + formatTime(flow.getStartTime())
                    + "-" + formatTime(flow.getEndTime()));
        }

        String state = null;
        int stateValue = Integer.parseInt(flow.getApplicantStatus());
        // A status code outside 0 to 4 leaves state null, and string concatenation then shows it
        // as "null".
        switch (stateValue) {
        case 0: // 0未审批
            state = "未审批";
            break;
        case 1: // 1通过审批
            state = "通过审批";
            break;
        case 2: // 2退回
            state = "退回";
            break;
        case 3: // 3撤销
            state = "撤销";
            break;
        case 4: // 4审核中
            state = "审核中";
            break;
        }
        // The pass and return buttons appear only for an unapproved flow (status 0) on a message
        // of type 1. Otherwise examineLayout keeps the visibility set in its layout.
        if (stateValue == 0 && message.getType() == 1) {
            examineLayout.setVisibility(View.VISIBLE);
        }

        // The attachment image is shown and loaded only when a path is present. clickShowPic opens
        // the same path in ImageShowActivity.
        if (!TextUtils.isEmpty(flow.getAttachFilePath())) {
            picImage.setVisibility(View.VISIBLE);
            BitmapUtilsHolder.getBitmapUtils(activity).display(picImage, flow.getAttachFilePath(), DisplayConfigs.getDisplayConfig(activity));
        }
        stateText.setText("状        态 : " + state);
        reasonText.setText("申请事由 : " + flow.getMemoInfo());
    }

    private void showExamineDialog(FlowInfoResponse flow, boolean approve) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        if (approve) {
            confirmDialog.setMessage("是否通过?");
        } else {
            confirmDialog.setMessage("是否退回?");
        }
        confirmDialog.setPositiveButton(this.getString(R.string.ok), new ConfirmExamineListener(this, flow, approve, confirmDialog));
        confirmDialog.setNegativeButton(getString(R.string.cancel), new CancelExamineListener(this, confirmDialog));
    }

    final void examine(FlowInfoResponse response, boolean approve) {
        FlowCheckRequest request = new FlowCheckRequest();
        // The flow's row id becomes the flow info id, and the current user's employee id becomes
        // the approver.
        request.setFlowInfoId(response.getUserRowId());
        request.setApproverId(super.getCurrentUser().getEmployeeId());
        request.setApprove(approve);
        new ExamineTask(this, getService(), request, approve).execute(new Void[0]);
    }

    /**
     * Turns a count of minutes into HH:mm, padding each part to two digits. For example, "545"
     * gives 545 / 60 = 9 hours and 545 - 540 = 5 minutes, so the result is "09:05".
     */
    private String formatTime(String originTime) {
        int times = Integer.parseInt(originTime);
        int hour = times / 60;
        int minutes = times - hour * 60;

        String hourStr = (hour < 10 ? ("0" + hour) : ("" + hour));
        String minuteStr = (minutes < 10 ? ("0" + minutes) : ("" + minutes));
        return hourStr + ":" + minuteStr;
    }

    @OnClick({ R.id.tv_return, R.id.tv_through })
    public void clickExamine(View view) {
        switch (view.getId()) {
        case R.id.tv_return:
            showExamineDialog(flowInfo, false);
            break;
        case R.id.tv_through:
            showExamineDialog(flowInfo, true);
            break;
        }
    }

    @OnClick(R.id.img_pic)
    public void clickShowPic(View view) {
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("AttachFilePath", flowInfo.getAttachFilePath());
        startActivity(intent);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public void initData() {
        // getExtras is dereferenced directly, so this screen must be started with the
        // "MessageResponse" extra, as MessageActvity does.
        message = (MessageResponse) this.getIntent().getExtras().getSerializable("MessageResponse");
    }

    @Override
    public void initViews() {
        super.setTopTitle("申请详情");
    }

    @Override
    public void loadData() {
        loadFlowInfo();
    }

    private void loadFlowInfo() {
        new LoadFlowInfoTask(this, getService()).execute(new Void[0]);
    }

    /**
     * Lazily creates one LeaveService, which both the load task and the examine task use.
     */
    public LeaveService getService() {
        if (service == null) {
            service = new LeaveService(getApplicationContext());
        }

        return service;
    }

}
