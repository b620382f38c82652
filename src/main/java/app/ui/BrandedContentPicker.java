/*
 * Shows a dialog with a single-line username field, prefilled with the current partner's name when
 * one is given. On Done, an empty field clears the tag by passing null to the receiver. Otherwise
 * a user search for the typed text runs, and the receiver gets a tag for the first result whose
 * username matches it ignoring case. No match or a failed request shows a toast, and the receiver
 * is not called.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dalnera.pendingmedia.model.BrandedContentTag;

import info.greensoft.igplus.R;

import java.util.List;

// Picks the business partner a post is tagged with: the partner's username is typed, the user search finds them, and the receiver gets the tag.
public final class BrandedContentPicker {
    private BrandedContentPicker() {
    }

    public static void launch(Activity activity, String userId, BrandedTag receiver, boolean standalone, String currentUsername) {
        show(activity, userId, receiver, standalone, currentUsername);
    }

    public static void show(final Activity activity, String userId, final BrandedTag receiver, boolean standalone, String currentUsername) {
        show(activity, userId, R.string.tag_business_partner, receiver, currentUsername);
    }

    // The same username prompt under another title: the edit screen's people tagging finds its person with it.
    public static void show(final Activity activity, String userId, int titleRes, final BrandedTag receiver, String currentUsername) {
        // The session for the given user id is parsed from a bundle carrying it under the session
        // manager's key.
        Bundle arguments = new Bundle();
        arguments.putString("IgSessionManager.USER_ID", userId);
        final UserSession session = ArgumentsParser.parse(arguments);
        final EditText usernameField = new EditText(activity);
        usernameField.setSingleLine(true);
        usernameField.setHint(R.string.search);
        if (currentUsername != null) {
            usernameField.setText(currentUsername);
        }
        DialogBuilder builder = new DialogBuilder(activity).setTitle(titleRes).setView(usernameField);
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Surrounding spaces are dropped, so a field of only spaces counts as empty and
                // clears the tag.
                String username = usernameField.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    receiver.onBrandedContentTagPicked(null);
                } else {
                    findPartner(activity, session, username, receiver);
                }
            }
        });
        // Cancel, or dismissing the dialog, leaves the receiver uncalled.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true).create().show();
    }

    private static void findPartner(final Activity activity, UserSession session, final String username, final BrandedTag receiver) {
        // Up to 10 search results are asked for. Only an exact username match, ignoring case, is
        // taken, so typing part of a name finds nobody.
        ApiRequest request = UserSearchApi.createSearchRequest(session, username, 10, null, null);
        request.callback = new RequestCallback<UserSearchResponse>() {
            @Override
            public void onSuccess(UserSearchResponse response) {
                List<UserRowItem> users = response.getUsers();
                // The first matching user wins and the loop returns at once, so the not-found
                // toast shows only when none matched.
                for (UserRowItem item : users) {
                    if (username.equalsIgnoreCase(item.user.getUsername())) {
                        receiver.onBrandedContentTagPicked(new BrandedContentTag(item.user.getId(), item.user.getUsername()));
                        return;
                    }
                }
                Toast.makeText(activity, R.string.user_not_found, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(ApiError error) {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        };
        RequestExecutor.getInstance().schedule(request);
    }
}
