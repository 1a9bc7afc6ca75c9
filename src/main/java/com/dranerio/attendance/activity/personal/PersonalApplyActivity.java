/*
 * Lists apply-flow records for a date range, one page at a time, in a pull-to-refresh list.
 * initViews reads the range and the query kind from the launching intent. It then picks whose
 * records to query from the local database: a stored employee first, else a stored department,
 * else the signed-in user. loadData fetches the first page with a progress indicator. Pulling down
 * resets pageIndex to 1 and pulling up advances it; each of these rebuilds the request in
 * loadFlowInfo and hands it to PersonalApplyFlowListTask with a LeaveService that is created once.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.ApplyRecordAdapter;
import com.dranerio.attendance.bean.param.QueryFlowInfoRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.view.OnFooterRefreshListener;
import com.dranerio.attendance.view.OnHeaderRefreshListener;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人假勤申请记录查询列表（PersonalApplyActivity）
 */
public class PersonalApplyActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;
    @ViewInject(R.id.listview)
    ListView listView;

    @ViewInject(R.id.view_line)
    View viewLine;
    //查询类别
    private int applyType;

    /**
     * Date bounds copied unchanged from the TYPE_RANGE_START and TYPE_RANGE_END extras into every
     * page request.
     */
    private String startDate;
    private String endDate;

    ApplyRecordAdapter adapter;
    private LeaveService apiClient;

    /**
     * Whichever of these two rows initViews finds decides whose records are queried; the employee
     * wins when both are present.
     */
    private EmployeeResponse employee;
    private DepartmentResponse department;

    /**
     * Current page number, starting at 1 and shared by the first load, the header callback and the
     * footer callback.
     */
    int pageIndex = 1;

    List<FlowInfoResponse> flowInfoList = new ArrayList<>();
    String filterTag = null;

    // 加载列表
    private void loadFlowInfo(boolean showProgress, int pageIndex) {
        // A fresh request is built for every page, so a refresh and a load-more differ only in the
        // page number passed to the task.
        QueryFlowInfoRequest queryFlowInfo = new QueryFlowInfoRequest();
        queryFlowInfo.setStartDate(startDate);
        queryFlowInfo.setEndDate(endDate);
        // 填写查询用户id

        // 选中的员工
        if (employee != null) {
            // For a stored employee only the company and applicant ids are set; the department and
            // user ids stay unset.
            queryFlowInfo.setCompanyId(employee.getCompanyId());
            queryFlowInfo.setApplicantId(employee.getEmployeeId());
        }

        // 部门id
        else if (department != null) {
            queryFlowInfo.setCompanyId(department.getCompanyId());
            queryFlowInfo.setDepartmentId(department.getDepartmentId());
            filterTag = "abc";
        } else {
            // 当前用户
            queryFlowInfo.setCompanyId(getCurrentUser().getCompanyId());
            // The signed-in user fills three ids (company, user and applicant), unlike the
            // employee and department branches.
            queryFlowInfo.setUserId(getCurrentUser().getUserId());
            queryFlowInfo.setApplicantId(getCurrentUser().getEmployeeId());
        }
        // 申请类别
        switch (applyType) {
            // Each applyType value maps to a fixed main-type and sub-type pair; for example 1
            // sends main type "3" with sub-type "5", while 2 sends main type "2" with no sub-type.
            // A value outside 0 to 5 sets neither field.
            case 0:
                queryFlowInfo.setMainType("1");
                queryFlowInfo.setSubTypeId("AllLeave");
                break;
            case 1:
                queryFlowInfo.setMainType("3");
                queryFlowInfo.setSubTypeId("5");
                break;
            case 2:
                queryFlowInfo.setMainType("2");
                break;
            case 3:
                queryFlowInfo.setMainType("3");
                queryFlowInfo.setSubTypeId("3");
                break;
            case 4:
                queryFlowInfo.setMainType("1");
                queryFlowInfo.setSubTypeId("CL");
                break;
            case 5:
                queryFlowInfo.setMainType("3");
                queryFlowInfo.setSubTypeId("4");
                break;
        }
        // 加载列表
        new PersonalApplyFlowListTask(this, getApiClient(), queryFlowInfo, pageIndex, showProgress).execute(new Void[0]);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_personal_apply);
    }

    // 上拉加载更多
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The shared counter is advanced before the request, so after the first page 1 the first
        // pull-up asks for page 2.
        pageIndex++;
        loadFlowInfo(false, pageIndex);
    }

    // 下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 1 makes a pull-down reload from the first page, and later pull-ups count on
        // from there.
        pageIndex = 1;
        loadFlowInfo(false, pageIndex);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_apply_list);
        try {
            // If either lookup throws, the exception is only printed, and a field left null falls
            // through to the next subject in loadFlowInfo.
            employee = getDb().findFirst(EmployeeResponse.class);
            department = getDb().findFirst(DepartmentResponse.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        listView.setDividerHeight(30);
        // getExtras() is used directly, so this screen must be started with extras holding these
        // three keys.
        startDate = getIntent().getExtras().getString("TYPE_RANGE_START");// 开始时间
        endDate = getIntent().getExtras().getString("TYPE_RANGE_END");// 结束时间
        // getInt returns 0 when the key is absent, which selects the first case in loadFlowInfo.
        applyType = getIntent().getExtras().getInt("TYPE_PERSONALAPPLY");// TYPE参数，用于区分查询的类型
        /**
         * 设置是否可以下拉刷新
         */
        pullRefreshView.setHeadRefresh(true);
        /**
         * 下拉刷新的监听
         */
        pullRefreshView.setOnHeaderRefreshListener(this);
        /**
         * 上拉加载更多的监听
         */
        pullRefreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void loadData() {
        // The first load uses the starting page 1 and shows progress, unlike the pull callbacks.
        loadFlowInfo(true, pageIndex);
    }

    /**
     * Creates the LeaveService with the application context on first use and reuses it for every
     * page request.
     */
    public LeaveService getApiClient() {
        if (apiClient == null) {
            apiClient = new LeaveService(getApplicationContext());
        }
        return apiClient;
    }
}
