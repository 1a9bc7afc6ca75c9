/*
 * Offers two registration buttons, each opening RegisterActivity with a different integer
 * "Version" extra.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

public class SelectRegisterActivity extends BaseActivity {

    @Override
    public void setupLayout() {
        super.setContentView(R.layout.activity_select_register);
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.btn_register2, R.id.btn_register1})
    public void clickJumpRegister(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // btn_register2 sends 3 and btn_register1 sends 5. Any other id still opens
        // RegisterActivity, but with no extra.
        switch (v.getId()) {
            case R.id.btn_register2:
                intent.putExtra("Version", 3);
                break;
            case R.id.btn_register1:
                intent.putExtra("Version", 5);
                break;

            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void loadData() {
    }

}
