package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.save.model.SavedCollection;

// Opens the screens that the saved collections list leads to.
public class NavigationHelper {
    public static final NavigationHelper instance = new NavigationHelper();
    public static final NavigationHelper INSTANCE = instance;

    // Called before a screen is pushed from the collection's posts; nothing is held over to the next screen.
    /** The same, for a screen in this context. */
    public void prepare(android.content.Context context) {
        prepare();
    }

    public void prepare() {
    }

    // Opens the collection's posts over the current screen (CollectionFeedFragment).
    public void openCollection(Activity activity, UserSession userSession, SavedCollection collection) {
        Bundle arguments = new Bundle();
        arguments.putString("collection_id", collection.id);
        arguments.putString("collection_name", collection.name);
        new ModalLauncher(ModalActivity.class, "app.ui.CollectionFeedFragment", arguments, activity, userSession.userId).launch();
    }

    /** A code was sent again to the phone (its dialling code and number joined): the code step on screen names it. */
    public void start(android.support.v4.app.FragmentActivity activity, String phoneNumber, FindFriendsSearchEvent step, boolean fromLogin) {
        android.support.v4.app.Fragment shown = activity.getSupportFragmentManager().findFragmentById(info.greensoft.igplus.R.id.layout_container_main);
        if (shown instanceof ConfirmationCodeFragment && ((ConfirmationCodeFragment) shown).titleView != null) {
            ((ConfirmationCodeFragment) shown).showNumber(phoneNumber);
        }
    }
}
