/*
 * Gson TypeToken subclass fixing WSData<VersionResponse> at runtime for
 * VersionApiImpl.checkVersion; it keeps that instance in owner.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.VersionResponse;

class VersionToken extends TypeToken<WSData<VersionResponse>> {
    final VersionApiImpl owner;

    VersionToken(VersionApiImpl owner) {
        this.owner = owner;
    }
}
