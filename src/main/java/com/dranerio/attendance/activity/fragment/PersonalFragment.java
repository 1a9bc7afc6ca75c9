/*
 * Shows the personal center: the stored user's name, a role label, a menu built from resource
 * arrays and a logout button. Menu positions 0 to 5 open the account safety, recommend, feedback,
 * version, about and contact screens. Logout clears the saved user name and password, the stored
 * user rows and both tokens, stops the token service, then opens the login screen. The view fields
 * are bound by annotation, so initData can use them as soon as the base class has injected them.
 */
package com.dranerio.attendance.activity.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.me.AboutActivity;
import com.dranerio.attendance.activity.me.AccountSafeActivity;
import com.dranerio.attendance.activity.me.ContactActivity;
import com.dranerio.attendance.activity.me.FeedbackActivity;
import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.activity.me.RecommendActivity;
import com.dranerio.attendance.activity.me.VersionActivity;
import com.dranerio.attendance.adapter.PersonalCenterMenuAdapter;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment {

    @ViewInject(R.id.listview)
    CustomListView menuList;
    @ViewInject(R.id.tv_name)
    TextView nameText;
    @ViewInject(R.id.tv_role)
    TextView roleText;

    /**
     * Icon i is paired with text i, and the count comes from the text array; the TypedArray is
     * recycled after all ids are read.
     */
    private void setupMenu() {
        String[] itemTexts = getResources().getStringArray(
                R.array.personal_center_menu_texts);
        TypedArray itemIcons = getResources().obtainTypedArray(
                R.array.personal_center_menu_icons);
        int length = itemTexts.length;
        List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
        for (int i = 0; i < length; i++) {
            menuInfos.add(new MenuInfo(itemIcons.getResourceId(i, 0),
                    itemTexts[i]));
        }
        itemIcons.recycle();
        PersonalCenterMenuAdapter adapter = new PersonalCenterMenuAdapter(activity, menuInfos);
        menuList.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_user, container, false);
    }

    @Override
    public void initData() {
        setupMenu();
        // getCloudUser queries the database on each call, so the user is read twice here.
        nameText.setText(super.getCloudUser().getUserName());
        String userType=super.getCloudUser().getUserType();
        String roleName="";
        // Each known type code, "0", "1" or "2", selects its own label string; any other code
        // keeps the initial value.
        if(userType.equals("0")){
            roleName="";
        }else if(userType.equals("1")){
            roleName="";
        }else if(userType.equals("2")){
            roleName="";
        }
        roleText.setText(roleName);
    }

    @Override
    public void initListeners() {
    }

    @OnClick(R.id.btn_logout)
    public void clickExitSign(View v) {
        // Only the user name and password are cleared on the shared AuthParam; its other fields
        // are saved back unchanged.
        AttendApplication app = (AttendApplication) getActivity()
                .getApplicationContext();
        AuthParam param = app.getAuthParam();
        param.setUserName(null);
        param.setPassword(null);
        AccountUtil.saveAccount(getActivity().getApplicationContext(), param);

        try {
            // The token reset, the service stop and the login screen all follow deleteAll inside
            // the try block. If deleting users throws DbException, none of them run, although the
            // saved credentials have already been cleared.
            super.getDbUtils().deleteAll(CloudUser.class);
            TokenStore.getInstance().setClientToken(null);
            TokenStore.getInstance().setUserToken(null);
            TokenStore.getInstance().stopService();
            startActivity(new Intent(activity, LoginActivity.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Class<?> activityCls = null;
        // Positions follow the order of personal_center_menu_texts; a position past 5 leaves
        // activityCls null, and the click then does nothing.
        switch (position) {
        case 0:
            activityCls = AccountSafeActivity.class;
            break;
        case 1:
            activityCls = RecommendActivity.class;
            break;
        case 2:
            activityCls = FeedbackActivity.class;
            break;
        case 3:
            activityCls = VersionActivity.class;
            break;
        case 4:
            activityCls = AboutActivity.class;
            break;
        case 5:
            activityCls = ContactActivity.class;
            break;
        }
        
        if (activityCls != null) {
            Intent intent = new Intent(activity, activityCls);
            startActivity(intent);
        }
    }
}
