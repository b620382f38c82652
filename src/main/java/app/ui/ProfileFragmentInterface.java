package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;

// The profile screen of the signed-in user: the user detail screen shown for oneself, whose action bar's options
// button opens the settings list.
public class ProfileFragmentInterface extends UserDetailFragment implements ActionBarConfigurator {
    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle(this.userSession.getUser() != null ? this.userSession.getUser().getUsername() : "");
        actionBarHelper.setBackButtonVisible(false);
        actionBarHelper.createFromSpec(ActionBarButtonType.OVERFLOW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ModalLauncher(ModalActivity.class, "app.ui.UserOptionsFragment", new Bundle(), view.getContext(), ProfileFragmentInterface.this.userSession.userId).launch();
            }
        });
    }
}
