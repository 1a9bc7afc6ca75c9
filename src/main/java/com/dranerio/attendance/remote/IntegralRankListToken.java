/*
 * Gson type token for a plain WSListData<IntegralRankResponse> reply. It also stores the
 * IntegralApiImpl given to its constructor in a final field.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.IntegralRankResponse;

/**
 * 积分排名列表
 */
class IntegralRankListToken extends TypeToken<WSListData<IntegralRankResponse>> {
    final IntegralApiImpl owner;

    IntegralRankListToken(IntegralApiImpl owner) {
        this.owner = owner;
    }
}
