/*
 * Deletes one message on the server in the background and updates MessageActvity's list when the
 * delete succeeds. runAction casts the base service back to MessageService and calls deleteRemote
 * with the message id. onPreExecute shows a progress dialog, and onPostExecute hands the Boolean
 * result to handleDeleteResult, which hides it.
 */
package com.dranerio.attendance.activity.message;

import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.MessageService;
import com.dranerio.attendance.util.ToastUtil;

class DeleteMessageTask extends AsyncActionTask {

    final MessageActvity activity;

    private final MessageResponse message;

    DeleteMessageTask(MessageActvity activity, MessageService service, MessageResponse message) {
        super(service);
        this.activity = activity;
        this.message = message;
    }

    protected Boolean deleteRemote(MessageService service, Void... params) {
        return service.deleteMessage(message.getId());
    }
    
    @Override
    protected Object runAction(BaseService service, Object... params) {
        return deleteRemote((MessageService) service, (Void[]) params);
    }

    protected void handleDeleteResult(final Boolean result) {
        activity.dismissProgress();
        if (result) {
            activity.messages.remove(message);
            activity.adapter.notifyDataSetChanged();

            // If the removed message was the last one shown, page 1 is reloaded with reload set,
            // so the list refills from the server and paging starts over.
            if (activity.adapter.getCount() == 0) {
                activity.pageIndex = 1;
                activity.loadMessages(true, activity.pageIndex);
            }
            

            ToastUtil.show(activity.activity, "删除成功");
        }

    }

    @Override
    protected void onPostExecute(final Object result) {

        handleDeleteResult((Boolean) result);

    }

    @Override
    protected void onPreExecute() {
        activity.showProgress("正在删除...");
    };

}
