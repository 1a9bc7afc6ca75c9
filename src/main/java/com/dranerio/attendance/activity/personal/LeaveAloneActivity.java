/*
 * Lists the current user's leave flows one page at a time in a pull-to-refresh list, and lets the
 * user revoke a flow after confirming. loadFlows builds a QueryFlowInfoRequest from the current
 * user and runs LeaveAloneFlowListTask for a given page. A header pull resets pageIndex to 1 and a
 * footer pull advances it. onRevoke builds a ConfirmDialog whose positive listener leads to
 * cancelFlow, which sends a FlowCancelRequest through LeaveAloneCancelTask.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.LeaveAloneAdapter;
import com.dranerio.attendance.adapter.RevokeListener;
import com.dranerio.attendance.bean.param.FlowCancelRequest;
import com.dranerio.attendance.bean.param.QueryFlowInfoRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.view.ConfirmDialog;
import com.dranerio.attendance.view.OnFooterRefreshListener;
import com.dranerio.attendance.view.OnHeaderRefreshListener;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class LeaveAloneActivity extends BaseActivity implements RevokeListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.pull_refresh_view)
	PullToRefreshView pullRefreshView;

	@ViewInject(R.id.listview)
	ListView listView;
	@ViewInject(R.id.view_line)
	View lineView;

	/**
	 * Package-visible, like pageIndex and flowInfos, so that classes in this package can reach it.
	 */
	LeaveAloneAdapter adapter;

	private LeaveService apiClient;
	/**
	 * One-based page number. loadData uses it as-is for the first request.
	 */
	int pageIndex = 1;
	/**
	 * Created empty with the activity, so it is never null.
	 */
	List<FlowInfoResponse> flowInfos = new ArrayList<FlowInfoResponse>();

	/**
	 * The pageIndex parameter hides the field of the same name, and callers pass the field's
	 * current value.
	 */
	final void loadFlows(boolean showProgress, int pageIndex) {
		QueryFlowInfoRequest param = new QueryFlowInfoRequest();
		// The applicant-status filter and the three user ids all come from the current user. No
		// stored employee is consulted here, unlike the other personal screens.
		param.setApplicantStatus("0,1,4");
		param.setCompanyId(super.getCurrentUser().getCompanyId());
		param.setUserId(super.getCurrentUser().getUserId());
		param.setApplicantId(super.getCurrentUser().getEmployeeId());
		new LeaveAloneFlowListTask(this, getApiClient(), param, pageIndex,
				showProgress).execute(new Void[0]);
	}

	void cancelFlow(FlowInfoResponse flow) {
		FlowCancelRequest param = new FlowCancelRequest();
		// The flow is identified to the server by its getUserRowId value.
		param.setFlowInfoId(flow.getUserRowId());
		new LeaveAloneCancelTask(this, getApiClient(), param, flow).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_leave_alone);
	}

	@Override
	public void onRevoke(final FlowInfoResponse flow) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("是否撤销?");
		// Only the positive listener gets the flow, so revoking can start from that button alone.
		// The negative listener gets only the dialog.
		dialog.setPositiveButton(getString(R.string.ok), new LeaveAloneCancelClickListener(this, flow, dialog));
		dialog.setNegativeButton(getString(R.string.cancel),
				new LeaveAloneDialogDismissListener(this, dialog));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The counter moves forward before the request; a failed load moves it back.
		pageIndex += 1;
		loadFlows(false, pageIndex);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull restarts paging from the first page.
		pageIndex = 1;
		loadFlows(false, pageIndex);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_my_leave_alone);
		pullRefreshView.setHeadRefresh(true);
		pullRefreshView.setOnHeaderRefreshListener(this);
		pullRefreshView.setOnFooterRefreshListener(this);
		// Divider height and margins are set in pixels, 20 each, spacing the rows and the list's
		// top and bottom.
		listView.setDividerHeight(20);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 20, 0, 20);
		listView.setLayoutParams(params);
	}

	@Override
	public void loadData() {
		// Only this first load asks for a progress display; the refresh callbacks pass false.
		loadFlows(true, pageIndex);
	}

	public LeaveService getApiClient() {
		if (apiClient == null) {
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}
}
