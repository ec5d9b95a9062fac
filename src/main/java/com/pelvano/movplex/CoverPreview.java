/*
 * Shows one movie cover at full size, with buttons to save or share it. onCreate reads the
 * MovieTitle, CoverUrl and OrderNo extras, darkens the title bar, loads the image with a progress
 * view, and gives both listeners the cover address. saveCover copies AQuery's cached image into a
 * folder on external storage. shareCover asks AQuery for a shareable file and opens a chooser.
 * Both build the file name from the title and orderNo through buildFileName.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.pelvano.movplex.tools.General;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CoverPreviewSaveListener;
import unnamed.CoverPreviewShareListener;

public class CoverPreview extends Activity {
	
	private AQuery query;
	private String movieTitle, orderNo;
	/**
	 * Used both as a path under the external storage root and as the argument to
	 * createDirIfNotExists; it starts and ends with /.
	 */
	private String savedDirectory = "/MovPlex_Saved/";

	public static AQuery getQuery(CoverPreview cp) {
		return cp.query;
	}

	public static String getMovieTitle(CoverPreview cp) {
		return cp.movieTitle;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_image);

        // Recolours the parent of the window's title view black. Without a title view or a View
        // parent, nothing changes.
        View rootView =  getWindow().findViewById(android.R.id.title);
        if(rootView!=null){
            ViewParent viewParent = rootView.getParent();
            if(viewParent!=null && viewParent instanceof View){
                View parentView = (View)viewParent;                   
                parentView.setBackgroundColor(Color.BLACK);
            }
        }
        
        query = new AQuery(this);
        
        movieTitle				= (String)getIntent().getSerializableExtra("MovieTitle");
        String movieCover		= (String)getIntent().getSerializableExtra("CoverUrl");
        orderNo					= (String)getIntent().getSerializableExtra("OrderNo");
        // Defaults to "01" so every saved or shared file name carries a suffix.
        if (orderNo == null) {
        	orderNo = "01";
        }

        this.setTitle(movieTitle.toUpperCase());
        // The image is loaded without memory cache but with file cache, at target width 800.
        // saveCover later looks the image up in that file cache.
        query.id(R.id.pre_iv_cover).progress(R.id.progress_covers)
			.image(movieCover, false, true, 800, 0);
        query.id(R.id.pre_btn_save).clicked(new CoverPreviewSaveListener(this, movieCover));
        query.id(R.id.pre_btn_share).clicked(new CoverPreviewShareListener(this, movieCover));
	}
	
	public static void shareCover(CoverPreview cp, String movieTitle, String movieCover) {
		// When AQuery returns no file, nothing is shared and no message is shown.
		File f = cp.query.makeSharedFile(movieCover, cp.buildFileName(movieTitle) + ".jpg");
		if (f != null) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/jpeg");
			i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			cp.startActivity(Intent.createChooser(i, "Share Via"));
		}
	}
	
	/**
	 * "Star Wars: Episode's" with orderNo "01" loses the colon and the quote, then its spaces
	 * become underscores and it is lowercased, giving "star_wars_episodes_01".
	 */
	private String buildFileName(String movieTitle) {
		String s = movieTitle.replace(":", "").replace("'", "")
						.replace("\"", "").replace(" ", "_").toLowerCase();
		return s + "_" + orderNo;
	}
	
	public static void saveCover(CoverPreview cp, String movieTitle, String movieCover) {
		boolean isSuccess = false;
		// f is null when the image is not in the file cache; then copyFile is skipped and no toast
		// appears.
		File f 				= cp.query.getCachedFile(movieCover);
		String fileName 	= cp.buildFileName(movieTitle);
		String storageRoot 	= Environment.getExternalStorageDirectory().toString();
		
		General.createDirIfNotExists(cp.savedDirectory);

		String dirPath 		= storageRoot + cp.savedDirectory;
		File file 			= new File(dirPath, "/" + fileName + ".jpg");
		
		if (f != null) {
			isSuccess = copyFile(f.toString(), file.toString());
		}
		
		if (isSuccess) {
    		Toast.makeText(cp, "Image has been successfully stored in /sdcard" + cp.savedDirectory, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of file. The destination is created
	 * or truncated when it is opened. Returns false when a file cannot be opened, read or written.
	 */
	private static boolean copyFile(String src, String dst) {
		FileInputStream inStream;
		try {
			inStream = new FileInputStream(src);
			FileOutputStream outStream = new FileOutputStream(dst);
		    
		    byte[] buffer = new byte[1024];
	        int read;
	        do {
	            read = inStream.read(buffer);
	            if (read <= 0) {
	                break;
	            }
	            outStream.write(buffer, 0, read);
	        } while (true);
		    outStream.flush();
		    outStream.close();
			inStream.close();
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		return true;
	}
}
