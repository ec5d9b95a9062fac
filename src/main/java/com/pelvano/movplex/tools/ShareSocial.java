/*
 * Builds share and mail intents and always routes them through a chooser, so the user picks the
 * app each time. The showtime share composes its text from one NewPlayingAt row and reuses
 * postText.
 */
package com.pelvano.movplex.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelvano.movplex.R;
import com.pelvano.movplex.models.NewPlayingAt;

/**
 * Hands text to the apps that can share or mail it.
 */
public class ShareSocial {

	public static void postText(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	/**
	 * Opens a new e-mail about the app; the user fills in the address.
	 */
	public static void sendFeedBack(Activity activity) {
		// ACTION_SENDTO with a bare mailto: URI narrows the choice to mail apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
		activity.startActivity(Intent.createChooser(intent, "Send feedback"));
	}

	public static void shareMovieShowtime(Activity activity, NewPlayingAt showtime) {
		// A movie, a theater and a time give "Movie @ Theater: time", and the movie name is also
		// used as the subject.
		postText(activity, showtime.getMovieName(), showtime.getMovieName() + " @ "
				+ showtime.getTheaterName() + ": " + showtime.getPlayingTime());
	}
}
