/*
 * Renders the steps of one route as icon-and-text rows from activity_traffic_plan_line_item.
 * newHolder and initViews prepare an IconTextHolder. bindItem delegates to bindLineItem, which
 * writes the step's description and picks an icon from its line type. styleItem's hook,
 * bindLineExtras, is empty. TrafficPlanAdapter creates one of these adapters for each route's
 * nested list.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.LineInfoItem;
import com.dranerio.attendance.holder.IconTextHolder;

import java.util.List;

public class TrafficLineAdapter extends BaseHolderAdapter<LineInfoItem, IconTextHolder> {
    public TrafficLineAdapter(Context context, List<LineInfoItem> items) {
        super(context, R.layout.activity_traffic_plan_line_item, items);
    }

    @Override
    protected IconTextHolder newHolder() {
        return new IconTextHolder();
    }

    @Override
    protected void initViews(int position, View contentView, IconTextHolder holder) {
        holder.iconView = (ImageView) contentView.findViewById(R.id.img_icon);
        holder.textView = (TextView) contentView.findViewById(R.id.tv_content);
    }

    @Override
    protected void bindItem(int position, IconTextHolder holder, LineInfoItem item) {
        bindLineItem(position, holder, item);
    }

    @Override
    protected void styleItem(int position, IconTextHolder holder, LineInfoItem item) {
        bindLineExtras(position, holder, item);
    }

    /**
     * Empty hook; it changes nothing in the row.
     */
    protected void bindLineExtras(int position, IconTextHolder holder, LineInfoItem item) {
    }

    /**
     * The text is set for every step, whatever its type, and the icon depends only on getLineType.
     */
    protected void bindLineItem(int position, IconTextHolder holder, LineInfoItem item) {
        holder.textView.setText(item.getLineDescription());///线路描述
        // Type 0 marks the start and -1 the end, while 1 to 10 cover travel modes and turns; each
        // case sets exactly one drawable.
        switch (item.getLineType()) {
            case 0:
                /*线路起点*/
                holder.iconView.setImageResource(R.drawable.icon_line_start);
                break;
            case -1:
                /*线路终点*/
                holder.iconView.setImageResource(R.drawable.icon_line_end);
                break;
            case 1:
                /*步行type*/
                holder.iconView.setImageResource(R.drawable.icon_line_walk);
                break;
            case 2:
                /*公交type*/
                holder.iconView.setImageResource(R.drawable.icon_line_bus);
                break;
            case 3:
                /*地铁type*/
                holder.iconView.setImageResource(R.drawable.icon_line_crt);
                break;
            case 4:
                /*直行type*/
                holder.iconView.setImageResource(R.drawable.icon_line_stretch);
                break;
            case 5:
                /*靠左行驶*/
                holder.iconView.setImageResource(R.drawable.icon_line_partial_left);
                break;
            case 6:
                /*靠右行驶*/
                holder.iconView.setImageResource(R.drawable.icon_line_partial_right);
                break;
            case 7:
                /*左转type*/
                holder.iconView.setImageResource(R.drawable.icon_line_left);
                break;
            case 8:
                /*右转type*/
                holder.iconView.setImageResource(R.drawable.icon_line_right);
                break;
            case 9:
                /*原路返回type*/
                holder.iconView.setImageResource(R.drawable.icon_line_around);
                break;
            case 10:
                /*透传*/
                holder.iconView.setImageResource(R.drawable.icon_line_transparent);
                break;
            // Any other type, such as 11, makes no setImageResource call, so a view that showed an
            // earlier step keeps that step's icon.
            default:
                break;
        }
    }
}
