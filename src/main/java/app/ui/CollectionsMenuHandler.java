/*
 * Handles the add button: a tap opens a name dialog whose OK trims the name and, when it is not
 * empty, posts it to collections/create/. On success the fragment's presenter reloads the first
 * page, which replaces the list. On failure a toast appears, but only while the fragment is
 * resumed. showCreateDialog is static, so another screen can ask for a name the same way with its
 * own callback.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The add button of the saved collections list: asks for a name, creates the collection and reloads the list. The
// collection creating screen (CreateCollectionActivity) asks the same way.
public final class CollectionsMenuHandler implements View.OnClickListener {
    private final SavedCollectionsListFragment fragment;
    private final UserSession userSession;

    public CollectionsMenuHandler(SavedCollectionsListFragment fragment, UserSession userSession) {
        this.fragment = fragment;
        this.userSession = userSession;
    }

    @Override
    public void onClick(View view) {
        showCreateDialog(view.getContext(), this.userSession, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                fragment.presenter.fetch(false);
            }

            @Override
            public void onFail(ApiError error) {
                // A fragment that is not resumed gets no toast.
                if (fragment.isResumed()) {
                    Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Asks for the new collection's name; OK creates it, and the callback hears the answer. */
    public static AlertDialog showCreateDialog(Context context, final UserSession userSession, final RequestCallback<Object> callback) {
        // The field is captured by the OK handler, which reads it only when OK is pressed; cancel
        // sends nothing.
        final EditText nameField = new EditText(context);
        nameField.setHint(R.string.collection_name);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.save_home_collection_feed_create_collection)
                .setView(nameField)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed first, so a name of spaces is treated as empty.
                        create(userSession, nameField.getText().toString().trim(), callback);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void create(UserSession userSession, String name, RequestCallback<Object> callback) {
        // An empty name sends no request, so the callback never hears back.
        if (name.isEmpty()) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.POST;
        builder.url = "collections/create/";
        builder.param("name", name);
        ApiRequest request = builder.build();
        request.callback = callback;
        RequestExecutor.execute(request);
    }
}
