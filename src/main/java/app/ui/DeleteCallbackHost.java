package app.ui;

import android.support.v4.app.FragmentActivity;

// The screen a request's error callback shows its message in.
public interface DeleteCallbackHost {
    FragmentActivity getActivity();
}
