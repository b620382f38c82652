package app.ui;

import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

// The guest's live screen, which the co-broadcast's end and error runnables act on.
public final class CobroadcastFragmentHolder {
    public final IgLiveWithGuestFragment fragment;

    public CobroadcastFragmentHolder(IgLiveWithGuestFragment fragment) {
        this.fragment = fragment;
    }
}
