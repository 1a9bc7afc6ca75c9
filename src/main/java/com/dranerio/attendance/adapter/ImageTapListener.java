/*
 * Closes the image viewer activity when the user taps any photo, by finishing the adapter's
 * activity through ActivityStack.
 */
package com.dranerio.attendance.adapter;

import android.view.View;

import com.dranerio.attendance.manager.ActivityStack;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class ImageTapListener implements OnViewTapListener {
    final ImagePagerAdapter pagerAdapter;

    ImageTapListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Ignores the tap coordinates; a tap anywhere on the photo finishes the activity.
        ActivityStack.getInstance().finishActivity(pagerAdapter.activity);
    }
}
