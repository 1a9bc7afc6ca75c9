/*
 * Wraps the points API: rank lists, a user's point ranking, adding points, exchanging points for
 * prizes and the prize list. Each call checks the reply with BaseService.checkResult and then
 * returns its data, or returns null or false when the check fails.
 */
package com.dranerio.attendance.service;

import android.content.Context;
import android.widget.Toast;

import com.dranerio.webservice.api.IntegralApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.manager.WSRankListData;
import com.dranerio.attendance.bean.param.AddIntegralRequest;
import com.dranerio.attendance.bean.param.ExchangeRequest;
import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.bean.response.PrizeResponse;

import java.util.List;

public class IntegralService extends BaseService {


    private IntegralApi api;


    public IntegralService(Context context) {
        super(context);
    }

    public IntegralApi getApi() {
        if (api == null)
            api = new com.dranerio.attendance.api2.IntegralApi();
        return api;
    }

    /**
     * 查询排行榜列表
     */
    public List<List<IntegralRankResponse>> getRankGroups(int count) {

        // The result is a list of groups, each one a list of rank entries. count is forwarded to
        // the server unchanged.
        WSRankListData<IntegralRankResponse> result = getApi().getIntegralRank(count);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 查询积分排行榜
     */
    public List<IntegralRankResponse> getIntegralList(String userRowId) {

        WSListData<IntegralRankResponse> result = getApi().queryIntegralRank(userRowId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 添加积分
     */
    public void addIntegral(AddIntegralRequest request) {
        WSData<String> response = getApi().addIntegral(request);
        // The outcome reaches the user only through checkResult's toast or login redirect, and
        // callers get no value back.
        super.checkResult(response);
    }

    /**
     * 积分兑换
     */
    public boolean exchange(ExchangeRequest param){

        WSData<String> result = getApi().exchangeIntegral(param);
        if (super.checkResult(result)) {
            return true;
        }
        // A rejected exchange toasts the message again with LENGTH_LONG. This is in addition to
        // the short toast checkResult already posted for RESULT_FAIL or other codes; for
        // CHECK_PASSWORD_FAIL it appears alongside the login screen.
        super.showToast(result.getMessage(), Toast.LENGTH_LONG);
        return false;
    }

    /**
     * 查询奖品列表
     */
    public List<PrizeResponse> getPrizes(String userRowId) {

        WSListData<PrizeResponse> result = getApi().queryPrizes(userRowId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

}
