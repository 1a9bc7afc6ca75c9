/*
 * Feedback screen that takes free text, checks that it is present and at most 200 characters long,
 * and sends it with the current user ID through a separate task. The task uses a UserService
 * created on first use.
 */
package com.dranerio.attendance.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.FeedbackRequest;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * 添加功能或问题
     */
    @ViewInject(R.id.et_content)
    EditText contentEdit;

    private UserService apiClient;

    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // 设置标题
        super.setTopTitleRes(R.string.text_feedback);
    }

    @Override
    public void loadData() {
    }
    /**
     * 提交
     */
    @OnClick(R.id.btn_submit)
    public void clickSubmit(View v) {
        // 输入内容
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入反馈内容");
            return;
        }

        // The limit counts Java chars, so 200 characters pass and 201 are rejected; the text is
        // not trimmed, so whitespace-only content passes the empty check.
        if (content.length() > 200) {
            ToastUtil.show(this, "反馈内容不要大于200字");
            return;
        }

        FeedbackRequest req = new FeedbackRequest();
        req.setContent(content);
        req.setUserId(super.getCurrentUser().getUserId());

        // A new task instance runs for each tap that passes the checks above.
        new FeedbackSubmitTask(this, getApiClient(), req).execute(new Void[0]);
    }

    public UserService getApiClient() {
        // Built with the application context on first use and reused afterwards.
        if (apiClient == null) {
            apiClient = new UserService(this.getApplicationContext());
        }
        return apiClient;
    }

}
