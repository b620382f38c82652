package app.ui;

import android.support.v4.app.Fragment;

/** A web page's load, for the page fragment it shows in: a failed load says so there (WebErrorToastRunnable). */
public abstract class WebErrorToastHost {
    public Fragment fragment;
}
