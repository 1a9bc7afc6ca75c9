package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.CompensatedBalanceResponse;

/**
 * 补偿余额数据
 */
class CompensatedBalanceToken extends TypeToken<WSData<CompensatedBalanceResponse>> {
}
