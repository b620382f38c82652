package app.ui;

import android.view.View;

import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

// The co-broadcast's end screen's Done: the guest's screen closes, back to the live it watched.
public final class DoneButtonListener implements View.OnClickListener {
    public final IgLiveWithGuestFragment fragment;

    public DoneButtonListener(IgLiveWithGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IgLiveWithGuestFragment.close(this.fragment, true, null);
    }
}
