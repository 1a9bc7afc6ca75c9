/*
 * Queries a page of messages and deletes a message by id. Each reply is checked with
 * BaseService.checkResult before a result is returned.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.MessageApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryMessageRequest;
import com.dranerio.attendance.bean.response.MessageResponse;

import java.util.List;

public class MessageService extends BaseService {

    private MessageApi api;

    public MessageService(Context context) {
        super(context);
    }


    public MessageApi getApi() {
        if (api == null) {
            api = new com.dranerio.attendance.api2.MessageApi();
        }
        return api;
    }


    /**
     * 查询消息
     */
    public List<MessageResponse> getMessages(QueryMessageRequest request, int page) {
        // Uses the inherited pageSize, 20 unless it was changed, together with the caller's page
        // number.
        WSListData<MessageResponse> result = getApi().queryMessages(request, page, pageSize);

        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 删除消息
     */
    public boolean deleteMessage(int id) {
        // Returns true only when checkResult sees RESULT_OK. Any other code has already produced a
        // toast or the login screen.
        WSData<String> result = getApi().deleteMessage(id);

        if (super.checkResult(result)) {
            return true;
        }
        return false;
    }

}
