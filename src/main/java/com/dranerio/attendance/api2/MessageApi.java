/*
 * Sends message deletion and paged message queries to a MessageService created by getService() on
 * the first call and reused afterwards; arguments and results pass through unchanged.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryMessageRequest;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.remote.MessageService;

public class MessageApi implements com.dranerio.webservice.api.MessageApi {

    private com.dranerio.webservice.api.MessageApi service;

    public com.dranerio.webservice.api.MessageApi getService() {
        if (service == null) {
            service = new MessageService();
        }
        return service;
    }

    @Override
    public WSData<String> deleteMessage(int messageId) {
        return getService().deleteMessage(messageId);
    }

    @Override
    public WSListData<MessageResponse> queryMessages(QueryMessageRequest request, int pageIndex, int pageSize) {
        return getService().queryMessages(request, pageIndex, pageSize);
    }
}
