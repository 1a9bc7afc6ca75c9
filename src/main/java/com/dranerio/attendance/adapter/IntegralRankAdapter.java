/*
 * Lists points-ranking entries, one row per IntegralRankResponse, showing rank number, user name,
 * a masked user id and total points. Four TextViews are looked up once per row view, and each bind
 * fills them from the entry and its nested user. No per-row styling is applied.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.holder.RankingHolder;

import java.util.List;

public class IntegralRankAdapter extends BaseHolderAdapter<IntegralRankResponse,RankingHolder> {

    public IntegralRankAdapter(Context context, List<IntegralRankResponse> dataList) {
        super(context, R.layout.activity_ranking_item, dataList);
    }

    @Override
    protected RankingHolder newHolder() {
        return new RankingHolder();
    }

    @Override
    protected void initViews(int position, View convertView, RankingHolder viewHolder) {
        viewHolder.rankView = (TextView) convertView.findViewById(R.id.tv_ranking);
        viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
        viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
        viewHolder.pointsView = (TextView) convertView.findViewById(R.id.tv_points);
    }

    @Override
    protected void styleItem(int position, RankingHolder viewHolder, IntegralRankResponse dataItem) {

    }

    @Override
    protected void bindItem(int position, RankingHolder viewHolder, IntegralRankResponse dataItem) {
        // Appending "" turns the number into its text form before it is shown.
        viewHolder.rankView.setText(dataItem.getRankNumber()+"");
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        viewHolder.nicknameView.setText(dataItem.getUser().getUserName()+"");
        // mask the middle digits of the user id
        String prev = dataItem.getUser().getUserId().substring(0,3);
        String last =  dataItem.getUser().getUserId().substring(7,11);
        viewHolder.phoneView.setText(prev + "****" + last);
        viewHolder.pointsView.setText(dataItem.getTotalIntegral()+"");
    }
}
