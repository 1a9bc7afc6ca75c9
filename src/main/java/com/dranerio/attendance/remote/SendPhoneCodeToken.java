/*
 * Gson TypeToken subclass fixing WSData<String> for UserApiImpl.sendSmsCode's postData call.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;

class SendPhoneCodeToken extends TypeToken<WSData<String>> {
    final UserApiImpl owner;

    SendPhoneCodeToken(UserApiImpl owner) {
        this.owner = owner;
    }
}
