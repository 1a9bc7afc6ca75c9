/*
 * Deletes one saved city after the user confirms. The CityInfo row is removed through the
 * activity's database, the list is rebuilt through loadData and the dialog closes.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.view.ConfirmDialog;

class CityDeleteConfirmListener implements View.OnClickListener {
    final WeatherListActivity activity;

    private final CityInfo cityInfo;
    private final ConfirmDialog dialog;

    CityDeleteConfirmListener(WeatherListActivity activity, CityInfo cityInfo,
            ConfirmDialog dialog) {
        this.activity = activity;
        this.cityInfo = cityInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A DbException from the delete skips the reload, so the list stays as it was. The dialog
        // is dismissed either way.
        try {
            activity.getDb().delete(cityInfo);
            activity.loadData();
        } catch (DbException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
