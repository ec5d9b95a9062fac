package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Parcelable creator that Android uses to rebuild the circle indicator's saved state when views
 * are restored.
 */
public final class CirclePageSavedStateCreator implements Parcelable.Creator<CirclePageIndicator.SavedState> {
    @Override
    public CirclePageIndicator.SavedState createFromParcel(final Parcel parcel) {
        return new CirclePageIndicator.SavedState(parcel, (byte) 0);
    }

    @Override
    public CirclePageIndicator.SavedState[] newArray(final int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}
