// Stand-in for PhotoView's uk.co.senab.photoview.PhotoViewAttacher (not served here): a small
// replacement without zoom. It attaches to an ImageView, shows the image fitted to the view, and
// tells the OnViewTapListener of each single tap with its position in the view.
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Sets the ImageView to fit-center and passes single taps, in view coordinates, to the listener,
 * consuming every touch; unlike PhotoView, nothing zooms.
 */
public class PhotoViewAttacher {
	private final ImageView imageView;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		final GestureDetector tapDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						if (viewTapListener != null) {
							viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
						}
						return true;
					}
				});
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				tapDetector.onTouchEvent(event);
				return true;
			}
		});
		update();
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/** Fits the ImageView's current image to the view again, after it has changed. */
	public void update() {
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.invalidate();
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
