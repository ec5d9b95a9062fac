/*
 * Avatar tap handler: when an image is already shown it opens RegisterUser's action dialog, and
 * when the view has no drawable it goes straight to the image picker.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.RegisterUser;

public final class PhotoClickListener2 implements View.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(View v) {
		
		if (RegisterUser.getAvatarView(user).getDrawable() != null) {
			
			RegisterUser.showActionDialog(user);
			
		} else {
			
			RegisterUser.openImagePicker(user);
			
		}
		
	}
	
	public PhotoClickListener2(RegisterUser user) {
		this.user = user;
	}
	
}
