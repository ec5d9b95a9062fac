/*
 * Builds the About screen: a self-advancing image carousel with a show/hide toggle and swipe
 * handling, plus two action buttons. onCreateView wires all of it and hands this fragment to the
 * listener classes it creates. The static helpers take the fragment as an argument so outside code
 * can get its flipper, restore its animations, open the video picker, launch a video or share
 * text. The video and share actions first check for a network connection and show a prompt instead
 * when there is none.
 */
package com.pelvano.movplex.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.ShareSocial;

import unnamed.AboutLayoutToggleListener;
import unnamed.AboutTouchListener;
import unnamed.AboutFirstActionListener;
import unnamed.AboutSecondActionListener;
import unnamed.AboutDialogClickListener;
import unnamed.AboutGestureListener;

public class AboutMovPlexFragment extends Fragment {

	/**
	 * AQuery bound to the inflated root view, used to find and wire the two buttons.
	 */
	private AQuery query;
	/**
	 * Set in onCreateView. Before then it is null, so getFlipper returns null and refreshFlipper
	 * cannot work.
	 */
	private ViewFlipper flipper;
	
	public static ViewFlipper getFlipper(AboutMovPlexFragment instance) {
		return instance.flipper;
	}
	
	/**
	 * Instance method that returns a brand-new fragment. Nothing is copied from the receiver.
	 */
	public AboutMovPlexFragment newInstance() {
		return new AboutMovPlexFragment();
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
        View view = inflater.inflate(R.layout.about_movplex_layout, container, false);
        query = new AQuery(view);
        
        //Set Flipper
        flipper = (ViewFlipper) view.findViewById(R.id.navigationFlipper);
        // Pages advance every 10000 ms, that is ten seconds. setAutoStart starts flipping once the
        // flipper is attached to the window.
        flipper.setFlipInterval(10000);
        setFlipperAnimations();
        flipper.setAutoStart(true);
        
        //Set Toggler Button
        ToggleButton slide = (ToggleButton) view.findViewById(R.id.toggleShowHide);
        // The collapsed height is 39 passed through General.getPixelRation, and the expanded
        // height wraps its content. The toggle listener receives both layouts.
        final FrameLayout.LayoutParams lpHide = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, General.getPixelRation(39));
        final FrameLayout.LayoutParams lpShow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        slide.setOnClickListener(new AboutLayoutToggleListener(this, slide, lpHide, lpShow));
        
        // Set Gesture Listener
        final GestureDetector gestureFlipper = new GestureDetector(MovPlex.getAppContext(), new AboutGestureListener(this));
        // Touches on the flipper go to AboutTouchListener together with this detector, whose
        // gesture callbacks go to AboutGestureListener.
        flipper.setOnTouchListener(new AboutTouchListener(this, gestureFlipper));
        
        //Flipper Action
        String flipperImage1 = "http://cdn.example/images/Android/hdpi/MovieCover/MovPlex3About_CoverBigThumb" + "1.jpg";
        String flipperImage2 = "http://cdn.example/images/Android/hdpi/MovieCover/MovPlex3About_CoverBigThumb" + "2.jpg";
        String flipperImage3 = "http://cdn.example/images/Android/hdpi/MovieCover/MovPlex3About_CoverBigThumb" + "3.jpg";
        addFlipperPage(flipper, flipperImage1);
        addFlipperPage(flipper, flipperImage2);
        addFlipperPage(flipper, flipperImage3);
        
        //Button Click Event
        query.id(R.id.aboutMovPlexSync).clicked(new AboutFirstActionListener(this));
    	// The aboutMovPlexSync and aboutMovPlexFeature buttons each get a listener that holds this
    	// fragment.
    	query.id(R.id.aboutMovPlexFeature).clicked(new AboutSecondActionListener(this));
	    	
