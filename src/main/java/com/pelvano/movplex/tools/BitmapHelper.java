/*
 * Scales a bitmap to a target height with the width kept in proportion, and the result is never
 * the same object as the input.
 */
package com.pelvano.movplex.tools;

import android.graphics.Bitmap;

public class BitmapHelper {

	/**
	 * Scales to the given height, keeping the shape. Always returns a new bitmap: the callers
	 * recycle the source.
	 */
	public static Bitmap scaleToFitHeight(Bitmap bitmap, int height) {
		// E.g. a 400x300 bitmap scaled to height 150 gives a width of 400*150/300 = 200.
		int width = Math.round((float) bitmap.getWidth() * height / bitmap.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// createScaledBitmap hands back the source itself when the size is already right.
		return scaled != bitmap ? scaled : bitmap.copy(bitmap.getConfig(), true);
	}
}
