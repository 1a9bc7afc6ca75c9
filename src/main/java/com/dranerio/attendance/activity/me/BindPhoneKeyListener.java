/*
 * Dialog key filter for BindPhoneActivity that returns true only for the search key, consuming it
 * while the dialog shows. Every other key returns false and gets its normal handling.
 */
package com.dranerio.attendance.activity.me;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BindPhoneKeyListener implements DialogInterface.OnKeyListener
{
    final BindPhoneActivity activity;

    BindPhoneKeyListener(BindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
