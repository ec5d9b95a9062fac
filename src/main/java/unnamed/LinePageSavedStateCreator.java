package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator;

/**
 * Parcelable creator that Android uses to rebuild the line indicator's saved state when views are
 * restored.
 */
public final class LinePageSavedStateCreator implements Parcelable.Creator<LinePageIndicator.SavedState> {
    @Override
    public LinePageIndicator.SavedState createFromParcel(final Parcel parcel) {
        return new LinePageIndicator.SavedState(parcel, (byte) 0);
    }

    @Override
    public LinePageIndicator.SavedState[] newArray(final int size) {
        return new LinePageIndicator.SavedState[size];
    }
}
