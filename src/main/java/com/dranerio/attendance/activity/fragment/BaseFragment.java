/*
 * Provides the shared setup and helpers for the app's fragments. onCreateView stores the host
 * activity, asks the subclass for its content view, injects annotated view fields into it, then
 * calls initData and initListeners in that order, so both hooks can use injected fields and the
 * activity. Each fragment lazily creates one loading dialog and one database handle, and
 * getCloudUser reads the first stored user record through that handle.
 */
package com.dranerio.attendance.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first getDbUtils call; activity must already be set, which onCreateView does
     * before any subclass hook runs.
     */
    private DbUtils dbUtils;

    public Activity activity;
    public LoadingDialog loadingDialog;
    public View rootView;
    
    /**
     * 关闭等待
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * 显示等待
     */
    public void showLoading(String msg) {
        // One dialog is reused across calls; it is made non-cancelable, so it stays up until
        // dismissLoading is called.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public abstract View onCreateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState);
    public abstract void initData();
    public abstract void initListeners();
    
    public DbUtils getDbUtils() {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(activity,
                    "dranerio");
        }
        return dbUtils;
    }
    
    public CloudUser getCloudUser(){
        try {
            return getDbUtils().findFirst(CloudUser.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
        // Set first because onCreateContentView, getDbUtils and showLoading all use the activity
        // reference.
        activity = getActivity();
        this.rootView = onCreateContentView(inflater, container,
                savedInstanceState);
        // Injection must come after the view exists and before initData, which reads the injected
        // fields.
        ViewUtils.inject(this, rootView);
        
        initData();
        initListeners();
        
        return rootView;
    }
}
