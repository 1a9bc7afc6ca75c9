package com.dranerio.attendance.activity.me;

import android.content.DialogInterface;

import com.dranerio.attendance.manager.ActivityStack;

class BindPhoneDialogListener implements DialogInterface.OnClickListener
{
    final BindPhoneActivity activity;

    BindPhoneDialogListener(BindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.setResult(-1);
        ActivityStack.getInstance().finishActivity(activity.activity);
    }
}
