/*
 * Sends message requests through the inherited ApiClient, with both calls using POST. A delete
 * appends the numeric id as a path segment. A list query sends the filter as the body and the
 * paging in the query. Gson type tokens here are anonymous TypeToken subclasses created inline
 * rather than named token classes.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.webservice.api.MessageApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.QueryMessageRequest;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * 消息相关接口
 *
 * @see MessageApi
 */
public class MessageService extends ApiClient implements MessageApi {

    /**
     * 删除消息
     *
     * @param messageId 消息编号
     */
    @Override
    public WSData<String> deleteMessage(int messageId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Message/Delete");
        // The int id goes after the path, and no body is set for this POST.
        apiRequest.addSegment(messageId);

        // The empty braces create an anonymous subclass. TypeToken's constructor is protected and
        // reads the generic argument from the subclass, so the braces are required.
        return super.postData(apiRequest, new TypeToken<WSData<String>>() {
        });
    }

    /**
     * 根据查询条件查询消息（分页）
     *
     * @param request   请求参数
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 消息记录（分页）
     */
    @Override
    public WSListData<MessageResponse> queryMessages(QueryMessageRequest request, int pageIndex, int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Message/PagedMessages");
        apiRequest.setBody(request);
        apiRequest.setQuery(pageParams(pageIndex, pageSize));

        return super.postData(apiRequest, new TypeToken<WSListData<MessageResponse>>() {
        });
    }
}
