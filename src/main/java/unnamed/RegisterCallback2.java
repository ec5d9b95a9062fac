/*
 * Handles the HTTP reply to the registration request. A 200 status passes the body to a new
 * RegisterUserTask; any other status cancels the user's AQuery ajax calls and shows no message.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.metro.RegisterUser;

public final class RegisterCallback2 extends AjaxCallback<String> {
	
	final RegisterUser user;
	
	@Override
	public final void callback(String url, String data, AjaxStatus status) {
		
		
		if (status.getCode() == 200) {
			
			RegisterUserTask task = new RegisterUserTask(user, data);
			task.execute();
			
		} else {
			
			RegisterUser.getQuery(user).ajaxCancel();
			
		}
		
	}
	
	public RegisterCallback2(RegisterUser user) {
		super();
		this.user = user;
	}
	
}
