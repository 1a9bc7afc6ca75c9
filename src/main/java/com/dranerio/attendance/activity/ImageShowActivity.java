/*
 * Previews a single image. The file path from the intent extra "AttachFilePath" becomes a one-item
 * list for ImagePagerAdapter on a PhotoViewPager. When a page is selected, the zoom attachers of
 * the neighbouring pages are refreshed.
 */
package com.dranerio.attendance.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.ImagePagerAdapter;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.view.PhotoItemView;
import com.dranerio.attendance.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览的Activity
 */
public class ImageShowActivity extends BaseActivity implements
		OnPageChangeListener {

	@ViewInject(R.id.image_show_page_view)
	PhotoViewPager pageView;

	private String filePath;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_image_show);
		// The toast text tells the user that a single tap closes the preview.
		ToastUtil.show(activity, "单击关闭预览图片");
	}

	@Override
	public void initData() {
		// The launching intent must carry extras; getExtras() returns null when it has none.
		filePath = getIntent().getExtras().getString("AttachFilePath");
	}

	@Override
	public void initViews() {
	}

	@Override
	public void loadData() {
		List<String> list = new ArrayList<String>();
		list.add(filePath);
		PagerAdapter adapter = new ImagePagerAdapter(this, list);
		pageView.setAdapter(adapter);
		pageView.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// At the first or last page, or when a child is not a PhotoItemView, getChildAt gives null
		// or the cast fails. The empty catch then skips that neighbour.
		try {
			PhotoItemView previous = (PhotoItemView) pageView
					.getChildAt(position - 1);
			previous.mAttacher.update();
		} catch (Exception e) {
		}
		try {
			PhotoItemView next = (PhotoItemView) pageView
					.getChildAt(position + 1);
			next.mAttacher.update();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.getInstance().finishActivity(activity);
		}
		return super.onKeyDown(keyCode, event);
	}

}
