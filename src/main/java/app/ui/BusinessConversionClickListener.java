/*
 * Starts the business conversion activity by its class name. It passes the edit profile entry
 * point and the session's user id under ModalActivity's user-id extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

// The switch-to-business entry: starts the business conversion flow.
public final class BusinessConversionClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public BusinessConversionClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(view.getContext(), "com.dalnera.business.activity.BusinessConversionActivity");
        intent.putExtra("entry_point", "edit_profile");
        intent.putExtra(com.dalnera.modal.ModalActivity.EXTRA_USER_ID, this.fragment.session.userId);
        this.fragment.startActivity(intent);
    }
}
