/*
 * Acts on the avatar action dialog: index 1 clears the image, and any other index opens the image
 * picker to change it.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.metro.RegisterUser;

public final class PhotoOptionsListener implements DialogInterface.OnClickListener {
	
	final RegisterUser user;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		
			case 1:
				
				// With no drawable left, the next avatar tap in PhotoClickListener2 skips this
				// dialog.
				RegisterUser.getAvatarView(user).setImageDrawable(null);
				break;
				
			default:
				
				// change
				RegisterUser.openImagePicker(user);
				break;
				
		}
		
	}
	
	public PhotoOptionsListener(RegisterUser user) {
		this.user = user;
	}
	
}
