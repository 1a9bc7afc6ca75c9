/*
 * Pages through a list of image paths, building one PhotoItemView per page on demand. Each page
 * view is its own key object, so isViewFromObject can compare by identity and destroyItem can
 * remove it directly. Tapping a page hands control to ImageTapListener.
 */
package com.dranerio.attendance.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dranerio.attendance.view.PhotoItemView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> imagePaths;
    private int currentPosition = 0;
    /**
     * Package-private so that ImageTapListener can reach the activity it should finish.
     */
    Activity activity;

    // 构造函数
    public ImagePagerAdapter(Activity activity,List<String> paths) {
        imagePaths = paths;
        this.activity = activity;
    }

    /**
     * Adds the new page to the pager container at wrap-content size and returns it. The position
     * must be a valid index into imagePaths.
     */
    public View createPage(ViewGroup parent, int position) {
        PhotoItemView photoView = new PhotoItemView(activity);
        photoView.setImage(imagePaths.get(position));
        parent.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives every page its own tap listener, each holding a reference back to this adapter.
        photoView.setOnViewTapListener(new ImageTapListener(this));
        return photoView;
    }

    @Override
    // PagerAdapter 的删除方法
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    // PagerAdapter 的个数控制
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    // PagerAdapter 的添加方法
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view is the key ViewPager later passes back to isViewFromObject and
        // destroyItem.
        return createPage(container, position);
    }

    @Override
    // PagerAdapter 的配对方法
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(View view, int position, Object object) {
        // Records whichever page the pager reports as primary.
        currentPosition = position;
    }
}
