/*
 * Lists messages, each row showing the content, the send time and the sender. initViews binds the
 * row's views into a MessageHolder, and bindItem fills them from the MessageResponse, first
 * putting a space where the send time has a 'T' between date and time.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.holder.MessageHolder;

import java.util.List;

public class MessageAdapter extends BaseHolderAdapter<MessageResponse, MessageHolder> {

    public MessageAdapter(Context context, List<MessageResponse> entities) {
        super(context, R.layout.activity_message_item, entities);
    }

    protected MessageHolder newHolder() {
        return new MessageHolder();
    }

    @Override
    protected void initViews(int position, View view, MessageHolder holder) {
        holder.contentView = (TextView)view.findViewById(R.id.tv_title);
        holder.dateView = (TextView)view.findViewById(R.id.tv_date);
        holder.timeView = (TextView)view.findViewById(R.id.tv_time);
        holder.senderView = (TextView)view.findViewById(R.id.tv_role);
    }

    @Override
    protected void styleItem(int position, MessageHolder holder,
                                MessageResponse entity) {
        switch(entity.getState()){
        case 0: 
            break;
        case 1: 
            break;
        }
    }

    protected MessageHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, MessageHolder holder, MessageResponse entity) {
        holder.contentView.setText(entity.getContent());
        // The send time must not be null, because indexOf is called on it.
        String sendTime = entity.getSendTime();
        // Every 'T' is replaced, not only a date-time separator; a value without one is shown
        // unchanged.
        if(sendTime.indexOf("T")!=-1){
            sendTime = sendTime.replace('T', ' ');
        }
        // The whole date-time text goes into the date view.
        holder.dateView.setText(sendTime);
        holder.senderView.setText(entity.getFromUser());  
    }

}
