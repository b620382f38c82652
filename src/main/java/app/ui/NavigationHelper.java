package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.save.model.SavedCollection;

// Opens the screens that the saved collections list leads to.
public class NavigationHelper {
    public static final NavigationHelper instance = new NavigationHelper();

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
}
