/*
 * Reads the account and thread id from its arguments, shows a list under a loading state, and
 * fetches the thread on each resume, handing success or failure to ThreadMenuLoader. Static
 * helpers build the group icon and the view-profile row and redraw the list, and the editor
 * listener renames the thread from the name field.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.ui.listview.EmptyStateView;

import info.greensoft.igplus.R;

// The details of a direct thread: its name, mute switches, members and the rows to leave it, built by ThreadMenuLoader.
public class DirectThreadDetailsFragment extends ListViewFragment implements TextWatcher, TextView.OnEditorActionListener {
    public UserSession session;
    public String threadId;
    public DirectThread thread;
    public DirectThreadKey lastThreadKey;
    public Drawable groupIcon;
    public EmptyStateView emptyStateView;
    public ThreadMenuAdapter adapter;
    public EditTextRowModel groupNameRow;
    public boolean readOnly;
    public boolean canLeave = true;

    @Override
    public String getModuleName() {
        return "direct_thread_detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments already set on the field win over getArguments(); with neither, the session
        // and thread id stay null.
        Bundle arguments = this.mArguments != null ? this.mArguments : getArguments();
        if (arguments != null) {
            this.session = SessionFactory.fromArguments(arguments);
            this.threadId = arguments.getString("DirectThreadDetailsFragment.THREAD_ID");
            // A missing read-only flag reads as false.
            this.readOnly = arguments.getBoolean("DirectThreadDetailsFragment.READ_ONLY");
        }
    }

    // The rows' list, with the empty state that shows while the thread loads or when it fails.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A FrameLayout stacks the empty state view over the list view.
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.addView(super.onCreateView(inflater, view, savedInstanceState));
        this.emptyStateView = new EmptyStateView(inflater.getContext());
        // Shown as loading from the start.
        this.emptyStateView.setState(EmptyStateType.LOADING);
        view.addView(this.emptyStateView);
        // Created before any thread loads, so the list starts empty.
        this.adapter = new ThreadMenuAdapter(inflater.getContext());
        ((ListView) view.findViewById(android.R.id.list)).setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume forces a fresh load, so changes made elsewhere show on return.
        loadThread(this, true);
    }

    // The thread from the backend; its rows are built by ThreadMenuLoader.
    public static void loadThread(DirectThreadDetailsFragment fragment, boolean forceRefresh) {
        ThreadMenuLoader loader = new ThreadMenuLoader(fragment, forceRefresh);
        // The thread id fills the path's placeholder, and the cache is disabled so a cached
        // response is not reused.
        ApiRequest request = new ApiRequestBuilder(fragment.session).path("direct_v2/threads/%s/", fragment.threadId).responseType(DirectThreadResponse.class).disableCache().build();
        request.callback = new RequestCallback<DirectThreadResponse>() {
            @Override
            public void onSuccess(DirectThreadResponse response) {
                // A successful response with no thread is handled as a failure.
                if (response.thread == null) {
                    loader.onLoadFailed();
                } else {
                    loader.onThreadLoaded(response.thread);
                }
            }

            @Override
            public void onFail(ApiError error) {
                loader.onLoadFailed();
            }
        };
        RequestExecutor.schedule(request);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    // The group name field's done key renames the thread.
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only a key-down, or an action with no key event as from the keyboard's done button,
        // renames; other key actions are consumed with nothing done.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // The field's text is passed on as it stands.
        ThreadTitleUpdater.updateTitle(this.session, getContext(), this.threadId, view.getText().toString());
        return true;
    }

    // The thread's icon: a grey tile with the first letter of its title.
    public static Drawable createGroupIcon(DirectThreadDetailsFragment fragment) {
        String title = fragment.thread != null ? fragment.thread.getThreadTitle() : null;
        // An empty label for a missing or empty title; otherwise the first character upper-cased,
        // so "team" gives "T".
        String label = title == null || title.isEmpty() ? "" : title.substring(0, 1).toUpperCase();
        return new LabeledTileDrawable(fragment.getResources(), new ColorDrawable(Color.GRAY), label);
    }

    // The row that opens the profile of the thread's only other member.
    public static MenuRowItem createUserRow(DirectThreadDetailsFragment fragment, User user) {
        // Tapping does nothing once the fragment has no activity.
        return new MenuRowItem(R.string.highlights_dialog_view_profile_option, view -> {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
            arguments.putString("UserDetailFragment.EXTRA_USER_NAME", user.getUsername());
            // The profile screen gets the user's id and name plus the current account's id.
            arguments.putString("IgSessionManager.USER_ID", fragment.session.userId);
            new ModalLauncher(ModalActivity.class, "profile", arguments, activity, fragment.session.userId).launch(activity);
        });
    }

    // Redraws the rows after the adapter took a new list.
    public static void refreshRows(DirectThreadDetailsFragment fragment) {
        // Nothing is redrawn when the list view is not available.
        ListView listView = fragment.getListViewSafe();
        if (listView != null) {
            listView.invalidateViews();
        }
    }
}
