package unnamed;

import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * This is an helper class to translate {@link ImageViewTouchBase}
 */
public final class PanAnimationRunnable implements Runnable {
	private final double targetX;
	private final double targetY;
	double lastX;
	double lastY;
	private final long startTime;
	private final double duration;
	final ImageViewTouchBase imageView;

	public PanAnimationRunnable(ImageViewTouchBase imageviewtouchbase, double d, long l, double d1, double d2) {
		imageView = imageviewtouchbase;
		duration = d;
		startTime = l;
		targetX = d1;
		targetY = d2;
		lastX = 0.0D;
		lastY = 0.0D;
	}

	@Override
	public final void run() {
		long currentTime = System.currentTimeMillis();
		// Elapsed time is clamped to the duration, so the last step lands exactly on the target
		// offset.
		double deltaTime = Math.min(duration, currentTime - startTime);
		double x = imageView.mEasing.easeOut(deltaTime, 0.0D, targetX, duration);
		double y = imageView.mEasing.easeOut(deltaTime, 0.0D, targetY, duration);
		// easeOut gives the total offset so far, so panning by the change avoids repeating
		// movement. For example, eased x of 30 then 50 pans 30, then 20.
		imageView.panBy(x - lastX, y - lastY);
		lastX = x;
		lastY = y;
		if (deltaTime < duration)
			imageView.mHandler.post(this);
		else {
			// After the last step, any off-center offset that is left is scrolled away.
			RectF centerRectF = imageView.getCenter(true, true);
			if (centerRectF.left != 0.0F || centerRectF.top != 0.0F)
				imageView.scrollBy(centerRectF.left, centerRectF.top);
		}
	}
}
