package com.dranerio.webservice.api;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.manager.WSRankListData;
import com.dranerio.attendance.bean.param.AddIntegralRequest;
import com.dranerio.attendance.bean.param.ExchangeRequest;
import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.bean.response.PrizeResponse;

/**
 * Points and prize calls, mirrored method for method by com.dranerio.webservice.client.IntegralApi.
 * Ranking is fetched either by a user's row id or by a row count into WSRankListData.
 */
public interface IntegralApi {

    // 添加积分
    WSData<String> addIntegral(AddIntegralRequest request);

    // 兑换奖品
    WSData<String> exchangeIntegral(ExchangeRequest request);

    // 获取积分排名
    WSListData<IntegralRankResponse> queryIntegralRank(String userRowId);

    // 获取积分排行榜
    WSRankListData<IntegralRankResponse> getIntegralRank(int rowCount);

    // 获取奖品信息
    WSListData<PrizeResponse> queryPrizes(String userRowId);
}
