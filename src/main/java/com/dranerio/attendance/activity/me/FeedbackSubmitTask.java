/*
 * Sends user feedback as an AsyncActionTask, with the activity's progress dialog around the
 * request. onPreExecute shows the dialog, and runAction casts the service to UserService and calls
 * sendFeedback. onPostExecute passes the Boolean to onFeedbackSubmitted, which hides the dialog,
 * clears the text box on success and shows a toast with the outcome.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.bean.param.FeedbackRequest;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;

class FeedbackSubmitTask extends AsyncActionTask {

    final FeedbackActivity activity;

    private final FeedbackRequest request;

    FeedbackSubmitTask(FeedbackActivity activity, UserService service, FeedbackRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean submitFeedback(final UserService service, final Void... args) {
        return service.sendFeedback(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... args) {
        // The constructor hands super a UserService, and this cast expects that same type back.
        return submitFeedback((UserService) service, (Void[]) args);
    }

    protected void onFeedbackSubmitted(final Boolean result) {
        activity.dismissProgress();
        if (result) {
            // Clearing the input only on success means a failed submit leaves the text in place to
            // send again.
            activity.contentEdit.setText(null);
            ToastUtil.show(activity.activity, "提交成功");
        } else {
            ToastUtil.show(activity.activity, "提交失败");
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onFeedbackSubmitted((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress("正在提交...");
    }
}
