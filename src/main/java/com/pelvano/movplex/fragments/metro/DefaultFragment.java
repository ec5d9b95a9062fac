/*
 * Shows one centred text label in a fragment. newInstance stores the label in the arguments
 * bundle, and onCreateView reads it back from there, so the label survives the fragment being
 * recreated from its arguments.
 */
package com.pelvano.movplex.fragments.metro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A placeholder page that shows only its label, for pager tabs with no page of their own.
 */
public class DefaultFragment extends Fragment {

	public static DefaultFragment newInstance(String label) {
		DefaultFragment fragment = new DefaultFragment();
		Bundle args = new Bundle();
		args.putString("label", label);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built in code rather than inflated. It needs the "label" argument, which
		// only newInstance sets.
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setText(getArguments().getString("label"));
		return text;
	}
}
