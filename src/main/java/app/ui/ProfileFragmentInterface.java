package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;

// The profile screen of the signed-in user: the user detail screen shown for oneself, whose action bar's options
// button opens the settings (the single list, or the categories of the redesign).
public class ProfileFragmentInterface extends UserDetailFragment implements ActionBarConfigurator {
    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle(this.userSession.getUser() != null ? this.userSession.getUser().getUsername() : "");
        actionBarHelper.setBackButtonVisible(false);
        actionBarHelper.createFromSpec(ActionBarButtonType.OVERFLOW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String settings = ExperimentHelper2.settingsRedesign.get(ProfileFragmentInterface.this.userSession) ? "app.ui.SettingsCategoryFragment" : "app.ui.UserOptionsFragment";
                new ModalLauncher(ModalActivity.class, settings, new Bundle(), view.getContext(), ProfileFragmentInterface.this.userSession.userId).launch();
            }
        });
    }
}
