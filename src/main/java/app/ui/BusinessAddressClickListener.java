/*
 * Opens a map search for a business profile's address. The address is built as one line from three
 * of the user's fields by BusinessProfileUtils.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// A tap on a business's address on its profile: a map app opens at the address.
public final class BusinessAddressClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final User user;

    public BusinessAddressClickListener(UserDetailDelegate delegate, User user) {
        this.delegate = delegate;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        String address = BusinessProfileUtils.formatSingleLineAddress(view.getContext(), this.user.D, this.user.C, this.user.B);
        try {
            // Uri.encode escapes the spaces and commas so the whole address stays inside the geo
            // URI's q parameter.
            this.delegate.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
        } catch (ActivityNotFoundException e) {
            // When no installed app handles geo URIs, the address is still shown to the user as a
            // toast.
            ToastHelper.show(view.getContext(), address);
        }
    }
}
