/*
 * Builds a popup list of MenuItem entries and shows it in a PopupWindow. The constructor inflates
 * the popup layout once and keeps its list and header views. add appends entries, and
 * setHeaderTitle and setWidth configure the popup. show sets a fresh adapter and click listener,
 * then places the window centred on the activity or beside an anchor view. Listener and adapter
 * classes reach the inflater, window, listener and items through the static accessors. show throws
 * unless add was called first.
 */
package com.selraro.android.lib.newpopupmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupItemClickListener;
import unnamed.PopupMenuAdapter;
import unnamed.PopupOutsideTouchListener;

public class PopupMenu {
	private WindowManager windowManager;
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Holds the scaledDensity from the display metrics, read once in the constructor and used to
	 * turn width into pixels.
	 */
	private float density;
	private List<MenuItem> items;
	private PopupWindow popupWindow;
	private View contentView;
	private ListView listView;
	private TextView headerTitleView;
	private OnItemSelectedListener onItemSelectedListener;
	
	/**
	 * Scaled by density in show: 240 at density 1.5 gives a 360-pixel popup.
	 */
	private int width = 240;

	public interface OnItemSelectedListener {
		public void onItemSelected(MenuItem item);
	}

	//	accessors used by the popup's listener and adapter classes
	public static LayoutInflater getLayoutInflater(PopupMenu menu) {
		return menu.layoutInflater;
	}

	public static PopupWindow getPopupWindow(PopupMenu menu) {
		return menu.popupWindow;
	}

	public static OnItemSelectedListener getOnItemSelectedListener(PopupMenu menu) {
		return menu.onItemSelectedListener;
	}

	public static List getItems(PopupMenu menu) {
		return menu.items;
	}

	/**
	 * If show is called without an anchor, context must be an Activity, since it is cast there.
	 */
	public PopupMenu(Context context) {
		this.context = context;
		this.layoutInflater = (LayoutInflater)
			context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		this.windowManager = (WindowManager)
			context.getSystemService(android.content.Context.WINDOW_SERVICE);

		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		this.density = metrics.scaledDensity;

		items = new ArrayList<MenuItem>();
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new PopupOutsideTouchListener(this));

		contentView = layoutInflater.inflate(R.layout.popup_menu, null);
		listView = (ListView) contentView.findViewById(R.id.items);
		headerTitleView = (TextView) contentView.findViewById(R.id.header_title);
		popupWindow.setContentView(contentView);
	}

	/**
	 * The title is resolved from the string resource at add time. The item is returned so callers
	 * can set its icon or intent.
	 */
	public MenuItem add(int itemId, int titleId) {
		MenuItem item = new MenuItem();

		item.setItemId(itemId);
		item.setTitle(context.getString(titleId));

		items.add(item);

		return item;
	}

	public void show() {
		show(null);
	}

	public void show(View parent) {
		if (items.size() == 0) {
			throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
		}
		int scaledWidth = (int) (width * this.density );
		popupWindow.setWidth(scaledWidth);
		
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.panel_background));

		PopupMenuAdapter adapter = new PopupMenuAdapter(this, context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PopupItemClickListener(this));

		// With no anchor, the popup is centred on the activity's decor view.
		if (parent == null) {
			Activity activity = (Activity) context;
			parent = activity.getWindow().getDecorView();
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			Rect anchor = new Rect(location[0], location[1] ,location[0] + parent.getWidth(), location[1] + parent.getHeight());
			
			contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Measuring at most scaledWidth wide and screen-height tall gives the popup height
			// before it is shown, which the placement below needs.
			contentView.measure(View.MeasureSpec.makeMeasureSpec(scaledWidth, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(windowManager.getDefaultDisplay().getHeight(), View.MeasureSpec.AT_MOST));

			int popupHeight = contentView.getMeasuredHeight();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();
			
			// True when the popup would run past the screen bottom, in which case it goes above
			// the anchor. For example, with screen height 800, popup height 300 and anchor bottom
			// 600, 900 exceeds 800, so y = anchor.top - 300.
			boolean onBottom = (anchor.bottom + popupHeight <= screenHeight) ? false : true;
			
			// calculate the right position
			int x = anchor.centerX() - (popupWindow.getWidth() / 2);
			// x centres the popup on the anchor: a centre of 200 and width of 360 give x = 20.
			int y = 0;
			if (onBottom) {
				y = anchor.top - popupHeight;
			} else {
				// Below the anchor, the popup overlaps it by 20 pixels; a zero-height anchor gives
				// y = 50 instead.
				if (anchor.bottom > anchor.top) {
					y = anchor.bottom - 20;
				} else {
					y = (anchor.top - anchor.bottom) + 50;
				}
			}
			
			// show the popup window at the calculated position
			popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
		}
	}

	/**
	 * Does nothing when the window is not showing.
	 */
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Also makes the header visible and requests focus for it.
	 */
	public void setHeaderTitle(CharSequence title, int colour) {
		headerTitleView.setText(title);
		int grn = Color.rgb(0,166,27);
		int red = Color.rgb(229,20,0);
		int orange = Color.rgb(220,86,46);
		int chr = Color.parseColor("#1d1d1d");
		int teal = Color.parseColor("#009eb0");
		int bgColor = grn;
		
		// colour codes 1-4 pick a header colour, anything else keeps the default
		switch(colour) {
			case 1:
				bgColor = red;
				break;
			case 2:
				bgColor = orange;
				break;
			case 3:
				bgColor = chr;
				break;
			case 4:
				bgColor = teal;
				break;
		}
		headerTitleView.setBackgroundColor(bgColor);
		headerTitleView.setVisibility(View.VISIBLE);
		headerTitleView.requestFocus();
	}

	/**
	 * Takes effect at the next show, in the same units as the 240 default.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}
}
