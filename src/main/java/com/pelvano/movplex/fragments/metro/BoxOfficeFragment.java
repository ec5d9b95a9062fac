/*
 * Shows one of three box office movie lists in a ListView. An integer type, set through
 * newInstance and carried across recreation in the saved-state bundle, picks the list.
 * onCreateView inflates the layout, then colours and titles the header for that type. It loads the
 * matching movies from ClientMoviesController and binds them through BoxOfficeAdapter. Item clicks
 * go to BoxOfficeItemClickListener2, which is built with this fragment, so the static accessors
 * are its way to reach the private selected movie and list view.
 */
package com.pelvano.movplex.fragments.metro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.metro.BoxOfficeAdapter;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoxOfficeItemClickListener2;

public class BoxOfficeFragment extends Fragment {
    /**
     * Written only through setSelectedMovie; nothing inside this class reads it except
     * getSelectedMovie.
     */
    private ClientMovies selectedMovie;
    private AQuery query;
    /**
     * Starts as an empty list, so a type outside 0–2 binds an empty adapter rather than null.
     */
    private List<ClientMovies> movies = new ArrayList<ClientMovies>();
    /**
     * Values 0, 1 and 2 choose the list in onCreateView; it lives in a plain field, not fragment
     * arguments, so onSaveInstanceState has to write it out.
     */
    private int boxOfficeType;

    private BoxOfficeAdapter adapter;
    private ListView listView;

    public static int getBoxOfficeType(BoxOfficeFragment fragment) {
        return fragment.boxOfficeType;
    }

    public static ClientMovies getSelectedMovie(BoxOfficeFragment fragment) {
        return fragment.selectedMovie;
    }

    public static void setSelectedMovie(BoxOfficeFragment fragment, ClientMovies movie) {
        fragment.selectedMovie = movie;
    }

    public static ListView getListView(BoxOfficeFragment fragment) {
        return fragment.listView;
    }

    /**
     * Assigns the type directly on a brand-new fragment; the instance this is called on is left
     * unchanged.
     */
    public BoxOfficeFragment newInstance(int type) {
        BoxOfficeFragment f = new BoxOfficeFragment();
        f.boxOfficeType = type;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment comes back with the field at 0, so the saved value must be read
        // before the switch below uses it.
        if (savedInstanceState != null){
            //Restore
            boxOfficeType = savedInstanceState.getInt("boxOfficeType");
        }

        View v = inflater.inflate(R.layout.boxoffice_layout, container, false);
        query = new AQuery(v);

        //Movies ListView
        listView = (ListView) v.findViewById(R.id.boxOfficeMovies);

        //Get Template Data
        ClientMoviesController mController = new ClientMoviesController();
        // Each case sets the same four header views and differs only in colour, title string and
        // controller call; for example type 1 gives MAINMENU_REFRESH colouring and
        // getTopBoxOffice(). Any other value leaves the header as inflated and movies empty.
        switch (boxOfficeType)
        {
            case 0 :
                query.id(R.id.boxoffice_title).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
                query.id(R.id.boxoffice_title_line).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
                query.id(R.id.boxoffice_title).text(getString(R.string.boxoffice_news));
                query.id(R.id.boxoffice_title_date).text("LAST UPDATE: " + General.getLastUpdatePlayingAt().toUpperCase());
                movies = mController.getUpComing();
                break;
            case 1 :
                query.id(R.id.boxoffice_title).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
                query.id(R.id.boxoffice_title_line).getImageView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
                query.id(R.id.boxoffice_title).text(getString(R.string.boxoffice_top));
                query.id(R.id.boxoffice_title_date).text("LAST UPDATE: " + General.getLastUpdatePlayingAt().toUpperCase());
                movies = mController.getTopBoxOffice(); break;
            case 2 :
                query.id(R.id.boxoffice_title).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
                query.id(R.id.boxoffice_title_line).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPENING);
                query.id(R.id.boxoffice_title).text(getString(R.string.boxoffice_upcoming));
                query.id(R.id.boxoffice_title_date).text("LAST UPDATE: " + General.getLastUpdatePlayingAt().toUpperCase());
                movies = mController.getOpeningThisWeek(); break;
        }

        //Bind adapter
        adapter = new BoxOfficeAdapter(getActivity(), R.layout.boxoffice_lst_layout, movies, query, boxOfficeType);
        // A new adapter is built on every view creation, so the list always reflects the
        // controller data loaded just above.
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // The listener receives this fragment, which is what the static accessors above take.
        listView.setOnItemClickListener(new BoxOfficeItemClickListener2(BoxOfficeFragment.this));

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreateView reads back on restore.
        outState.putInt("boxOfficeType", boxOfficeType);
    }
}
