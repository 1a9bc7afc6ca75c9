/*
 * Gson type token for a WSData<String> reply that also stores the IntegralApiImpl passed to its
 * constructor.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;

class IntegralCodeToken extends TypeToken<WSData<String>> {
    final IntegralApiImpl owner;

    IntegralCodeToken(IntegralApiImpl owner) {
        this.owner = owner;
    }
}
