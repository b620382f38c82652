package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.dalnera.creation.fragment.FollowersShareFragment;

// The share screen's account spinner: shown while more than one account is signed in; the account picked in it is the
// one the post goes out as.
public final class ShareSpinnerHelper {
    public final Context context;
    public final AdapterView.OnItemSelectedListener listener;
    public ShareSpinnerAdapter adapter;

    public ShareSpinnerHelper(final FollowersShareFragment fragment) {
        this.context = fragment.getContext();
        this.listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fragment.post.getShareSettings().selectedUserId = ((User) adapter.getItem(position)).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    public static boolean shouldShow(MediaItem post) {
        return LoggedInAccounts.INSTANCE.isEnabled();
    }
}
