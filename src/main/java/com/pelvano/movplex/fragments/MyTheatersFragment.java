/*
 * Shows the theaters stored for a city and user as an indexable list, filtered from the search box
 * shared through MainActivity. onCreateView clears that box and loads the theaters with a new
 * controller. When any theaters exist, it binds an adapter and registers the search watcher and
 * the item click and long-click listeners; otherwise it shows the placeholder. The static
 * accessors let the listener classes read and replace the full list, the filtered list, the sort
 * mode and the selected theater. showTheaters rebinds the list to any given list, and
 * onDestroyView detaches the watcher from the search box.
 */
package com.pelvano.movplex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.MyTheatersAdapter;
import com.pelvano.movplex.controllers.MyTheatersController;
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.widget.IndexableListView;

import java.util.List;

import unnamed.MyTheatersMenuListener;
import unnamed.MyTheatersSearchWatcher;
import unnamed.MyTheatersItemClickListener;
import unnamed.MyTheatersItemLongClickListener;

public class MyTheatersFragment extends Fragment {

	private AQuery query;
	private String cityId;
	private String userId;
	private List<MyTheaters> theaters;
	/**
	 * Null until setFilteredTheaters is called; this class only stores it and hands it back.
	 */
	private List<MyTheaters> filteredTheaters = null;
	private IndexableListView listView;
	private MyTheatersAdapter adapter;
	private MyTheatersController controller;
	/**
	 * Read and written only through the static accessors.
	 */
	private MyTheaters selectedTheater;
	/**
	 * Starts at 0 and is only stored here; the meaning of each value lives with its callers.
	 */
	private int sortMode = 0;
	private MyTheatersSearchWatcher searchWatcher;
	/**
	 * Created with the fragment itself and handed out through getItemSelectedListener.
	 */
	private PopupMenu.OnItemSelectedListener itemSelectedListener = new MyTheatersMenuListener(MyTheatersFragment.this);

	public static List<MyTheaters> getTheaters(MyTheatersFragment fragment) {
		return fragment.theaters;
	}

	public static void setFilteredTheaters(MyTheatersFragment fragment, List<MyTheaters> filteredTheaters) {
		fragment.filteredTheaters = filteredTheaters;
	}

	public static List<MyTheaters> getFilteredTheaters(MyTheatersFragment fragment) {
		return fragment.filteredTheaters;
	}

	public static void setSortMode(MyTheatersFragment fragment, int sortMode) {
		fragment.sortMode = sortMode;
	}

	public static int getSortMode(MyTheatersFragment fragment) {
		return fragment.sortMode;
	}

	public static IndexableListView getListView(MyTheatersFragment fragment) {
		return fragment.listView;
	}

	public static MyTheatersController getController(MyTheatersFragment fragment) {
		return fragment.controller;
	}

	public static MyTheaters getSelectedTheater(MyTheatersFragment fragment) {
		return fragment.selectedTheater;
	}

	public static void setSelectedTheater(MyTheatersFragment fragment, MyTheaters theater) {
		fragment.selectedTheater = theater;
	}

	/**
	 * Returns a new fragment whose ids are set directly; onSaveInstanceState and onCreateView
	 * carry them across recreation.
	 */
	public MyTheatersFragment newInstance(String cityId, String userId) {
		MyTheatersFragment f = new MyTheatersFragment();

		f.cityId = cityId;
		f.userId = userId;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// After recreation the saved ids replace the fields; on first creation those from
		// newInstance stand.
		if (savedInstanceState != null) {
			cityId = savedInstanceState.getString("cityId");
			userId = savedInstanceState.getString("userId");
		}

		// The box is cleared before this fragment's watcher is attached, so clearing it does not
		// trigger filtering here.
		MainActivity.editTextSearch.setText("");
		loadTheaters();

		View view = inflater.inflate(R.layout.fragment_simple_list, container, false);
		query = new AQuery(view);

		// The adapter, list view and listeners are set up only when theaters exist, so listView
		// stays null for an empty result.
		if (theaters.size() > 0) {

			adapter = new MyTheatersAdapter(MovPlex.getAppContext(),
					R.layout.my_theaters_item, theaters, query);

			listView = (IndexableListView) view.findViewById(R.id.ListLoader);
			listView.setAdapter(adapter);
			// Fast scroll shows the index of the IndexableListView.
			listView.setFastScrollEnabled(true);
			
			searchWatcher = new MyTheatersSearchWatcher(MyTheatersFragment.this);
			// Added only in this branch and removed again in onDestroyView.
			MainActivity.editTextSearch.addTextChangedListener(searchWatcher);

			listView.setOnItemClickListener(new MyTheatersItemClickListener(MyTheatersFragment.this));
			
			listView.setOnItemLongClickListener(new MyTheatersItemLongClickListener(MyTheatersFragment.this));

		} else {
			query.id(R.id.TxtPlaceHolder).getView().setVisibility(View.VISIBLE);
		}

		return view;
	}

	/**
	 * Refreshes the controller and the full list but does not touch the adapter; showTheaters
	 * rebinds the view.
	 */
	public static void reload(MyTheatersFragment fragment) {
		fragment.loadTheaters();
	}

	private void loadTheaters() {
		// A new controller is created on every load, and getController returns the latest one.
		controller = new MyTheatersController();
		theaters = controller.getAllByCityAndUserId(cityId, userId);
	}

	/**
	 * Builds a new adapter over the given list on every call. It relies on listView, which is set
	 * only when the first load found theaters.
	 */
	public static void showTheaters(MyTheatersFragment fragment, List<MyTheaters> _filteredTheaters) {
		fragment.adapter = new MyTheatersAdapter(MovPlex.getAppContext(),
				R.layout.my_theaters_item, _filteredTheaters, fragment.query);

		fragment.adapter.notifyDataSetChanged();
		fragment.listView.setAdapter(fragment.adapter);

		// An empty list, for example a search with no matches, hides nothing but reveals the
		// placeholder; any match hides it again.
		if (_filteredTheaters.size() > 0) {
			fragment.query.id(R.id.TxtPlaceHolder).getView().setVisibility(View.GONE);
		} else {
			fragment.query.id(R.id.TxtPlaceHolder).getView().setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The search box outlives this view, so the watcher added with the view leaves with it.
		MainActivity.editTextSearch.removeTextChangedListener(searchWatcher);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read in onCreateView.
		outState.putString("cityId", cityId);
		outState.putString("userId", userId);
	}

	public static PopupMenu.OnItemSelectedListener getItemSelectedListener(MyTheatersFragment fragment) {
		return fragment.itemSelectedListener;
	}

	/**
	 * Returns a new, unshown dialog for the given activity; the caller configures and shows it.
	 */
	public static ProgressDialog createProgressDialog(Activity activity) {
		return new ProgressDialog(activity);
	}

}
