package unnamed;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * This is an helper class to zoom {@link ImageViewTouchBase}
 */
public final class ZoomAnimationRunnable implements Runnable {
	final ImageViewTouchBase imageView;
	private final float duration;
	private final long startTime;
	private final float startScale;
	private final float scaleDelta;
	private final float centerX;
	private final float centerY;

	/**
	 * startTime must come from System.currentTimeMillis, since run measures elapsed milliseconds
	 * against it.
	 */
	public ZoomAnimationRunnable(ImageViewTouchBase paramImageViewTouchBase, float durationMs, long startTime, float startScale, float scaleDelta, float centerX, float centerY) {
		imageView = paramImageViewTouchBase;
		duration = durationMs;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public final void run() {
		long currentTime = System.currentTimeMillis();
		float f = Math.min(duration, currentTime - startTime);
		// Scale grows linearly with elapsed milliseconds: start 1, delta 0.002 and duration 500
		// end at 2.
		f = startScale + scaleDelta * f;
		imageView.zoomTo(f, centerX, centerY);
		// Reposts itself until the elapsed time reaches the duration.
		if (Math.min(duration, currentTime - startTime) < duration)
			imageView.mHandler.post(this);
	}
}
