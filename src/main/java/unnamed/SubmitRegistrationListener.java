package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;
import com.pelvano.movplex.tools.Connection;

public final class SubmitRegistrationListener implements View.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(View v) {

        // Check Internet Connection first
		// Registration is sent only with a connection; otherwise the shared need-connection dialog
		// is shown.
		if (Connection.CekConn(user)){
			
			RegisterUser.register(user);
			
		}else{
			
			Connection.showNeedConnDialog(user);
			
		}
		
	}
	
	public SubmitRegistrationListener(RegisterUser user) {
		this.user = user;
	}

	
}
