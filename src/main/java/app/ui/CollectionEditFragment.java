/*
 * onCreate reads the collection from the arguments and builds a session from the modal activity's
 * user id. onCreateView shows a single EditText filled with the current name. The action bar's
 * Done button calls save, which posts the trimmed name. On success the collection object takes the
 * new name and the screen pops back; on failure a toast shows if the screen is still resumed.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dalnera.modal.ModalActivity;
import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

// Renames a saved collection (collections/<id>/edit/), opened by the collection options menu's "Edit collection".
public final class CollectionEditFragment extends BaseFragment implements AnalyticsModule, ActionBarConfigurator {
    public SavedCollection collection;
    public EditText nameField;
    private UserSession session;

    @Override
    public String getModuleName() {
        return "collection_edit";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The collection must be in the arguments under this key, because onCreateView reads its
        // name straight away.
        this.collection = this.mArguments.getParcelable("collection_to_edit");
        // Pushed over the collection's posts in the same modal, so the session is the modal's.
        Bundle ids = new Bundle();
        ids.putString(SessionFactory.USER_ID_KEY, getActivity().getIntent().getStringExtra(ModalActivity.EXTRA_USER_ID));
        this.session = SessionFactory.fromArguments(ids);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitle(R.string.save_home_collection_edit_title);
        actionBar.setBackButtonVisible(true);
        ActionBarHelper.setPrimaryButton(actionBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        }, R.string.done);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.nameField = new EditText(inflater.getContext());
        this.nameField.setHint(R.string.collection_name);
        this.nameField.setText(this.collection.name);
        return this.nameField;
    }

    public void save() {
        // The name is trimmed, so "  Trips " is sent as "Trips". A blank or whitespace-only name
        // sends no request and leaves the screen open.
        final String name = this.nameField.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.POST;
        // The collection's id goes into the path, so this edits exactly the collection passed in
        // the arguments.
        builder.url = "collections/" + this.collection.id + "/edit/";
        builder.param("name", name);
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The name changes only after the request succeeds, so a failed request leaves the
                // collection's name as it was.
                collection.name = name;
                // A response that arrives while the screen is paused leaves the screen in place
                // instead of popping the back stack.
                if (isResumed()) {
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (isResumed()) {
                    Toast.makeText(getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
                }
            }
        };
        RequestExecutor.execute(request);
    }
}
