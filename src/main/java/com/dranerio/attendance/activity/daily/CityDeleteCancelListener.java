/*
 * Closes the city delete confirmation of WeatherListActivity without touching stored data.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class CityDeleteCancelListener implements View.OnClickListener {
    final WeatherListActivity activity;

    private final ConfirmDialog dialog;

    CityDeleteCancelListener(WeatherListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
