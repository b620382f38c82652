package X;

import android.support.v4.app.Fragment;

/** A watch-and-more screen's content: the video's controller, and whether its content is scrolling (not zero). */
public abstract class BaseWatchAndMoreFragment extends Fragment {
    public WatchAndMoreVideoController mVideoController;
    public int mScrollState;

    /** Whether the content took the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
