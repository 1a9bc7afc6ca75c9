/*
 * Lists the saved weather cities and reports back to the caller which one to show. loadCities
 * reads the cities from the local database and hides the add icon at five entries. The add icon
 * opens AddPlaceActivity for a result, and the list reloads when it returns. A tap returns the
 * tapped position and the back icon and back key return 0 or -1. A long press builds a delete
 * confirmation whose listeners delete the city and call loadData again.
 */
package com.dranerio.attendance.activity.daily;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.CityListAdapter;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.view.ConfirmDialog;

import java.util.List;

public class WeatherListActivity extends BaseActivity implements OnItemLongClickListener {

    @ViewInject(R.id.listview)
    ListView cityListView;

    @ViewInject(R.id.img_right)
    ImageView addImage;

    /**
     * The last list read from the database; it stays null until the first successful read. The
     * back handlers use it to choose between 0 and -1.
     */
    private List<CityInfo> cities;

    private CityListAdapter cityAdapter;

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_weather_list);
    }

    @Override
    public void initViews() {
        super.setTopTitle("天气");
        addImage.setImageResource(R.drawable.icon_add);
        cityListView.setOnItemLongClickListener(this);
    }

    @OnClick(R.id.img_right)
    public void clickAdd(View view) {
        Intent intent = new Intent(this, AddPlaceActivity.class);
        intent.putExtra("type", 1);
        // Request code 100 must match the check in onActivityResult, or the list is not reloaded
        // after adding.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.img_left)
    public void clickReback(View view) {
        Intent intent = new Intent();
        // An empty or never-loaded list returns position -1, otherwise the first city at position
        // 0. The result code is RESULT_OK in both cases.
        if (cities == null || cities.size() == 0) {
            intent.putExtra("position", -1);
        } else {
            intent.putExtra("position", 0);
        }
        setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(activity);
    }

    @Override
    public void loadData() {
        loadCities();
    }

    private void loadCities() {
        try {
            // If the read throws, cities keeps whatever it held before, and if that is null the
            // list and icon are left untouched.
            cities = getDb().findAll(CityInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cities != null) {
            // The icon shows only below five cities: with 4 saved it stays visible, with 5 it is
            // hidden.
            if (cities.size() < 5) {
                addImage.setVisibility(View.VISIBLE);
            } else {
                addImage.setVisibility(View.GONE);
            }
            // A new adapter is built on every load from the list just read.
            cityAdapter = new CityListAdapter(activity, cities);
            cityListView.setAdapter(cityAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return to request 100, which clickAdd uses, reloads; any other result
        // leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                loadCities();
            }
        }
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The tapped row index is returned as the position, unlike the back handlers, which only
        // return 0 or -1.
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(activity);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The item comes from the list's adapter, not from cities, so it is the row the user
        // pressed.
        Adapter adapter = parent.getAdapter();
        CityInfo info = (CityInfo) adapter.getItem(position);
        showDeleteDialog(info);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    private void showDeleteDialog(CityInfo info) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否删除?");
        // Confirm deletes the city and reloads; cancel only closes the dialog.
        dialog.setPositiveButton(getString(R.string.ok),
                new CityDeleteConfirmListener(this, info, dialog));
        dialog.setNegativeButton(getString(R.string.cancel),
                new CityDeleteCancelListener(this, dialog));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Back sends the same result as the back icon instead of a plain finish, and returning
        // true stops the default back handling. Other keys fall through to super.
        case KeyEvent.KEYCODE_BACK:
            Intent intent = new Intent();
            if (cities == null || cities.size() == 0) {
                intent.putExtra("position", -1);
            } else {
                intent.putExtra("position", 0);
            }
            setResult(Activity.RESULT_OK, intent);
            ActivityStack.getInstance().finishActivity(activity);
            return true;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
