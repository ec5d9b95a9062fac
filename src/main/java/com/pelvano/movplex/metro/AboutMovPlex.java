/*
 * Shows an about screen with an auto-rotating carousel of three remote cover images and buttons
 * for a trailer, sharing and a cover preview. onCreate sets up the flipper, adds the slides and
 * hands each button to a listener class. Those listeners call back through the static openTrailer,
 * shareApp and getFlipper methods. Both actions check the connection first and show the
 * need-connection dialog when offline.
 */
package com.pelvano.movplex.metro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;
import com.pelvano.movplex.tools.ShareSocial;

import unnamed.AboutFirstClickListener;
import unnamed.AboutSecondClickListener;
import unnamed.CoverPreviewClickListener3;

public class AboutMovPlex extends Activity{
	private ViewFlipper flipper;
	private AQuery query;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.metro_about_menu);      
		
		query = new AQuery(this);
		
		flipper = (ViewFlipper) findViewById(R.id.aboutMenuCoverFlipper);
		// The interval is in milliseconds, so each slide stays for 10 seconds.
		flipper.setFlipInterval(10000);
		flipper.setInAnimation(this, R.anim.slide_in);
		flipper.setOutAnimation(this, R.anim.slide_out);		
		flipper.setAutoStart(true);					
		Button coverPreview = (Button) findViewById(R.id.coverPreview);

		String imgUrl1 = "http://service.example/images/Android/hdpi/MovieCover/MovPlex3Update1_CoverBigThumb" + "1.jpg";
		String imgUrl2 = "http://service.example/images/Android/hdpi/MovieCover/MovPlex3Update1_CoverBigThumb" + "2.jpg";
		String imgUrl3 = "http://service.example/images/Android/hdpi/MovieCover/MovPlex3Update1_CoverBigThumb" + "3.jpg";

		addSlide(flipper, imgUrl1);
		addSlide(flipper, imgUrl2);
		addSlide(flipper, imgUrl3);

		query.id(R.id.aboutMenuBtn1).clicked(new AboutFirstClickListener(this));
		query.id(R.id.aboutMenuBtn2).clicked(new AboutSecondClickListener(this));
		
		coverPreview.setOnClickListener(new CoverPreviewClickListener3(this));		      
    }    
    
    public static void openTrailer(AboutMovPlex context){
		if (!Connection.CekConn(context)) {
			Connection.showNeedConnDialog(context);
		} else {
			if (!"http://www.youtube.com/watch?v=DDveA8gKYVQ".contentEquals("-")) {
				// ACTION_VIEW lets the system choose an app that can open the trailer address.
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.youtube.com/watch?v=DDveA8gKYVQ"));
				context.startActivity(i);
			}
		}    	
    }

    public static void shareApp(AboutMovPlex context){
		if (!Connection.CekConn(context)) {
			Connection.showNeedConnDialog(context);
		} else {
			// Sends the localized share title and app description text through ShareSocial.
			ShareSocial.postText(context,context.getString(R.string.menu_share),
					context.getString(R.string.share_app_desc));
		}    	
    }
    
    public static ViewFlipper getFlipper(AboutMovPlex context){
    	return context.flipper;
    }
    
	private void addSlide(ViewFlipper flipper, String image) {
		// Inflated without a parent, so the layout params must be set explicitly below.
		View v = LayoutInflater.from(this).inflate(R.layout.slide_cover, null);
		AQuery aqSlide = new AQuery(v);

		int screenWidth = General.getScreenWidth(this);
		// The slide height is derived from the screen width, so every slide fills the width at the
		// same height.
		int flipperHeight = General.getFlipperHeight(screenWidth);		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,
    			flipperHeight);
    	
    	//set background cover frame menu
    	aqSlide.id(R.id.slideCoverContainer).getView().setBackgroundColor(MetroColor.MAINMENU_ABOUT);    	
    	aqSlide.id(R.id.slideCoverContainer).getView().setLayoutParams(lp);
    	// The two true flags turn on AQuery's memory and file caches. The image is scaled to
    	// screen width, with no fallback resource and a fade-in only when it comes from the
    	// network.
    	aqSlide.id(R.id.slideCoverImage).image(image, true, true,
				screenWidth, 0, null, AQuery.FADE_IN_NETWORK);
		flipper.addView(v);
	}    
    

}
