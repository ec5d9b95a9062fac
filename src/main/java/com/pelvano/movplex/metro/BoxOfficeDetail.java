/*
 * Shows the detail screen for one movie, found by the MovieId extra through ClientMoviesController
 * and tinted by the BoxOfficeType extra. onCreate picks one of three color schemes and fills the
 * title, genre and cover. It also fills ten label/value information rows and wires the trailer,
 * Flixster, IMDb and Mpickup buttons to listener objects that receive this activity and the value
 * they need. The static methods take the activity as owner and first check connectivity with
 * Connection.CekConn. Without a connection they show the need-connection dialog; otherwise they
 * start an ACTION_VIEW intent or a share.
 */
package com.pelvano.movplex.metro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;
import com.pelvano.movplex.tools.ShareSocial;

import unnamed.BoxOfficeCoverClickListener;
import unnamed.BoxOfficeFirstClickListener2;
import unnamed.BoxOfficeSecondClickListener2;
import unnamed.BoxOfficeThirdClickListener2;
import unnamed.BoxOfficeMoviesClickListener2;

public class BoxOfficeDetail extends Activity {
	/**
	 * Created once in onCreate and used for every view lookup; getAQuery hands it to other
	 * classes, so it is null until onCreate has run.
	 */
	private AQuery aQuery;
	/**
	 * Selects the color scheme: 0, 1 and 2 each have a case below, and any other value skips the
	 * switch and leaves the layout's own colors and button backgrounds.
	 */
	private int boxOfficeType;
	private String movieId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movielists_detail);
		
		aQuery = new AQuery(this);
		
		// A missing extra gives 0, the scheme built from MAINMENU_OPTIONS and the _orange button
		// drawables.
		boxOfficeType = getIntent().getIntExtra("BoxOfficeType", 0);
		movieId = getIntent().getStringExtra("MovieId");
		
		ClientMoviesController cmc = new ClientMoviesController();
		// The movie must exist, because cm is used from here on without a check. Each string
		// getter fed to contentEquals, toUpperCase or trim below must also return non-null, or a
		// NullPointerException ends onCreate.
		ClientMovies cm = cmc.getMovie(movieId);
		
		// The three cases touch the same views: the title text, the title color strip, four
		// separators, four button backgrounds and left labels 1 to 10. Only the color and the
		// drawable suffix differ: case 0 uses MAINMENU_OPTIONS with _orange, case 1 uses
		// MAINMENU_REFRESH with unsuffixed drawables, and case 2 uses MAINMENU_OPENING with _blue.
		switch (boxOfficeType) {
		case 0:			
			aQuery.id(R.id.movieDetailTitle).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			
			aQuery.id(R.id.movieDetailTitleColor).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailTrailerSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailFooterSeparator).getView().setBackgroundColor(MetroColor.MAINMENU_OPTIONS);
			
			aQuery.id(R.id.movieDetailImdbButton).getButton().setBackgroundResource(R.drawable.imdb_button_orange);
			aQuery.id(R.id.movieDetailFlixsterButton).getButton().setBackgroundResource(R.drawable.flixster_button_orange);
			aQuery.id(R.id.movieDetailYoutubeButton).getButton().setBackgroundResource(R.drawable.youtube_button_orange);
			aQuery.id(R.id.movieDetailMpickupButton).getButton().setBackgroundResource(R.drawable.mpickup_button_orange);
			
			// Only the left label column is tinted; the right-hand value cells keep the layout's
			// color.
			aQuery.id(R.id.movieDetailInformationLabelLeft1).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft2).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft3).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft4).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft5).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft6).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft7).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft8).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft9).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			aQuery.id(R.id.movieDetailInformationLabelLeft10).getTextView().setTextColor(MetroColor.MAINMENU_OPTIONS);
			break;
		case 1:
			aQuery.id(R.id.movieDetailTitle).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			
			aQuery.id(R.id.movieDetailTitleColor).getImageView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailTrailerSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailFooterSeparator).getView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
			
			aQuery.id(R.id.movieDetailImdbButton).getButton().setBackgroundResource(R.drawable.imdb_button);
			aQuery.id(R.id.movieDetailFlixsterButton).getButton().setBackgroundResource(R.drawable.flixster_button);
			aQuery.id(R.id.movieDetailYoutubeButton).getButton().setBackgroundResource(R.drawable.youtube_button);
			aQuery.id(R.id.movieDetailMpickupButton).getButton().setBackgroundResource(R.drawable.mpickup_button);
			
			aQuery.id(R.id.movieDetailInformationLabelLeft1).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft2).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft3).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft4).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft5).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft6).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft7).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft8).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft9).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			aQuery.id(R.id.movieDetailInformationLabelLeft10).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
			break;
		case 2:
			aQuery.id(R.id.movieDetailTitle).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			
			aQuery.id(R.id.movieDetailTitleColor).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailTrailerSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationSeparator).getImageView().setBackgroundColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailFooterSeparator).getView().setBackgroundColor(MetroColor.MAINMENU_OPENING);
			
			aQuery.id(R.id.movieDetailImdbButton).getButton().setBackgroundResource(R.drawable.imdb_button_blue);
			aQuery.id(R.id.movieDetailFlixsterButton).getButton().setBackgroundResource(R.drawable.flixster_button_blue);
			aQuery.id(R.id.movieDetailYoutubeButton).getButton().setBackgroundResource(R.drawable.youtube_button_blue);
			aQuery.id(R.id.movieDetailMpickupButton).getButton().setBackgroundResource(R.drawable.mpickup_button_blue);
			
			aQuery.id(R.id.movieDetailInformationLabelLeft1).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft2).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft3).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft4).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft5).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft6).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft7).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft8).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft9).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			aQuery.id(R.id.movieDetailInformationLabelLeft10).getTextView().setTextColor(MetroColor.MAINMENU_OPENING);
			break;
		}
		
		// Upper-cased once and reused for the title view and the cover listener, while the YouTube
		// button below gets the title in its original case.
		final String movieTitle = cm.gettitle().toUpperCase();
		aQuery.id(R.id.movieDetailTitle).text(movieTitle);
		aQuery.id(R.id.movieDetailGenre).text(cm.getgenres().toUpperCase());
		
		final String movieThumb = cm.getposters_detailed();
		// AQuery image(url, memCache, fileCache, targetWidth, fallbackId, preset, animId) caches
		// the poster in memory and on file and downsamples it toward the width from
		// General.getPixelRation(150). It uses no fallback resource (0) and no preset bitmap, and
		// fades in only when the image was fetched from the network.
		aQuery.id(R.id.movieDetailCover).image(movieThumb, true, true, General.getPixelRation(150), 0, null, AQuery.FADE_IN_NETWORK);
		
		final String coverUrl = cm.getposters_original();
		// The clickable overlay's listener gets the detailed thumbnail URL, the original poster
		// URL and the upper-cased title.
		aQuery.id(R.id.movieDetailCoverClickable).clicked(new BoxOfficeCoverClickListener(this, movieThumb, movieTitle, coverUrl));
		
		final String movieTitleImdb = cm.gettitle();
		// Both "-" and the empty string mean no value; a title of "-" hides the trailer button and
		// attaches no listener. The same test guards the Flixster link and the IMDb id below.
		if(movieTitleImdb.contentEquals("-") || movieTitleImdb.contentEquals("")) {
			aQuery.id(R.id.movieDetailYoutubeButton).getButton().setVisibility(View.GONE);
		} else {
			// Visibility is set in both branches, so the button follows the data rather than the
			// layout default.
			aQuery.id(R.id.movieDetailYoutubeButton).getButton().setVisibility(View.VISIBLE);
			aQuery.id(R.id.movieDetailYoutubeButton).clicked(new BoxOfficeFirstClickListener2(this, movieTitleImdb));
		}
		
		final String flixsterLink = cm.getflixster_link();
		if(flixsterLink.contentEquals("-") || flixsterLink.contentEquals("")) {
			aQuery.id(R.id.movieDetailFlixsterButton).getButton().setVisibility(View.GONE);
		} else {
			aQuery.id(R.id.movieDetailFlixsterButton).getButton().setVisibility(View.VISIBLE);
			aQuery.id(R.id.movieDetailFlixsterButton).clicked(new BoxOfficeSecondClickListener2(this, flixsterLink));
		}
		
		final String imdbId = cm.getimdb_id();
		if(imdbId.contentEquals("-") || imdbId.contentEquals("")) {
			aQuery.id(R.id.movieDetailImdbButton).getButton().setVisibility(View.GONE);
		} else {
			aQuery.id(R.id.movieDetailImdbButton).getButton().setVisibility(View.VISIBLE);
			aQuery.id(R.id.movieDetailImdbButton).clicked(new BoxOfficeThirdClickListener2(this, imdbId));
		}
		
		// Unlike the three link buttons, this one is never hidden, and its listener gets the whole
		// ClientMovies object.
		aQuery.id(R.id.movieDetailMpickupButton).clicked(new BoxOfficeMoviesClickListener2(this, cm));

        /* Information */
        aQuery.id(R.id.movieDetailInformationLabelLeft1).text("MPAA RATING");
        // Value ids differ by row: rows 1 to 3 write into movieDetailInformationLabelRightN, while
        // rows 4 to 10 write into movieDetailInformationRightN.
        aQuery.id(R.id.movieDetailInformationLabelRight1).text(cm.getmpaa_rating());
        aQuery.id(R.id.movieDetailInformationLabelLeft2).text("RUNNING TIME");
        aQuery.id(R.id.movieDetailInformationLabelRight2).text(cm.getruntime());
        aQuery.id(R.id.movieDetailInformationLabelLeft3).text("RATINGS");
        aQuery.id(R.id.movieDetailInformationLabelRight3).text(cm.getratings());

        String synopsis = cm.getsynopsis();
        // Only the synopsis is normalized: it is trimmed, and a blank result such as "   " becomes
        // "-", the same placeholder the link buttons treat as empty. The other values are shown
        // exactly as the getters return them.
        synopsis = synopsis.trim();
        if(synopsis.equals("")) {
            synopsis = "-";
        }

        aQuery.id(R.id.movieDetailInformationLabelLeft4).text("SYNOPSIS");
        aQuery.id(R.id.movieDetailInformationRight4).text(synopsis);

        aQuery.id(R.id.movieDetailInformationLabelLeft5).text("CRITICS");
        aQuery.id(R.id.movieDetailInformationRight5).text(cm.getcritics_consensus());

        aQuery.id(R.id.movieDetailInformationLabelLeft6).text("GENRES");
        aQuery.id(R.id.movieDetailInformationRight6).text(cm.getgenres());

        aQuery.id(R.id.movieDetailInformationLabelLeft7).text("DIRECTOR");
        aQuery.id(R.id.movieDetailInformationRight7).text(cm.getabridged_directors());

        aQuery.id(R.id.movieDetailInformationLabelLeft8).text("CAST");
        aQuery.id(R.id.movieDetailInformationRight8).text(cm.getabridged_cast());

        aQuery.id(R.id.movieDetailInformationLabelLeft9).text("STUDIO");
        aQuery.id(R.id.movieDetailInformationRight9).text(cm.getstudio());

        aQuery.id(R.id.movieDetailInformationLabelLeft10).text("THEATER RELEASE");
        aQuery.id(R.id.movieDetailInformationRight10).text(cm.getrelease_dates_theater());
	}
	
	/**
	 * Without a connection only the need-connection dialog appears; otherwise the trailer search
	 * opens through an ACTION_VIEW intent in whichever app handles the URL.
	 */
	public static void openYoutubeTrailer(BoxOfficeDetail owner, String movieTitle) {
		if(!Connection.CekConn(owner)) {
			Connection.showNeedConnDialog(owner);
		} else {
			// Spaces become + and other reserved characters are percent-encoded. Example: "Iron Man"
			// gives q=iron+man+official+trailer and oq=Iron+Man. gl=ID is always sent as a fixed
			// parameter.
			String youtubeQuery = Uri.encode(movieTitle.toLowerCase() + " official trailer", " ");
			// Uri.encode with " " as an allowed character leaves spaces raw, so this replace can
			// turn them into "+" instead of %20.
			youtubeQuery = youtubeQuery.replace(" ", "+");
			String urlStr = "http://m.youtube.com/#/results?q=" + youtubeQuery + "&oq=" + Uri.encode(movieTitle, " ").replace(" ", "+") + "&gl=ID";
			
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
		}
	}
	
	/**
	 * The url is parsed exactly as given, with none of the "-" or empty checks that onCreate
	 * applies.
	 */
	public static void openUrl(BoxOfficeDetail owner, String url) {
		if(!Connection.CekConn(owner)) {
			Connection.showNeedConnDialog(owner);
		} else {
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
	
	public static void openImdbPage(BoxOfficeDetail owner, String imdbId) {
		if(!Connection.CekConn(owner)) {
			Connection.showNeedConnDialog(owner);
		} else {
			String urlStr = "http://m.imdb.com/title/tt" + imdbId + "/";
			
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
		}
	}
	
	/**
	 * Lets other classes reach the private AQuery through an activity instance.
	 */
	public static AQuery getAQuery(BoxOfficeDetail owner) {
		return owner.aQuery;
	}
	
	/**
	 * movie_type picks the tag appended to the title: 0 gives Upcoming, 1 gives Top Box Office,
	 * and any other value gives Opening This Week.
	 */
	public static void shareMovie(BoxOfficeDetail owner, ClientMovies cm) {
		if(!Connection.CekConn(owner)) {
			Connection.showNeedConnDialog(owner);
		} else {
			String ttl = cm.gettitle();
	        if (cm.getmovie_type() == 0) {
	            ttl = ttl + " [Upcoming]";
	        } else if (cm.getmovie_type() == 1) {
	            ttl = ttl + " [Top Box Office]";
	        } else{
	            ttl = ttl + " [Opening This Week]";
	        }
			// The body is the tagged title, " - ", the untrimmed synopsis and a fixed sign-off
			// line. The IMDb URL, built as in openImdbPage, follows, and imdb_id is used without
			// the "-" or empty test that onCreate applies.
			String textMsg = ttl + " - " + cm.getsynopsis() + "\n\nShared via MovPlex 3\n\n";
			String imdbUrl = "http://m.imdb.com/title/tt" + cm.getimdb_id() + "/";
			textMsg = textMsg + imdbUrl;
			
			// The tagged title is passed to ShareSocial.postText separately from the composed
			// body.
			ShareSocial.postText(owner, ttl, textMsg);
		}
	}
}
