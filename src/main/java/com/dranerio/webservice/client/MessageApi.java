package com.dranerio.webservice.client;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryMessageRequest;
import com.dranerio.attendance.bean.response.MessageResponse;

/**
 * Mirrored by com.dranerio.webservice.api.MessageApi. Deletion takes an int id, and listing is
 * paged by page and pageSize.
 */
public interface MessageApi {

    /**
     * 删除消息
     */
    WSData<String> deleteMessage(int id);

    /**
     * 查询消息信息
     */
    WSListData<MessageResponse> queryMessages(QueryMessageRequest request,
                                              int page, int pageSize);
}
