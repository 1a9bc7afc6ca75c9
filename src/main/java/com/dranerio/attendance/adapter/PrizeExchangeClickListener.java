/*
 * Opens the exchange screen for a tapped prize. It reads the PrizeResponse from the view's tag,
 * which PrizeAdapter sets only on claimable rows, and passes it under the "PrizeResponse" extra.
 */
package com.dranerio.attendance.adapter;

import android.content.Intent;
import android.view.View;

import com.dranerio.attendance.activity.daily.ExchangeActivity;
import com.dranerio.attendance.bean.response.PrizeResponse;

class PrizeExchangeClickListener implements View.OnClickListener {
    final PrizeAdapter adapter;

    PrizeExchangeClickListener(PrizeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        PrizeResponse response = (PrizeResponse)v.getTag();
        Intent intent = new Intent(adapter.getContext(), ExchangeActivity.class);
        intent.putExtra("PrizeResponse", response);
        adapter.getContext().startActivity(intent);
    }
}
