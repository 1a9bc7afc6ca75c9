/*
 * Looks up departments, employees and child departments through a lazily created department API.
 * Each method returns its list when BaseService.checkResult passes, and null otherwise.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.DepartmentApi;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryDepartmentRequest;
import com.dranerio.attendance.bean.param.QueryEmployeeRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;

import java.util.List;

public class OrgService extends BaseService {

    private DepartmentApi api;

    public OrgService(Context context) {
        super(context);
    }


    /**
     * Created on first use and cached for all three queries.
     */
    public DepartmentApi getApi() {
        if (api == null) {
            api = new com.dranerio.attendance.api2.DepartmentApi();
        }
        return api;
    }

    /**
     * The pageSize parameter shadows the inherited field, so these queries use the caller's size
     * rather than the default 20.
     */
    public List<DepartmentResponse> getDepartments(QueryDepartmentRequest request, int currentPage, int pageSize) {
        WSListData<DepartmentResponse> result = getApi().queryDepartments(request, currentPage, pageSize);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }


    /**
     * Follows the same paging rules as getDepartments: both currentPage and pageSize come from the
     * caller.
     */
    public List<EmployeeResponse> getEmployees(QueryEmployeeRequest request, int currentPage, int pageSize) {
        WSListData<EmployeeResponse> result = getApi().queryEmployees(request, currentPage, pageSize);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * Looks up the child departments of the given parent department. Returns null when the request
     * is rejected.
     */
    public List<DepartmentResponse> getChildDepartments(String parentId) {
        // No page arguments are sent for this query.
        WSListData<DepartmentResponse> result = getApi().queryChildDepartments(parentId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

}
