/*
 * Handles a tap on the avatar. If a picture is already shown, it offers the photo options.
 * Otherwise it goes straight to the image picker.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.RegisterUser;

public final class PhotoClickListener implements View.OnClickListener {
	final RegisterUser user;

	public PhotoClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final View v) {
		if (RegisterUser.getAvatarView(user).getDrawable() != null)
			RegisterUser.showPhotoOptions(user);
		else
			RegisterUser.pickImage(user);
	}
}
