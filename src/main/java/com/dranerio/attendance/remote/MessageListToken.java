/*
 * Gson TypeToken subclass fixing WSListData<MessageResponse> as a runtime type, which plain
 * generics lose to erasure; it keeps its MessageService in owner.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.MessageResponse;

class MessageListToken extends TypeToken<WSListData<MessageResponse>> {
    final MessageService owner;

    MessageListToken(MessageService owner) {
        this.owner = owner;
    }
}
