/*
 * Gson type token for a WSData<String> reply that also keeps a reference to the IntegralApiImpl it
 * was given.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;

class IntegralActionToken extends TypeToken<WSData<String>> {
    final IntegralApiImpl owner;

    IntegralActionToken(IntegralApiImpl owner) {
        this.owner = owner;
    }
}
