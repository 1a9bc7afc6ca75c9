/*
 * Gson TypeToken subclass fixing WSData<CloudUser> for UserApiImpl.updateUser; it keeps the
 * constructing instance in owner.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.CloudUser;

class UpdateCloudUserToken extends TypeToken<WSData<CloudUser>> {
    final UserApiImpl owner;

    UpdateCloudUserToken(UserApiImpl owner) {
        this.owner = owner;
    }
}
