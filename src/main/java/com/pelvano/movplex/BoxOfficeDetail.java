/*
 * Shows the details of one box-office movie, chosen by the MovieId extra. onCreate loads its
 * ClientMovies record and fills the title, cover and labelled text fields. For each of three link
 * buttons it hides the button when its value is "-" or empty, and otherwise gives it a listener
 * holding that value. The static helpers take the activity and check the connection first, showing
 * a dialog instead when offline. Otherwise they open a trailer search, a URL or an IMDb page in
 * another app, or share a text summary.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.ShareSocial;

import unnamed.BoxOfficeFirstClickListener;
import unnamed.BoxOfficeMoviesClickListener;
import unnamed.BoxOfficeSecondClickListener;
import unnamed.BoxOfficeThirdClickListener;
import unnamed.CoverPreviewClickListener;

public class BoxOfficeDetail extends Activity {
	
	private AQuery query;
	private String movieId;
	
	public static AQuery getQuery(BoxOfficeDetail bom) {
		return bom.query;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.boxoffice_movie_detail);
        
    	query = new AQuery(this);
    	
    	movieId = getIntent().getStringExtra("MovieId");
    	ClientMoviesController cmController = new ClientMoviesController();
    	// getMovie must return a record, and its title, link, IMDb id and synopsis must be
    	// non-null, since they are read without checks.
    	ClientMovies cMovies = cmController.getMovie(movieId);

    	String movieTitle 	= cMovies.gettitle().toUpperCase();
    	query.id(R.id.detail_tv_movie_title).text(movieTitle);
    	String cover 		= cMovies.getposters_detailed();
    	// The cover is cached in memory and on file, and the target width lets AQuery downsample
    	// it before it fades in.
    	query.id(R.id.detail_iv_cover).image(
    			cover, true, true, 
    			General.getPixelRation(150), 0, null, AQuery.FADE_IN_NETWORK);
    	query.id(R.id.detail_btn_cover)
    		.clicked(new CoverPreviewClickListener(
    				this, cover, movieTitle, cMovies.getposters_original()));
    	
    	// The trailer button is keyed on the title rather than a stored link, so any title other
    	// than "-" or empty shows it.
    	String linkValue = cMovies.gettitle();
    	// "-" and "" both mean no value; the two link buttons below use the same test.
    	if (linkValue.contentEquals("-") || linkValue.contentEquals("")) {
    		query.id(R.id.detail_btn_trailer).getButton().setVisibility(View.GONE);
    	} else {
    		query.id(R.id.detail_btn_trailer).getButton().setVisibility(View.VISIBLE);
    		query.id(R.id.detail_btn_trailer)
    			.clicked(new BoxOfficeFirstClickListener(this, linkValue));
    	}

    	linkValue = cMovies.getflixster_link();
    	if (linkValue.contentEquals("-") || linkValue.contentEquals("")) {
    		query.id(R.id.detail_btn_flixster).getButton().setVisibility(View.GONE);
    	} else {
    		query.id(R.id.detail_btn_flixster).getButton().setVisibility(View.VISIBLE);
    		query.id(R.id.detail_btn_flixster)
    			.clicked(new BoxOfficeSecondClickListener(this, linkValue));
    	}

    	linkValue = cMovies.getimdb_id();
    	if (linkValue.contentEquals("-") || linkValue.contentEquals("")) {
    		query.id(R.id.detail_btn_imdb).getButton().setVisibility(View.GONE);
    	} else {
    		query.id(R.id.detail_btn_imdb).getButton().setVisibility(View.VISIBLE);
    		query.id(R.id.detail_btn_imdb)
    			.clicked(new BoxOfficeThirdClickListener(this, linkValue));
    	}

    	// The share listener is given the whole record rather than a single value.
    	query.id(R.id.detail_btn_share).clicked(new BoxOfficeMoviesClickListener(this, cMovies));
    	
    	query.id(R.id.detail_tv_mpaa_title).text("MPAA RATING");
    	query.id(R.id.detail_tv_mpaa_value).text(cMovies.getmpaa_rating());
    	query.id(R.id.detail_tv_rtime_title).text("RUNNING TIME");
    	query.id(R.id.detail_tv_rtime_value).text(cMovies.getruntime());

    	query.id(R.id.detail_tv_rating_title).text("RATINGS");
    	query.id(R.id.detail_tv_rating_value).text(cMovies.getratings());
    	
    	// A synopsis of only whitespace is trimmed to empty and shown as "-".
    	String synopsis = cMovies.getsynopsis().trim();
    	if (synopsis.equals("")) {
    		synopsis = "-";
    	}
    	query.id(R.id.detail_tv_synopsis_title).text("SYNOPSIS");
    	query.id(R.id.detail_tv_synopsis_value).text(synopsis);

    	query.id(R.id.detail_tv_critic_title).text("CRITICS");
    	query.id(R.id.detail_tv_critic_value).text(cMovies.getcritics_consensus());

    	query.id(R.id.detail_tv_genres_title).text("GENRES");
    	query.id(R.id.detail_tv_genres_value).text(cMovies.getgenres());
    	
    	query.id(R.id.detail_tv_director_title).text("DIRECTOR");
    	query.id(R.id.detail_tv_director_value).text(cMovies.getabridged_directors());
    	
    	query.id(R.id.detail_tv_cast_title).text("CAST");
    	query.id(R.id.detail_tv_cast_value).text(cMovies.getabridged_cast());
    	
    	query.id(R.id.detail_tv_studio_title).text("STUDIO");
    	query.id(R.id.detail_tv_studio_value).text(cMovies.getstudio());
    	
    	query.id(R.id.detail_tv_release_title).text("THEATER RELEASE");
    	query.id(R.id.detail_tv_release_value).text(cMovies.getrelease_dates_theater());
    }

	/**
	 * With no connection, a dialog is shown and nothing opens. For "Iron Man" the query part
	 * becomes q=iron+man+official+trailer&oq=Iron+Man&gl=ID. Spaces become + and other reserved
	 * characters are percent-encoded.
	 */
	public static void openYoutubeTrailer(BoxOfficeDetail bom, String movieTitle) {
		if (!Connection.CekConn(bom)) {
			Connection.showNeedConnDialog(bom);
		} else {
			// Passing " " as the allowed set leaves spaces unencoded; without it they would become
			// %20 before the replace.
			String url = "http://m.youtube.com/#/results?q=" 
					+ Uri.encode(movieTitle.toLowerCase() + " official trailer", " ");
			url = url.replace(" ","+");
			url += "&oq=" + Uri.encode(movieTitle, " ").replace(" ","+");
			url += "&gl=ID";
			// startActivity throws ActivityNotFoundException when no app can handle the view
			// intent.
			bom.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
		}
	}
	
	public static void openUrl(BoxOfficeDetail bom, String url) {
		if (!Connection.CekConn(bom)) {
			Connection.showNeedConnDialog(bom);
		} else {
			// The address is parsed exactly as given, with no encoding.
			bom.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
	
	/**
	 * imdbId is the IMDb id without its "tt" prefix, so "0123456" opens title/tt0123456/.
	 */
	public static void openImdbPage(BoxOfficeDetail bom, String imdbId) {
		if (!Connection.CekConn(bom)) {
			Connection.showNeedConnDialog(bom);
		} else {
			String url = "http://m.imdb.com/title/tt" + imdbId + "/";
			bom.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	public static void shareMovie(BoxOfficeDetail bom, ClientMovies cMovies) {
		if (!Connection.CekConn(bom)) {
			Connection.showNeedConnDialog(bom);
		} else {
			String title = cMovies.gettitle();
			
			// movie_type 0 is tagged Upcoming, 1 is tagged Top Box Office, and any other value is
			// tagged Opening This Week. For example, type 2 with title "Up" gives "Up [Opening
			// This Week]".
			if (cMovies.getmovie_type() == 0) {
				title += " [Upcoming]";
			} else if (cMovies.getmovie_type() == 1) {
				title += " [Top Box Office]";
			} else {
				title += " [Opening This Week]";
			}
			
			// The message is the tagged title, a dash and the synopsis, followed by a shared-via
			// line and the IMDb link, with blank lines between them.
			String message = title + " - " + cMovies.getsynopsis() + "\n\n";
			message += "Shared via MovPlex 3\n\n";
			message += "http://m.imdb.com/title/tt" + cMovies.getimdb_id() + "/";
			
			// ShareSocial.postText receives the tagged title separately from the full message.
			ShareSocial.postText(bom, title, message);
		}
	}
}
