/*
 * Handles a click on a BindPhoneActivity dialog button. It dismisses the dialog, reports RESULT_OK
 * to whatever started the activity, then closes the activity through ActivityStack. setResult runs
 * before finishing so the result is the one delivered.
 */
package com.dranerio.attendance.activity.me;

import android.app.Activity;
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
        activity.setResult(Activity.RESULT_OK);
        ActivityStack.getInstance().finishActivity(activity.activity);
    }
}
