package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mutable holder with public fields; every field is null until something assigns it.
 */
public final class FragmentSnapshot {

    public Object context;
    public ArrayList<Fragment> fragments;
    public SparseArrayCompat<RetainedEntry> fragmentsByIndex;
    public Object host;
    public HashMap<String, Object> extras;
}
