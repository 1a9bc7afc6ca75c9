/*
 * Shows the recommend page. It sets the title, sizes the image as a square half the screen width,
 * and opens ShareActivity when the share button is tapped.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.ShareActivity;
import com.dranerio.attendance.util.ScreenUtil;

public class RecommendActivity extends BaseActivity
{

    @ViewInject(R.id.img_cord)
    ImageView cordImage;

    @Override
    public void setupLayout()
    {
        super.setContentView(R.layout.activity_recommend);
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initViews()
    {
        super.setTopTitleRes(R.string.text_recommend);

        // On a 1080-pixel-wide screen this gives 540, so the image is 540 × 540.
        // LinearLayout.LayoutParams only apply as intended if img_cord's parent is a LinearLayout.
        int size = ScreenUtil.getScreenWidth(activity) / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        cordImage.setLayoutParams(params);
    }

    @OnClick(R.id.btn_share)
    public void clickShare(View view)
    {
        this.startActivity(new Intent(this, ShareActivity.class));
    }

    @Override
    public void loadData()
    {
    }

}
