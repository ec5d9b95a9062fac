/*
 * Shows the changelog screen; onCreate only sets the changelog layout.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.os.Bundle;

public class ChangeLog extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changelog);
    }
}
