package app.ui;

import android.os.Bundle;
import android.view.View;

// The free-data video banner: opens the drawer where the video autoplay choice is made.
public final class BannerClickListener implements View.OnClickListener {
    public final UserSession userSession;

    public BannerClickListener(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final void onClick(View view) {
        VideoSettingsDrawerFragment drawer = new VideoSettingsDrawerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, this.userSession.getUserId());
        drawer.setArguments(arguments);
        BottomSheetPresenter.from(view.getContext()).show(drawer);
    }
}
