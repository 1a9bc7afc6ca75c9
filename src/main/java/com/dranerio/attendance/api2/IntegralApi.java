/*
 * Routes integral operations (adding, exchanging and ranking) and prize lists to an
 * IntegralApiImpl that getService() creates on first use and keeps. Each call returns the
 * service's WSData, WSListData or WSRankListData unchanged.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.manager.WSRankListData;
import com.dranerio.attendance.bean.param.AddIntegralRequest;
import com.dranerio.attendance.bean.param.ExchangeRequest;
import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.bean.response.PrizeResponse;
import com.dranerio.attendance.remote.IntegralApiImpl;

public class IntegralApi implements com.dranerio.webservice.api.IntegralApi {

    private com.dranerio.webservice.api.IntegralApi service;

    public com.dranerio.webservice.api.IntegralApi getService() {
        if (service == null) {
            service = new IntegralApiImpl();
        }
        return service;
    }

    /**
     * addIntegral and exchangeIntegral both report their outcome as a WSData<String> filled in by
     * the service.
     */
    @Override
    public WSData<String> addIntegral(AddIntegralRequest request) {
        return getService().addIntegral(request);
    }

    @Override
    public WSData<String> exchangeIntegral(ExchangeRequest request) {
        return getService().exchangeIntegral(request);
    }

    @Override
    public WSListData<IntegralRankResponse> queryIntegralRank(String companyCode) {
        return getService().queryIntegralRank(companyCode);
    }

    /**
     * Takes a rank count rather than a company code and returns WSRankListData instead of
     * WSListData, unlike queryIntegralRank above.
     */
    @Override
    public WSRankListData<IntegralRankResponse> getIntegralRank(int rankNum) {
        return getService().getIntegralRank(rankNum);
    }

    @Override
    public WSListData<PrizeResponse> queryPrizes(String companyCode) {
        return getService().queryPrizes(companyCode);
    }

}
