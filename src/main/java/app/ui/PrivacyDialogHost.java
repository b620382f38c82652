/*
 * Runs the account privacy settings screen: a private account switch and an explanation row,
 * rebuilt from the session's user on each resume. A flip of the switch goes to a
 * PrivacyToggleListener, whose answer is returned to the row. setPrivate posts
 * accounts/set_private/ or accounts/set_public/ and, on success, writes the new privacy into the
 * user object. When the request finishes, the busy flag is cleared and the rows are rebuilt if the
 * fragment is still attached, so the switch shows the user's stored status.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The account privacy screen: the private account switch, whose flips PrivacyToggleListener confirms in a dialog before
 * the account changes on the backend.
 */
public final class PrivacyDialogHost extends SettingsListFragment implements ActionBarConfigurator {
    public UserSession session;
    /** A dialog is open or a change is being saved: further flips wait. */
    public boolean busy;
    public Dialog privateDialog;
    public Dialog publicDialog;

    @Override
    public String getModuleName() {
        return "account_privacy_option";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public void onResume() {
        super.onResume();
        showRows();
    }

    public void showRows() {
        User user = this.session.getUser();
        // A new listener is bound to the user fetched on this rebuild, so flips act on the user
        // the session holds now.
        final PrivacyToggleListener listener = new PrivacyToggleListener(this, user);
        List rows = new ArrayList();
        rows.add(new SettingsRowModel(R.string.private_account, user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate, new FavoritesToggleListener() {
            @Override
            public boolean onToggle(boolean checked) {
                return listener.onPrivacyChanged(checked);
            }
        }));
        rows.add(new TextRow(getString(R.string.private_account_explanation)));
        setItems(rows);
    }

    /** Confirmed: the account turns private or public on the backend, and the switch shows what the backend kept. */
    public void setPrivate(final User user, final boolean makePrivate) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.POST;
        builder.path = makePrivate ? "accounts/set_private/" : "accounts/set_public/";
        ApiRequest request = builder.setResponseType(ApiResponse.class).build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                user.privacyStatus = makePrivate ? PrivacyStatus.PrivacyStatusPrivate : PrivacyStatus.PrivacyStatusPublic;
                // Both boolean fields are set together with the enum, so the three never disagree
                // about this user.
                user.isPrivate = user.privateAccount = makePrivate;
            }

            @Override
            public void onFail(ApiError error) {
                ToastHelper.show(getContext(), R.string.request_error);
            }

            @Override
            public void onFinish() {
                // Cleared on success and on failure alike, so a failed request does not leave the
                // switch blocked.
                PrivacyDialogHost.this.busy = false;
                // Once the fragment is detached there is no rebuild here; the next onResume
                // rebuilds the rows anyway.
                if (isAdded()) {
                    showRows();
                }
            }
        };
        schedule(request);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.gdpr_account_privacy);
        actionBar.setBackButtonVisible(true);
    }
}
