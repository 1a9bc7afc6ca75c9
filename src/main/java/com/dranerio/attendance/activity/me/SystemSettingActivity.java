/*
 * Shows the system settings menu. loadData fills the list with one MenuInfo per entry in
 * system_setting_texts, and onItemClick routes clicks by row position.
 */
package com.dranerio.attendance.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.SettingListAdapter;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends BaseActivity {

    @ViewInject(R.id.listview)
    ListView listView;

    /**
     * Rows follow the string array's order, so the position numbers in onItemClick depend on that
     * order. Reordering the array changes which row triggers which case.
     */
    private void loadMenuItems() {

        String[] texts = getResources().getStringArray(
                R.array.system_setting_texts);

        // An empty array gives an adapter with no rows, and then no click is ever routed.
        int length = texts.length;
        List<MenuInfo> data = new ArrayList<MenuInfo>();

        for (int i = 0; i < length; i++) {
            data.add(new MenuInfo(texts[i]));
        }

        // The adapter gets this screen's activity as its context together with the freshly built
        // list.
        SettingListAdapter adapter = new SettingListAdapter(activity, data);
        listView.setAdapter(adapter);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_system_setting);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_sys_setting);
    }

    @Override
    public void loadData() {
        loadMenuItems();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions 0 and 1 only show a toast; any other position does nothing. For example, a
        // third entry appended to the array would reach the default case.
        switch (position) {
            case 0:
                ToastUtil.show(activity, "版本更新");
                break;
            case 1:
                ToastUtil.show(activity, "联系我们");
                break;
            default:
                break;
        }
    }
}
