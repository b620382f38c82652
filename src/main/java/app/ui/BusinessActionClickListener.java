/*
 * Turns a profile's business action into an Intent and starts it, either from a click or directly
 * through the static perform. Call, text and email put the user's phone or email into a URI.
 * Directions search a map for the formatted address, and call to action opens the user's link. Any
 * other type opens the profile's shoppable posts in a modal. If no app can take the intent, a
 * toast shows the action's label.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on a business action of a profile: call, text, email, directions, the call to action's page, or the shop.
public final class BusinessActionClickListener implements View.OnClickListener {
    public final BusinessActionType type;
    public final UserDetailDelegate delegate;
    public final User user;
    public final Context context;

    public BusinessActionClickListener(BusinessActionType type, UserDetailDelegate delegate, User user, Context context) {
        this.type = type;
        this.delegate = delegate;
        this.user = user;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        perform(this.type, this.delegate, this.user, this.context);
    }

    public static void perform(BusinessActionType type, UserDetailDelegate delegate, User user, Context context) {
        Intent intent;
        switch (type) {
            case CALL:
                // ACTION_DIAL opens the dialer with the number filled in, such as tel:5550100,
                // without placing the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.phone));
                break;
            case TEXT:
                // ACTION_SENDTO with an smsto: or mailto: URI narrows the choice to messaging or
                // mail apps.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + user.phone));
                break;
            case EMAIL:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + user.email));
                break;
            case DIRECTION:
                // geo:0,0 with q asks for a search on the one-line address. Uri.encode escapes
                // spaces and commas, so 1 Main St, Springfield becomes
                // 1%20Main%20St%2C%20Springfield.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(BusinessProfileUtils.formatSingleLineAddress(context, user.street, user.postalCode, user.city))));
                break;
            case CALL_TO_ACTION:
                // With no call-to-action info, or info without a URL, the tap does nothing.
                if (user.callToActionInfo == null || user.callToActionInfo.url == null) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(user.callToActionInfo.url));
                break;
            // Any type not handled above reaches this branch.
            default:
                // The shop is the profile's shoppable posts.
                Bundle arguments = new Bundle();
                arguments.putString("displayed_user_id", user.getId());
                arguments.putString("displayed_username", user.username);
                arguments.putString("profile_image_url", user.profilePicUrl);
                // The modal is launched for the delegate fragment's session and gets the viewed
                // user's id, name and picture. The return skips the startActivity below.
                new ModalLauncher(ModalActivity.class, "app.ui.ProfileShoppableMediaFragment", arguments, delegate.activity, delegate.fragment.userSession.userId).launch();
                return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(context, type.getLabelRes());
        }
    }
}
