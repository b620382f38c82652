package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The add button of the saved collections list: asks for a name, creates the collection and reloads the list.
public final class CollectionsMenuHandler implements View.OnClickListener {
    private final SavedCollectionsListFragment fragment;
    private final UserSession userSession;

    public CollectionsMenuHandler(SavedCollectionsListFragment fragment, UserSession userSession) {
        this.fragment = fragment;
        this.userSession = userSession;
    }

    @Override
    public void onClick(View view) {
        final EditText nameField = new EditText(view.getContext());
        nameField.setHint(R.string.collection_name);
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.save_home_collection_feed_create_collection)
                .setView(nameField)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        create(nameField.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void create(String name) {
        if (name.isEmpty()) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        builder.url = "collections/create/";
        builder.param("name", name);
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                fragment.presenter.fetch(false);
            }

            @Override
            public void onFail(ApiError error) {
                if (fragment.isResumed()) {
                    Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, 0).show();
                }
            }
        };
        RequestExecutor.execute(request);
    }
}
