/*
 * Delegates department, employee and child-department lookups to a CompanyService created by
 * getService() on first use and reused afterwards. Results come back as WSListData exactly as the
 * service produced them.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryDepartmentRequest;
import com.dranerio.attendance.bean.param.QueryEmployeeRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.remote.CompanyService;

public class DepartmentApi implements com.dranerio.webservice.api.DepartmentApi {

    private com.dranerio.webservice.api.DepartmentApi service;

    public com.dranerio.webservice.api.DepartmentApi getService() {
        if (service == null) {
            service = new CompanyService();
        }
        return service;
    }

    /**
     * pageIndex and pageSize are forwarded unchanged, so their starting value and limits are
     * whatever CompanyService accepts.
     */
    @Override
    public WSListData<DepartmentResponse> queryDepartments(QueryDepartmentRequest request, int pageIndex, int pageSize) {
        return getService().queryDepartments(request, pageIndex, pageSize);
    }

    @Override
    public WSListData<EmployeeResponse> queryEmployees(QueryEmployeeRequest request, int pageIndex, int pageSize) {
        return getService().queryEmployees(request, pageIndex, pageSize);
    }

    /**
     * Unlike the other two queries, this one takes only a company code and no paging values.
     */
    @Override
    public WSListData<DepartmentResponse> queryChildDepartments(String companyCode) {
        return getService().queryChildDepartments(companyCode);
    }

}
