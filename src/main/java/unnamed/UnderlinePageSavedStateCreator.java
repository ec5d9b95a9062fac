package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * Parcelable creator that Android uses to rebuild the underline indicator's saved state when views
 * are restored.
 */
public final class UnderlinePageSavedStateCreator implements Parcelable.Creator<UnderlinePageIndicator.SavedState> {
    @Override
    public UnderlinePageIndicator.SavedState createFromParcel(final Parcel parcel) {
        return new UnderlinePageIndicator.SavedState(parcel, (byte) 0);
    }

    @Override
    public UnderlinePageIndicator.SavedState[] newArray(final int size) {
        return new UnderlinePageIndicator.SavedState[size];
    }
}