        return view;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	public static void showVideoHowToDialog(AboutMovPlexFragment instance) {
		// Items come from the video_how_to_arrays resource, and the clicked position is reported
		// to AboutDialogClickListener.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(instance.getActivity(), R.array.video_how_to_arrays, android.R.layout.select_dialog_item);
		
		AlertDialog.Builder dialogVideo = new AlertDialog.Builder(instance.getActivity());
        dialogVideo.setTitle("Select Video How To");
        dialogVideo.setAdapter(adapter, new AboutDialogClickListener(instance));
        final AlertDialog dialog = dialogVideo.create();
	    dialog.show();
	}
	
	public static void playVideo(AboutMovPlexFragment instance, int position) {
		String videoId = "";
		// Without a connection, only the need-connection dialog is shown and no activity starts.
		if(!Connection.CekConn(instance.getActivity())) {
			Connection.showNeedConnDialog(instance.getActivity());
		} else {
			// Positions 0 to 5 each pick a fixed video ID. Any other position, such as 6 or -1,
			// falls to the default ID.
			switch(position) {
        	case 0 :
        		videoId = "99h7Fj4J1UY";
            	break;
        	case 1 :
        		videoId = "e_Pi9sHKMd8";
            	break;
        	case 2 : 
        		videoId = "OnCZiy9p908";
            	break;
        	case 3 : 
        		videoId = "rSlz0QGG0X4";
            	break;
        	case 4 : 
        		videoId = "sy8plW_X3oc";
            	break;
        	case 5 : 
        		videoId = "zS8QPdnki_s";
            	break;
        	default : //default
        		videoId = "Jcv3YXLJcZI";
            	break;
    		}
			
    		if(!videoId.contentEquals("-")) {
    			// Opens the watch URL with ACTION_VIEW, so the system picks a browser or video app
    			// to handle it.
    			instance.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
    		}
		}
	}
	
	public static void shareText(AboutMovPlexFragment instance) {
        // Uses the same connection check as playVideo.
        if(!Connection.CekConn(instance.getActivity())) {
        	Connection.showNeedConnDialog(instance.getActivity());
        } else {
        	String message = instance.getActivity().getString(R.string.share_message_movplex);
        	String emailSubject = instance.getActivity().getString(R.string.share_email_movplex);
        	// The subject and body come from string resources, so they follow the device locale.
        	ShareSocial.postText(instance.getActivity(), emailSubject, message);
        }
 	}
	
	//Private Method
	private void addFlipperPage(ViewFlipper flipper, String imageUrl) {
		// Inflated with no parent, so the page gets no layout params from the flipper. The core
		// view's size is set explicitly below.
		View flipperView = LayoutInflater.from(MovPlex.getAppContext()).inflate(R.layout.activity_custom_gallery, null);
    	final AQuery queryFlipper = new AQuery(flipperView);
		int screenWidth = General.getScreenWidth(this.getActivity());
		// The height is derived from the screen width by General.getFlipperHeight, so page size
		// scales with screen width.
		int flipperHeight = General.getFlipperHeight(screenWidth);
		LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(screenWidth, flipperHeight);
		queryFlipper.id(R.id.flipperCore).getView().setLayoutParams(linear);
    	// AQuery caches the image in memory and on file and scales it to the screen width. It uses
    	// no fallback or preset and fades the image in only when it is fetched from the network.
    	queryFlipper.id(R.id.flipperImage).image(imageUrl, true, true, screenWidth, 0, null, AQuery.FADE_IN_NETWORK);
    	// About pages carry no caption, so the text view is cleared.
    	queryFlipper.id(R.id.flipperText).text("");
    	flipper.addView(flipperView);
    }
	
	//Restore Flipper Animations
	public static void refreshFlipper(AboutMovPlexFragment instance) {
		// Reapplies the left_in/left_out pair. It works only after onCreateView has set the
		// flipper.
		instance.setFlipperAnimations();
	}
	
	private void setFlipperAnimations() {
		flipper.setInAnimation(MovPlex.getAppContext(), R.anim.left_in);
		flipper.setOutAnimation(MovPlex.getAppContext(), R.anim.left_out);
	}

}
