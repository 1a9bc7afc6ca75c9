/*
 * Lists the prizes a user has been awarded, each row showing the prize title, the award month and
 * a status label. styleItem first resets the status view to grey text on a transparent background
 * with no padding, then restyles it by state. Only a state-0 prize becomes a tappable button,
 * whose tag carries the entity for PrizeExchangeClickListener.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.PrizeResponse;
import com.dranerio.attendance.holder.PrizeHolder;

import java.util.List;

public class PrizeAdapter extends BaseHolderAdapter<PrizeResponse, PrizeHolder> {
    private PrizeExchangeClickListener exchangeClickListener;

    public PrizeAdapter(Context context, List<PrizeResponse> entities) {
        super(context, R.layout.activity_my_prizes_item, entities);
    }

    /**
     * One listener is created on first use and shared by all claimable rows.
     */
    private PrizeExchangeClickListener getExchangeClickListener() {
        if (exchangeClickListener == null) {
            exchangeClickListener = new PrizeExchangeClickListener(this);
        }
        return exchangeClickListener;
    }

    protected PrizeHolder newHolder() {
        return new PrizeHolder();
    }

    @Override
    protected void initViews(int position, View view, PrizeHolder holder) {
        holder.nameView = (TextView)view.findViewById(R.id.tv_name);
        holder.dateView = (TextView)view.findViewById(R.id.tv_date);
        holder.stateView = (TextView)view.findViewById(R.id.tv_state);
    }

    @Override
    protected void styleItem(int position, PrizeHolder holder, PrizeResponse entity) {
        // The reset is needed because rows are recycled: without it, a row that showed the green
        // button would keep those colors after being bound to a prize in another state.
        holder.stateView.setText(null);
        holder.stateView.setTextColor(Color.parseColor("#666666"));
        holder.stateView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.stateView.setPadding(0, 0, 0, 0);
        switch (entity.getState()) {
            case 0:
                holder.stateView.setText("立即领取");
                holder.stateView.setTextColor(Color.parseColor("#ffffff"));
                holder.stateView.setBackgroundColor(Color.parseColor("#309707"));
                // setPadding takes pixels, so on screen this width depends on display density.
                holder.stateView.setPadding(5, 0, 5, 0);
                break;
            case 1:
                holder.stateView.setText("待发货");
                holder.stateView.setTextColor(Color.parseColor("#3596DD"));
                break;
            case 2:
                holder.stateView.setText("已发货");
                holder.stateView.setTextColor(Color.parseColor("#309707"));
                break;
            // Cancelled and expired prizes keep the grey text from the reset; states above 4 keep
            // the cleared, empty label.
            case 3:
                holder.stateView.setText("已取消");
                break;
            case 4:
                holder.stateView.setText("已过期");
                break;
        }
        // Only a claimable prize gets the tag and the listener that opens the exchange screen; a
        // recycled row of another state loses them.
        if (entity.getState() == 0) {
            holder.stateView.setTag(entity);
            holder.stateView.setOnClickListener(getExchangeClickListener());
        } else {
            holder.stateView.setTag(null);
            holder.stateView.setOnClickListener(null);
        }

    }

    protected PrizeHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, PrizeHolder holder, PrizeResponse entity) {
        // getPrize() must not be null here, or binding the row throws.
        holder.nameView.setText(entity.getPrize().getTitle());
        holder.dateView.setText(entity.getAwardMonth());
    }

}
