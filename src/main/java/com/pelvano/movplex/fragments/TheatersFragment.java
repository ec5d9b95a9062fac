/*
 * Lists the theaters of the city chosen in options, narrowed by a type code, in an indexable list
 * with fast scroll. onCreateView restores the type and the login flag and loads the list. When the
 * list is not empty, it attaches the adapter, a search watcher on the activity's shared search
 * box, and click and long-click listeners; otherwise it shows the no-data view. Listeners work
 * through static accessors for the lists, the selection and updateAdapter. addToMyTheaters copies
 * the selected theater into the current profile's saved theaters.
 */
package com.pelvano.movplex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.TheatersAdapter;
import com.pelvano.movplex.controllers.MyTheatersController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.widget.IndexableListView;

import java.util.List;

import unnamed.TheaterItemClickListener;
import unnamed.TheaterItemLongClickListener;
import unnamed.TheaterMenuItemListener;
import unnamed.TheaterSearchWatcher;

public class TheatersFragment extends Fragment 
{
	private AQuery query;
	private int theaterType;
	/**
	 * Kept and saved together with the type; this class only hands it out through isLogin.
	 */
	private boolean isLogin;	
	private List<Theaters> theaters;	
	private TheatersAdapter adapter;
	private IndexableListView listView;
	/**
	 * Null until setDisplayedTheaters is called; this class never reads it itself.
	 */
	private List<Theaters> displayedTheaters = null;	
	private int selectedIndex = 0;
	private TheaterSearchWatcher searchWatcher;
	/**
	 * Starts as a blank Theaters, so addToMyTheaters copies empty fields unless setSelectedTheater
	 * ran first.
	 */
	private Theaters selectedTheater = new Theaters();
	
	public TheatersFragment newInstance(int theaterType, boolean isLogin)
	{
		TheatersFragment fragment = new TheatersFragment();
		fragment.theaterType = theaterType;
		fragment.isLogin = isLogin;		
	    return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Fields set by newInstance are lost on recreation, so both are restored here before the
		// theaters are loaded.
		if(savedInstanceState != null)
		{
			theaterType = savedInstanceState.getInt("theaterType");
			isLogin = savedInstanceState.getBoolean("isLogin");
		}
		
		//clean editText for search
		MainActivity.editTextSearch.setText("");
		
		//get theaters by type and city id 
		OptionsController optionsController = new OptionsController();
		TheatersController controller = new TheatersController();
		// Type 0 uses getXxiByCityId, 1 get21ByCityId and 2 getBlitzByCityId; any other value,
		// such as 3 or -1, lists every theater of the city.
		switch(theaterType)
		{
			case 0: theaters = controller.getXxiByCityId(optionsController.getCity()); break;
			case 1: theaters = controller.get21ByCityId(optionsController.getCity()); break;
			case 2: theaters = controller.getBlitzByCityId(optionsController.getCity()); break;
			default: theaters = controller.getAllByCityId(optionsController.getCity()); break;
		}		

		View view = inflater.inflate(R.layout.theaters, container, false);	

		//assign query to view
		query = new AQuery(view);		

		// With no theaters, listView, adapter and searchWatcher stay null and only the no-data
		// view is shown.
		if(theaters.size() > 0)
		{
			//set adapter to fill the list with information's
			adapter = new TheatersAdapter(MovPlex.getAppContext(), R.layout.theater_menu_row_item, theaters, query);
			
			//set adapter to list view
			listView = (IndexableListView)view.findViewById(R.id.tm_list);
			listView.setAdapter(adapter);
			listView.setFastScrollEnabled(true);
	       
			//listener for searching
	        searchWatcher = new TheaterSearchWatcher(this);
	        // Attached to the activity-wide search box, so each change to its text reaches this
	        // fragment's watcher.
	        MainActivity.editTextSearch.addTextChangedListener(searchWatcher);

	        //listener for item click
	        listView.setOnItemClickListener(new TheaterItemClickListener(this));
	        
	        //listener for long item click
	        listView.setOnItemLongClickListener(new TheaterItemLongClickListener(this));
		}
		else { query.id(R.id.no).getView().setVisibility(View.VISIBLE); }

	    return view;
	}

