package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.DepartmentApi;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryDepartmentRequest;
import com.dranerio.attendance.bean.param.QueryEmployeeRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * 部门接口
 *
 * @see DepartmentApi
 */
public class CompanyService extends ApiClient implements DepartmentApi {

    /**
     * 根据查询条件查询部门列表（分页）
     *
     * @param request   请求条件
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 部门列表
     */
    @Override
    public WSListData<DepartmentResponse> queryDepartments(QueryDepartmentRequest request,
                                                           int pageIndex,
                                                           int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Company/PagedDepartments");
        // Paging goes in the query while the filter goes in the body. Neither pageIndex nor
        // pageSize is range-checked here.
        apiRequest.setQuery(pageParams(pageIndex, pageSize));
        apiRequest.setBody(request);

        return super.postData(apiRequest, new DepartmentListToken());
    }

    /**
     * 根据查询条件查询人员列表（分页）
     *
     * @param request   请求条件
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 人员列表
     */
    @Override
    public WSListData<EmployeeResponse> queryEmployees(QueryEmployeeRequest request,
                                                       int pageIndex,
                                                       int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Company/PagedEmployees");
        apiRequest.setBody(request);
        apiRequest.setQuery(pageParams(pageIndex, pageSize));

        return super.postData(apiRequest, new EmployeeListToken());
    }

    /**
     * 根据部门Id查子部门
     *
     * @param departmentId 部门id
     * @return 子部门列表
     */
    @Override
    public WSListData<DepartmentResponse> queryChildDepartments(String departmentId) {
        // This is a GET call. The department id is passed through addSegment, not through a query
        // map as in the weather and flow lookups.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Company/GetChildDepartments");
        // A null or empty departmentId is passed on as is, with no check here.
        apiRequest.addSegment(departmentId);

        // ChildDepartmentListToken captures the same type as DepartmentListToken, so child and
        // paged departments parse identically.
        return super.getData(apiRequest, new ChildDepartmentListToken());
    }
}
