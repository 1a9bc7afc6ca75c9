/*
 * Lists approval flows for the current user as approver, page by page with pull-to-refresh, and
 * lets the approver pass or return each one after a confirm dialog. pageIndex is the shared page
 * cursor: loadData uses its current value, a header pull resets it to 1, and a footer pull moves
 * it one page on. ApprovalFlowListTask fetches a page, and submitApproval sends a FlowCheckRequest
 * through ApprovalCheckTask. Both tasks share one lazily created LeaveService.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.ApprovalAdapter;
import com.dranerio.attendance.adapter.OnApprovalActionListener;
import com.dranerio.attendance.bean.param.FlowCheckRequest;
import com.dranerio.attendance.bean.param.QueryLastCheckFlowRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.view.ConfirmDialog;
import com.dranerio.attendance.view.OnFooterRefreshListener;
import com.dranerio.attendance.view.OnHeaderRefreshListener;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ApprovalActivity extends BaseActivity implements  OnApprovalActionListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.pull_refresh_view) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) ListView listView;
	@ViewInject(R.id.view_line) View dividerView;

	ApprovalAdapter adapter;
	private LeaveService requestService;

	/**
	 * 1-based page number, also passed to ApprovalFlowListTask on every load.
	 */
	int pageIndex = 1;
	List<FlowInfoResponse> flowList = new ArrayList<FlowInfoResponse>();

	/**
	 * The flow id sent is the flow's user row id, and the approver is the current user's employee
	 * id. pass true approves and false returns. The flow and the flag also go to the task.
	 */
	void submitApproval(FlowInfoResponse flow,boolean pass){
		FlowCheckRequest request = new FlowCheckRequest();
		request.setFlowInfoId(flow.getUserRowId());
		request.setApproverId(super.getCurrentUser().getEmployeeId());
		request.setApprove(pass);
		
		new ApprovalCheckTask(this, getRequestService(), request,flow,pass).execute(new Void[0]);
	}

	/**
	 * The query names the current user's company, user and employee id. The page number and the
	 * progress flag go to the task rather than into the request.
	 */
	void loadFlows(boolean showProgress,int pageIndex){
		QueryLastCheckFlowRequest request = new QueryLastCheckFlowRequest();
		request.setCompanyId(super.getCurrentUser().getCompanyId());
		request.setUserId(super.getCurrentUser().getUserId());
		request.setApproverId(super.getCurrentUser().getEmployeeId());
		
		new ApprovalFlowListTask(this,getRequestService(),request,pageIndex,showProgress).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_approval);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_approval);

		refreshView.setHeadRefresh(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// The divider and the top and bottom margins are 20 raw pixels, not density-scaled units.
		listView.setDividerHeight(20);
		
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		listParams.setMargins(0, 20, 0, 20);
		listView.setLayoutParams(listParams);
	}

	@Override
	public void loadData() {
		// The first load, and the reload after the last row is handled, show progress; refresh
		// and load-more pass false.
		loadFlows(true,pageIndex);
	}

	@Override
	public void onPass(final FlowInfoResponse flow) {
		// OK goes to ApprovalPassClickListener with this flow, and cancel goes to a listener that
		// only dismisses.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("\u662f\u5426\u901a\u8fc7?");
		dialog.setPositiveButton(getString(R.string.ok),new ApprovalPassClickListener(this, flow, dialog));
		dialog.setNegativeButton(getString(R.string.cancel),new ApprovalDialogDismissListener(this, dialog));
	}

	@Override
	public void onBack(final FlowInfoResponse flow) {
		// Same dialog as onPass, but OK goes to ApprovalRejectClickListener.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("\u662f\u5426\u9000\u56de?");
		dialog.setPositiveButton(getString(R.string.ok),new ApprovalRejectClickListener(this, flow, dialog));
		dialog.setNegativeButton(getString(R.string.cancel),new ApprovalDialogDismissListener(this, dialog));
	}

	/**
	 * 重新加载第一页流程
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		loadFlows(false,pageIndex);
	}

	/**
	 * 加载更多流程
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer pulls step to the next page, for example from page 1 to page 2.
		pageIndex++;
		loadFlows(false,pageIndex);
	}

	/**
	 * Lazily created on the application context and shared by both tasks.
	 */
	public LeaveService getRequestService() {
		if(requestService == null){
			requestService = new LeaveService(getApplicationContext());
		}
		return requestService;
	}
}
