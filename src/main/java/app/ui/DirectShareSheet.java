package app.ui;

import android.support.v4.app.Fragment;

/** The direct share sheet. */
public class DirectShareSheet extends Fragment {
}
