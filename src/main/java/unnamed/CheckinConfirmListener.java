/*
 * Dialog button handler that posts a check-in entry for the fragment's current theater to a web
 * service. It starts from the default web-service parameters and adds the profile's user id and
 * full name plus the theater's id and name. It sends them through the fragment's query object, and
 * CheckinInsertCallback handles the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;

import java.util.Map;

public final class CheckinConfirmListener implements DialogInterface.OnClickListener {
	final CheckinFragment fragment;
	private final Profiles profiles;
	
	public CheckinConfirmListener(CheckinFragment fragment, Profiles profiles) {
  	this.fragment = fragment;
  	this.profiles = profiles;
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("UserId",profiles.getId());
		params.put("MovieId", "00000000-0000-0000-0000-000000000000");
		params.put("TheaterId",CheckinFragment.getTheaterId(fragment));
		params.put("LinesType",1);
		params.put("UserFullName",profiles.getFullName());
		params.put("MovieTitle","-");
		params.put("TheaterName",CheckinFragment.getTheater(fragment).getTheaterName());
		
		// While the request runs it shows the progress view with id my_progress, and it asks for a
		// gzip-encoded response whose body arrives as a String.
		CheckinFragment.getQuery(fragment).progress(R.id.my_progress)
		  .ajax("http://service.example/WebServiceHD/InsertTimeLines.php",params, String.class,
		    new CheckinInsertCallback(this).header("Accept-Encoding", "gzip"));
	}
}
