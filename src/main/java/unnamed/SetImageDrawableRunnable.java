package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Runnable that places the {@link Drawable} into the {@link ImageViewTouchBase}
 */
public final class SetImageDrawableRunnable implements Runnable {

	private final boolean resetViewport;
	private final Drawable drawable;
	private final Matrix matrix;
	private final float scale;
	final ImageViewTouchBase imageView;

	/**
	 * Holds the arguments until run, so setImageDrawable can be posted for later with exactly the
	 * values given here.
	 */
	public SetImageDrawableRunnable(ImageViewTouchBase imageview, Drawable drawable, boolean flag, Matrix matrix, float f) {
		super();
		imageView = imageview;
		this.drawable = drawable;
		resetViewport = flag;
		this.matrix = matrix;
		scale = f;
	}

	@Override
	public final void run() {
		imageView.setImageDrawable(drawable, resetViewport, matrix, scale);
	}
}
