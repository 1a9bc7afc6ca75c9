/*
 * Shows the current user's messages in a pull-to-refresh list with paging. A tap on a message that
 * carries a flag opens its detail screen, and a long press deletes the message after a confirm
 * dialog. Loading goes through loadMessages, which starts MessageListTask. That task and
 * DeleteMessageTask write back into the package-visible fields messages, adapter, pageIndex,
 * listView and lineView, so these fields are state shared with the tasks. getService lazily
 * creates one MessageService, which both task kinds use.
 */
package com.dranerio.attendance.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.MessageAdapter;
import com.dranerio.attendance.bean.param.QueryMessageRequest;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.service.MessageService;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.view.ConfirmDialog;
import com.dranerio.attendance.view.OnFooterRefreshListener;
import com.dranerio.attendance.view.OnHeaderRefreshListener;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表
 */
public class MessageActvity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

    @ViewInject(R.id.listview)
    ListView listView;

    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;

    @ViewInject(R.id.view_line)
    View lineView;

    private MessageService service;

    MessageAdapter adapter;

    /**
     * Page currently requested, starting at 1. Header refresh resets it, footer refresh increments
     * it, and MessageListTask steps it back when a later page fails.
     */
    int pageIndex = 1;

    /**
     * Time of the last back press in milliseconds, used by the press-twice-to-exit check.
     */
    private long lastBackPressTime;

    /**
     * Backing list handed to MessageAdapter. The tasks modify it in place and then call
     * notifyDataSetChanged.
     */
    List<MessageResponse> messages = new ArrayList<MessageResponse>();

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        pullRefreshView.setHeadRefresh(true);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        listView.setDividerHeight(20);

        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.setMargins(0, 20, 0, 20);
        listView.setLayoutParams(param);

        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void loadData() {
        // The first load passes reload as true, so MessageListTask shows the loading view and
        // hides the failed view.
        loadMessages(true, pageIndex);
    }

    public MessageService getService() {
        if (service == null) {
            service = new MessageService(getApplicationContext());
        }

        return service;
    }

    @OnItemClick(R.id.listview)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageResponse message = (MessageResponse) parent.getAdapter().getItem(position);
        // Only messages with a non-empty flag open the detail screen, because that screen loads
        // its flow by this flag.
        if (!TextUtils.isEmpty(message.getFlag())) {
            Intent intent = new Intent(activity, MessageDetailActvity.class);
            intent.putExtra("MessageResponse", message);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MessageResponse message = (MessageResponse) parent.getAdapter().getItem(position);
        showDeleteConfirm(message);
        // Returning true consumes the long press, so it does not also fire as an item click.
        return true;
    }

    private void showDeleteConfirm(MessageResponse message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否删除?");
        confirmDialog.setPositiveButton(this.getString(R.string.ok), new ConfirmDeleteListener(this, message, confirmDialog));
        confirmDialog.setNegativeButton(getString(R.string.cancel), new CancelDeleteListener(this, confirmDialog));
    }

    void deleteMessage(MessageResponse message) {
        new DeleteMessageTask(this, getService(), message).execute(new Void[0]);
    }

    final void loadMessages(boolean reload, int pageIndex) {
        QueryMessageRequest request = new QueryMessageRequest();
        // Messages are queried for the logged-in user's row id. The page number is passed to the
        // task separately.
        request.setToUser(super.getCurrentUser().getUserRowId());
        new MessageListTask(this, getService(), request, pageIndex, reload).execute(new Void[0]);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pulling the header restarts at page 1, which makes MessageListTask replace the list
        // rather than append to it.
        pageIndex = 1;
        loadMessages(false, pageIndex);

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The index is advanced before the request. If that page fails, MessageListTask moves it
        // back by one.
        ++pageIndex;
        loadMessages(false, pageIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            intent.setAction("actiion_sliding_menu");
            // Each back press also broadcasts the sliding-menu action, before the exit check runs.
            this.sendBroadcast(intent);

            // Two back presses within 2000 ms exit. The first press only shows a toast and records
            // the time. A second press inside that window stops the token service and finishes
            // every activity on the stack.
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000L) {
                ToastUtil.show(this, getString(R.string.exit_app));
                lastBackPressTime = now;
            } else {
                TokenStore.getInstance().stopService();

                ActivityStack.getInstance().finishAll();
                System.gc();

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
