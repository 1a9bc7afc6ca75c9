/*
 * Ties the registration submit button to the agreement checkbox. Checking the box enables the
 * button and gives it a blue background, and unchecking it disables the button and turns it gray,
 * so a submit can't be made while the box is clear.
 */
package com.dranerio.attendance.activity.me;

import android.widget.CompoundButton;

import com.dranerio.attendance.R;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    AgreementCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.submitButton.setEnabled(true);
            activity.submitButton
                    .setBackgroundResource(R.drawable.button_bg_blue);
        } else {
            activity.submitButton.setEnabled(false);
            activity.submitButton
                    .setBackgroundResource(R.drawable.button_bg_gray);
        }
    }

}
