package app.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.ModalActivity;

// Starts the import of the address book: asks for the contacts permission if needed, then opens find friends on the viewer's contacts.
public final class ContactImporter {
    private ContactImporter() {
    }

    public static void launch(UserSession session, BaseFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (!ContactsPermissionChecker.hasPermission(activity, session)) {
            // Allowed, find friends opens as it does when the permission is already held; refused, nothing opens.
            PermissionUtil.requestPermissions(activity, states -> {
                if (states.get(Manifest.permission.READ_CONTACTS) == PermissionState.GRANTED) {
                    launch(session, fragment);
                }
            }, Manifest.permission.READ_CONTACTS);
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, session.userId);
        arguments.putString("find_friends_entry_point", "CONTACT_IMPORTER");
        // Find friends refuses to start without a search session id.
        arguments.putString("find_friends_session_id", java.util.UUID.randomUUID().toString());
        FragmentNavigator navigator = new FragmentNavigator(activity);
        navigator.setFragmentWithArgs((BaseFragment) ModalActivity.createFragment("app.ui.FindFriendsFragment"), arguments);
        navigator.replace();
    }
}
