package com.dranerio.webservice.api;

import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryDepartmentRequest;
import com.dranerio.attendance.bean.param.QueryEmployeeRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;

/**
 * Department and employee queries, mirrored by com.dranerio.webservice.client.DepartmentApi. Both
 * searches are paged, but child departments are listed by parentId without paging.
 */
public interface DepartmentApi {

    /**
     * 查询部门
     */
    WSListData<DepartmentResponse> queryDepartments(QueryDepartmentRequest request, int page, int pageSize);

    /**
     * 查询员工
     */
    WSListData<EmployeeResponse> queryEmployees(QueryEmployeeRequest request, int page, int pageSize);

    /**
     * 获取部门列表
     */
    WSListData<DepartmentResponse> queryChildDepartments(String parentId);
}
