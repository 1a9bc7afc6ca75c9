/*
 * Gson type token for a WSListData<PrizeResponse> reply that also stores the IntegralApiImpl
 * passed to its constructor.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.PrizeResponse;

class PrizeListToken extends TypeToken<WSListData<PrizeResponse>> {
    final IntegralApiImpl owner;

    PrizeListToken(IntegralApiImpl owner) {
        this.owner = owner;
    }
}
