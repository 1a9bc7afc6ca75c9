/*
 * Lists alternative routes as expandable rows, each with a title, a map link and a nested list of
 * the route's steps shown through a new TrafficLineAdapter. The first row is titled as
 * recommended, highlighted and expanded, and later rows are numbered from 2. Clicking a map link
 * passes that row's LineInfo, with its position stored, to the LineClickListener given to
 * setListener. Expanding or collapsing a row plays an animation on its arrow.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.LineInfo;
import com.dranerio.attendance.holder.ExpandableItemHolder;
import com.dranerio.attendance.view.CustomListView;
import com.dranerio.attendance.view.ExpandableLayoutItem;
import com.dranerio.attendance.view.ExpandableLayoutListener;

import java.util.List;

public class TrafficPlanAdapter extends BaseHolderAdapter<LineInfo, ExpandableItemHolder> implements View.OnClickListener, ExpandableLayoutListener {
    /**
     * Must be set through setListener before any map link is clicked, because onClick calls it
     * without a null check.
     */
    private LineClickListener listener;

    public TrafficPlanAdapter(Context context, List<LineInfo> items) {
        super(context, R.layout.activity_traffic_plan_item, items);
    }

    @Override
    protected ExpandableItemHolder newHolder() {
        return new ExpandableItemHolder();
    }

    @Override
    protected void initViews(int position, View contentView, ExpandableItemHolder holder) {
        holder.titleView = (TextView) contentView.findViewById(R.id.tv_title);
        holder.arrowView = contentView.findViewById(R.id.view_switch);
        holder.mapView = (TextView) contentView.findViewById(R.id.tv_look_map);

        holder.expandableLayout = (ExpandableLayoutItem) contentView.findViewById(R.id.layout_expand);
        holder.listView = (CustomListView) contentView.findViewById(R.id.listview);
        // One adapter instance listens to every row's expandable layout, so onExpandChanged finds
        // the arrow through the layout it is given.
        holder.expandableLayout.setOnExpandableListener(this);
    }

    @Override
    protected void bindItem(int position, ExpandableItemHolder holder, LineInfo item) {
        bindChildList(position, holder, item);
    }

    @Override
    protected void styleItem(int position, ExpandableItemHolder holder, LineInfo item) {
        bindTitle(position, holder, item);
    }

    protected void bindTitle(int position, ExpandableItemHolder holder, LineInfo item) {
        // Position 0 is the recommended route. Other rows show "方案" plus position plus one, so
        // position 1 reads "方案2".
        if (position == 0) {
            holder.titleView.setText("推荐");
            holder.titleView.setBackgroundColor(getContext().getResources().getColor(R.color.color_blue_top));
        } else {
            holder.titleView.setText("方案" + (position + 1));
            holder.titleView.setBackgroundColor(Color.parseColor("#5D5D5D"));
        }
        // The position goes onto the item before it becomes the tag, so the listener receives it
        // along with the clicked LineInfo.
        item.setPosition(position);
        holder.mapView.setTag(item);
        holder.mapView.setOnClickListener(this);
    }

    protected void bindChildList(int position, ExpandableItemHolder holder, LineInfo item) {
        // A new TrafficLineAdapter is built on every bind, so the nested list shows this row's
        // steps even in a view that held another route.
        holder.listView.setAdapter(new TrafficLineAdapter(getContext(), item.getLineInfoItem()));
        // Only the first row is expanded here; other positions leave the layout's current state as
        // it is.
        if (position == 0) {
            holder.expandableLayout.expand();
        }
    }

    @Override
    public void onClick(View v) {
        //查看地图
        listener.onLineClick((LineInfo) v.getTag());
    }

    public void setListener(LineClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onExpandChanged(ExpandableLayoutItem parent, boolean expanded) {
        View arrowView = parent.findViewById(R.id.view_switch);
        if (expanded) {
            Animation open = AnimationUtils.loadAnimation(getContext(), R.anim.anim_expand);
            // setFillAfter keeps the arrow at the animation's end state instead of snapping back
            // when it finishes.
            open.setFillAfter(true);
            arrowView.startAnimation(open);
        } else {
            Animation close = AnimationUtils.loadAnimation(getContext(), R.anim.anim_close);
            close.setFillAfter(true);
            arrowView.startAnimation(close);
        }
    }
}
