/*
 * Loads one page of messages for MessageActvity in the background and merges it into the
 * activity's list. runAction casts the base service to MessageService and asks getMessages for the
 * request and page. showMessages then replaces or extends activity.messages and decides whether
 * footer paging stays on. It closes the refresh state through finishRefresh and passes it whether
 * the load succeeded.
 */
package com.dranerio.attendance.activity.message;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.param.QueryMessageRequest;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.adapter.MessageAdapter;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.MessageService;
import com.dranerio.attendance.util.ToastUtil;

import java.util.List;

class MessageListTask extends AsyncActionTask {
    /**
     * True for the first load and for the reload after the last item is deleted, and false for
     * header and footer pulls. It is passed to finishRefresh, and onPreExecute shows the loading
     * view only when it is true.
     */
    private final boolean reload;

    final MessageActvity activity;

    private final QueryMessageRequest request;

    /**
     * Page this task asks for, copied at creation so a later change to activity.pageIndex does not
     * affect this task.
     */
    private final int pageIndex;

    MessageListTask(MessageActvity activity, MessageService service, QueryMessageRequest request, int page, boolean reload) {
        super(service);
        this.activity = activity;
        this.request = request;
        this.pageIndex = page;
        this.reload = reload;
    }

    @Override
    protected List<MessageResponse> runAction(final BaseService service, final Object... params) {
        return fetchMessages((MessageService) service, (Void[]) params);
    }

    protected List<MessageResponse> fetchMessages(final MessageService service, final Void... params) {
        return service.getMessages(request, pageIndex);
    }

    /**
     * A null result means failure: the refresh state is finished and the page goes back. Page 1
     * replaces the list and builds a new adapter. Later pages append to it.
     */
    protected void showMessages(final List<MessageResponse> result) {

        if (result != null) {
            if (pageIndex == 1) {
                activity.messages.clear();
                activity.messages.addAll(result);
                activity.adapter = new MessageAdapter(activity.activity, activity.messages);
                activity.listView.setAdapter(activity.adapter);
                // The divider line view is shown only when page 1 has items.
                if (activity.messages.size() > 0) {
                    activity.lineView.setVisibility(View.VISIBLE);
                } else {
                    activity.lineView.setVisibility(View.GONE);
                }

                // Footer loading stays on only when page 1 is full. For example, with a page size
                // of 10, ten items enable it and nine turn it off.
                if (activity.messages.size() >= activity.getService().pageSize) {
                    activity.pullRefreshView.setFooterRefresh(true);
                } else {
                    activity.pullRefreshView.setFooterRefresh(false);
                }
            } else {
                // A non-empty later page is appended. An empty one shows the no-more-data toast
                // and turns footer loading off.
                if (result.size() > 0) {
                    activity.messages.addAll(result);
                } else {
                    ToastUtil.show(activity.activity, activity.getString(R.string.no_more_data));
                    if (result.size() < activity.getService().pageSize) {
                        activity.pullRefreshView.setFooterRefresh(false);
                    }
                }
            }

            activity.adapter.notifyDataSetChanged();

            activity.finishRefresh(activity.pullRefreshView, reload, true);
        } else {
            // A later page that failed is asked for again by the next footer pull.
            if (pageIndex > 1) {
                // For example, if page 3 fails, pageIndex goes back to 2, and the next increment
                // requests page 3 again.
                activity.pageIndex = pageIndex - 1;
            }
            activity.finishRefresh(activity.pullRefreshView, reload, false);
        }
    }

    @Override
    protected void onPostExecute(final Object result) {
        showMessages((List<MessageResponse>) result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (reload) {
            activity.setLoadingVisible(View.VISIBLE);
            activity.setFailedVisible(View.GONE);
        }
    }

}
