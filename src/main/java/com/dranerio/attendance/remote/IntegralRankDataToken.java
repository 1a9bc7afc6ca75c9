/*
 * Gson type token for WSRankListData<IntegralRankResponse>, the rank wrapper, which is not
 * WSListData. It also keeps the IntegralApiImpl passed to its constructor.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSRankListData;
import com.dranerio.attendance.bean.response.IntegralRankResponse;

/**
 * 积分排名数据
 */
class IntegralRankDataToken extends TypeToken<WSRankListData<IntegralRankResponse>> {
    final IntegralApiImpl owner;

    IntegralRankDataToken(IntegralApiImpl owner) {
        this.owner = owner;
    }
}
