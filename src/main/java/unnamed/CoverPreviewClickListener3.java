package unnamed;

import android.content.Intent;
import android.view.View;

import com.pelvano.movplex.CoverPreview;
import com.pelvano.movplex.metro.AboutMovPlex;

/**
 * Opens the cover currently shown in the flipper in the preview screen.
 */
public final class CoverPreviewClickListener3 implements View.OnClickListener
{
	final AboutMovPlex activity;
	
	public CoverPreviewClickListener3(AboutMovPlex act)
	{
		activity = act;
	}
	
	@Override
	public final void onClick(View v) 
	{
		Intent i = new Intent(activity, CoverPreview.class);
		i.putExtra("MovieTitle", "MOVPLEX");
		// The child index picks the image: 0 has no suffix, while 1 and 2 add "2" and "3". OrderNo
		// is the index plus one, zero-padded. Any other child opens nothing.
		switch (AboutMovPlex.getFlipper(activity).getDisplayedChild()) 
		{
			case 0:
				i.putExtra("CoverUrl", "http://cinema.example/images/Android/hdpi/MovieCover/"+"MovPlex3Update1_CoverBig"+".jpg");
				i.putExtra("OrderNo", "01");
				activity.startActivity(i);
				break;
			case 1:
				i.putExtra("CoverUrl", "http://cinema.example/images/Android/hdpi/MovieCover/"+"MovPlex3Update1_CoverBig"+"2.jpg");
				i.putExtra("OrderNo", "02");
				activity.startActivity(i);
				break;
			case 2:
				i.putExtra("CoverUrl", "http://cinema.example/images/Android/hdpi/MovieCover/"+"MovPlex3Update1_CoverBig"+"3.jpg");
				i.putExtra("OrderNo", "03");
				activity.startActivity(i);
				break;
			default: break;
		}
	}

}
