package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator;

/**
 * Parcelable creator that Android uses to rebuild the title indicator's saved state when views are
 * restored.
 */
public final class TitlePageSavedStateCreator implements Parcelable.Creator<TitlePageIndicator.SavedState> {
    @Override
    public TitlePageIndicator.SavedState createFromParcel(final Parcel parcel) {
        return new TitlePageIndicator.SavedState(parcel, (byte) 0);
    }

    @Override
    public TitlePageIndicator.SavedState[] newArray(final int size) {
        return new TitlePageIndicator.SavedState[size];
    }
}
