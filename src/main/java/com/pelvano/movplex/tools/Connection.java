/*
 * Two helpers for network access: CekConn asks the ConnectivityManager for the active network and
 * reports whether it is connected, and showNeedConnDialog tells the user when it is not.
 */
package com.pelvano.movplex.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvano.movplex.R;

/**
 * Checks for a network before the app calls the web service.
 */
public class Connection {

	public static boolean CekConn(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as offline rather than
		// causing an error.
		return network != null && network.isConnected();
	}

	/**
	 * Needs an Activity as its context, since it shows a dialog.
	 */
	public static void showNeedConnDialog(Context context) {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.error_con_title).setMessage(R.string.error_con_desc)
				.setPositiveButton(R.string.action_ok, null).show();
	}
}
