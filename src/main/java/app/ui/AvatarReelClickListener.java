package app.ui;

import android.view.View;

// A school member's avatar with a story ring: the member's story opens from the avatar.
public final class AvatarReelClickListener implements View.OnClickListener {
    public final ReportHost host;
    public final User user;
    public final ReelModel reel;
    public final SchoolUserViewHolder holder;

    public AvatarReelClickListener(ReportHost host, User user, ReelModel reel, SchoolUserViewHolder holder) {
        this.host = host;
        this.user = user;
        this.reel = reel;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ControllerRegistry.getOrCreate(this.host.fragment.getActivity(), this.host.session)
                .openReel(this.reel, 0, null, null, null, false, DirectConstants.UNKNOWN);
    }
}
