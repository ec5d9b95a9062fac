/*
 * Handles a choice in the photo options dialog. Item 1 clears the avatar; every other index opens
 * the image picker.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.RegisterUser;

public final class PhotoDialogClickListener implements DialogInterface.OnClickListener {
	final RegisterUser user;

	public PhotoDialogClickListener(final RegisterUser user) {
		this.user = user;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		switch (item) {
		case 1:
			// With the drawable gone, the next avatar tap goes straight to the picker through
			// PhotoClickListener.
			RegisterUser.getAvatarView(user).setImageDrawable(null);
			break;
		default:
			RegisterUser.pickImage(user);
			break;
		}
	}
}
