/*
 * Draws a rounded index bar along a list's right edge, maps touches on it to section numbers and
 * moves the list to each section's first row. The owning list must forward size changes, drawing
 * and touches, and must call show and hide. Those two only change state and post a fade step; the
 * handler from newHandler receives the steps and reaches state and alpha through the static
 * accessors. Section titles are copied once from the adapter, so setAdapter must be called again
 * when they change.
 */
package com.pelvano.movplex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import unnamed.IndexScrollerHandler;

/**
 * The section index bar drawn along the right edge of an IndexableListView. Touching a letter
 * jumps the list to the first row of that section, read from the adapter's SectionIndexer.
 * States: 0 hidden, 1 fading in, 2 shown, 3 fading out; the handler steps the fades.
 */
public class IndexScroller {

	private int state = 0;
	/**
	 * Opacity from 0 to 1, scaled in draw to half strength for the bar and full strength for the
	 * letters.
	 */
	private float alpha = 0;
	private final ListView listView;
	private final int color;
	private final float density;
	private SectionIndexer indexer;
	private String[] sections;
	private RectF bar;
	private int currentSection = -1;
	private boolean indexing = false;
	private Handler handler;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexScroller(Context context, ListView listView) {
		this(context, listView, Color.DKGRAY);
	}

	protected IndexScroller(Context context, ListView listView, int color) {
		this.listView = listView;
		this.color = color;
		density = context.getResources().getDisplayMetrics().density;
		// Reads the sections from the list's adapter at construction time; an adapter that is not
		// a SectionIndexer gives no bar.
		setAdapter(listView.getAdapter());
	}

	/** The handler that steps this scroller's fades. */
	protected Handler newHandler() {
		return new IndexScrollerHandler(this);
	}

	public static int getState(IndexScroller scroller) {
		return scroller.state;
	}

	public static void setState(IndexScroller scroller, int state) {
		scroller.state = state;
	}

	public static float getAlpha(IndexScroller scroller) {
		return scroller.alpha;
	}

	public static void setAlpha(IndexScroller scroller, float alpha) {
		scroller.alpha = alpha;
	}

	public static ListView getListView(IndexScroller scroller) {
		return scroller.listView;
	}

	/** Posts the next fade step. */
	public static void fade(IndexScroller scroller) {
		if (scroller.handler == null) scroller.handler = scroller.newHandler();
		// Removing any pending step first keeps a single fade step queued, however often show or
		// hide is called.
		scroller.handler.removeMessages(0);
		scroller.handler.sendEmptyMessageDelayed(0, 10);
	}

	public void show() {
		// Only a hidden or fading-out scroller starts fading in; a call while it is shown or
		// already fading in changes nothing.
		if (state == 0 || state == 3) {
			state = 1;
			fade(this);
		}
	}

	public void hide() {
		if (state == 1 || state == 2) {
			state = 3;
			fade(this);
		}
	}

	public void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			indexer = (SectionIndexer) adapter;
			Object[] items = indexer.getSections();
			sections = new String[items.length];
			for (int i = 0; i < items.length; i++) sections[i] = String.valueOf(items[i]);
		} else {
			indexer = null;
			sections = null;
		}
	}

	public void onSizeChanged(int w, int h) {
		// E.g. at density 2 on a 480x800 view the margin is 8, so the bar runs from x 432 to 472
		// and from y 8 to 792.
		float margin = 4 * density;
		bar = new RectF(w - margin - 20 * density, margin, w - margin, h - margin);
	}

	public boolean contains(float x, float y) {
		// Only the bar's left edge is tested for x, so a touch to the right of the bar, inside the
		// margin, still counts.
		return state != 0 && bar != null && x >= bar.left && y >= bar.top && y <= bar.bottom;
	}

	public void draw(Canvas canvas) {
		if (state == 0 || bar == null || sections == null || sections.length == 0) return;
		paint.setColor(color);
		paint.setAlpha((int) (128 * alpha));
		canvas.drawRoundRect(bar, 5 * density, 5 * density, paint);

		paint.setColor(Color.WHITE);
		paint.setAlpha((int) (255 * alpha));
		// E.g. 26 sections on a 780-pixel bar give 30-pixel rows, with the text size capped at 12
		// dp.
		float step = bar.height() / sections.length;
		paint.setTextSize(Math.min(step, 12 * density));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < sections.length; i++) {
			canvas.drawText(sections[i], bar.centerX(), bar.top + step * i + (step + paint.getTextSize()) / 2, paint);
		}

		// While a letter is held, its section shows large in the middle of the list.
		if (indexing && currentSection >= 0) {
			float size = 64 * density;
			RectF box = new RectF((listView.getWidth() - size) / 2, (listView.getHeight() - size) / 2,
					(listView.getWidth() + size) / 2, (listView.getHeight() + size) / 2);
			paint.setColor(color);
			paint.setAlpha(200);
			canvas.drawRoundRect(box, 5 * density, 5 * density, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(size / 2);
			canvas.drawText(sections[currentSection], box.centerX(), box.centerY() + size / 6, paint);
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!contains(ev.getX(), ev.getY())) return false;
			indexing = true;
			scrollTo(ev.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!indexing) return false;
			scrollTo(ev.getY());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!indexing) return false;
			indexing = false;
			currentSection = -1;
			listView.invalidate();
			return true;
		}
		return false;
	}

	private void scrollTo(float y) {
		if (indexer == null || sections == null || sections.length == 0) return;
		// E.g. bar top 8, height 780, 26 sections and a touch at y 400 give (392/780)*26 = 13.07,
		// so section 13. Touches above or below the bar clamp to the first or last section.
		int section = (int) ((y - bar.top) / bar.height() * sections.length);
		currentSection = Math.max(0, Math.min(sections.length - 1, section));
		// getPositionForSection turns the section number into the adapter position of its first
		// row.
		listView.setSelection(indexer.getPositionForSection(currentSection));
		listView.invalidate();
	}
}