	/**
	 * Builds a fresh adapter over the given list instead of changing the current one; the no-data
	 * view becomes visible for 0 items and is hidden again for 1 or more.
	 */
	public static void updateAdapter(TheatersFragment fragment, List<Theaters> theaterList)
	{
		fragment.adapter = new TheatersAdapter(MovPlex.getAppContext(), R.layout.theater_menu_row_item, theaterList, fragment.query);		
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.setAdapter(fragment.adapter);
		
		if(theaterList.size() > 0) { fragment.query.id(R.id.no).getView().setVisibility(View.GONE); }
		else { fragment.query.id(R.id.no).getView().setVisibility(View.VISIBLE); }
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The search box outlives this view, so the watcher added with the view leaves with it.
		MainActivity.editTextSearch.removeTextChangedListener(searchWatcher);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{		
		super.onSaveInstanceState(outState);
		outState.putInt("theaterType", theaterType);
		outState.putBoolean("isLogin", isLogin);
	}

	/**
	 * Created during construction, so the listener is bound to this fragment before any view
	 * exists.
	 */
	private PopupMenu.OnItemSelectedListener popupListener = new TheaterMenuItemListener(this);	
	public static PopupMenu.OnItemSelectedListener getPopupListener(TheatersFragment fragment) { return fragment.popupListener; }

	public static List<Theaters> getTheaters(TheatersFragment fragment){return fragment.theaters;	}
	public static void setDisplayedTheaters(TheatersFragment fragment, List theaters) { fragment.displayedTheaters = theaters; }
	public static List getDisplayedTheaters(TheatersFragment fragment) { return fragment.displayedTheaters; }	
	public static void setSelectedIndex(TheatersFragment fragment, int index) { fragment.selectedIndex = index; }
	public static int getSelectedIndex(TheatersFragment fragment) { return fragment.selectedIndex; }
	public static IndexableListView getListView(TheatersFragment fragment) { return fragment.listView; }
	public static Theaters getSelectedTheater(TheatersFragment fragment) { return fragment.selectedTheater; }
	public static void setSelectedTheater(TheatersFragment fragment, Theaters theater) { fragment.selectedTheater = theater; }
	
	public static boolean isLogin(TheatersFragment fragment) { return fragment.isLogin; }
	
	//save the selected theater in my theaters of the current profile
	public static void addToMyTheaters(TheatersFragment fragment)
	{
		// Requires a current profile, whose id becomes the owner of the saved copy.
		Profiles profile = General.getProfile();
		MyTheatersController myTheatersController = new MyTheatersController();
		// Copies each field of the selected theater one by one into a new MyTheaters record.
		MyTheaters myTheaters = new MyTheaters();
		myTheaters.setAddress(fragment.selectedTheater.getAddress());
		myTheaters.setCitiesID(fragment.selectedTheater.getCitiesID());
		myTheaters.setID(fragment.selectedTheater.getID());
		myTheaters.setImageUrl(fragment.selectedTheater.getImageUrl());
		myTheaters.setPhone(fragment.selectedTheater.getPhone());
		myTheaters.setSmallImageUrl(fragment.selectedTheater.getSmallImageUrl());
		myTheaters.setTheaterName(fragment.selectedTheater.getTheaterName());
		myTheaters.setTheaterType(fragment.selectedTheater.getTheaterType());
		myTheaters.setUserId(profile.getId());
		myTheatersController.addMyTheater(myTheaters);
		Toast.makeText(fragment.getActivity(), "Theater has been successfully added in My Theaters", Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns an unconfigured dialog for the given activity; the caller sets it up and shows it.
	 */
	public static ProgressDialog createProgressDialog(Activity act)
	{
		return new ProgressDialog(act);
	}
}
