/*
 * Gson TypeToken subclass fixing WSData<String> for UserApiImpl.submitFeedback's postData call.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;

class FeedbackToken extends TypeToken<WSData<String>> {
    final UserApiImpl owner;

    FeedbackToken(UserApiImpl owner) {
        this.owner = owner;
    }
}
