/*
 * Builds one ApiRequest per integral or prize call and passes it to ApiClient. The two write calls
 * send their request object as the body through postData. The three lookups each put one parameter
 * into a new HashMap query and use getData. No fields are declared here, and every call creates
 * its own request and TypeToken.
 */
package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.IntegralApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.manager.WSRankListData;
import com.dranerio.attendance.bean.param.AddIntegralRequest;
import com.dranerio.attendance.bean.param.ExchangeRequest;
import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.bean.response.PrizeResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: IntegralApiImpl
 * @Description: 积分、奖品的网络API调用实现
 */
public class IntegralApiImpl extends ApiClient implements IntegralApi {

    /**
     * Posts the AddIntegralRequest to Activity/AddIntegral, and IntegralCodeToken sets the type
     * the reply is read as.
     */
    @Override
    public WSData<String> addIntegral(AddIntegralRequest addIntegral) {
        ApiRequest request = new ApiRequest();
        request.addPath("Activity/AddIntegral");
        request.setBody(addIntegral);
        return postData(request, new IntegralCodeToken(this));
    }

    /**
     * The reply type matches addIntegral's, WSData<String>, but the call reads it through a
     * different token, IntegralActionToken.
     */
    @Override
    public WSData<String> exchangeIntegral(ExchangeRequest exchangeIntegral) {
        ApiRequest request = new ApiRequest();
        request.addPath("Activity/ExchangePrize");
        request.setBody(exchangeIntegral);
        return postData(request, new IntegralActionToken(this));
    }

    /**
     * userRowId goes in the query map here, unlike getUser, which appends the login name as a
     * path segment.
     */
    @Override
    public WSListData<IntegralRankResponse> queryIntegralRank(String userRowId) {
        ApiRequest request = new ApiRequest();
        request.addPath("Activity/GetUserIntegralRank");
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("userRowId", userRowId);
        request.setQuery(query);
        return getData(request, new IntegralRankListToken(this));
    }

    /**
     * count is boxed into the Object-valued query map, and the reply is read as WSRankListData
     * rather than WSListData as in queryIntegralRank.
     */
    @Override
    public WSRankListData<IntegralRankResponse> getIntegralRank(int count) {
        ApiRequest request = new ApiRequest();
        request.addPath("Activity/GetIntegralRanks");
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("count", count);
        request.setQuery(query);
        return getData(request, new IntegralRankDataToken(this));
    }

    /**
     * Sends the same single userRowId query as queryIntegralRank to a different path and reads a
     * list of PrizeResponse.
     */
    @Override
    public WSListData<PrizeResponse> queryPrizes(String userRowId) {
        ApiRequest request = new ApiRequest();
        request.addPath("Activity/GetUserPrizes");
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("userRowId", userRowId);
        request.setQuery(query);
        return getData(request, new PrizeListToken(this));
    }
}
