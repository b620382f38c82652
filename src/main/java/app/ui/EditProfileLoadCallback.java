/*
 * Drives the edit-profile screen through loading its profile. onStart marks the load in progress,
 * switches the action bar button and hides the form. onSuccess stores the returned user, binds and
 * shows the form, and adds a global layout listener. onFail restores the done button, shows an
 * error toast and hides the spinner. onFinish clears the in-progress flag.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class EditProfileLoadCallback extends RequestCallback {
    public final EditProfileFragment fragment;

    public EditProfileLoadCallback(EditProfileFragment editProfileFragment) {
        fragment = editProfileFragment;
    }

    public final void onStart() {
        // loadSuspended is set here and cleared only in onFinish.
        fragment.loadSuspended = true;
        ActionBarHelper.from(fragment.getActivity()).setButtonChild(true);
        // Fields are hidden while loading and shown again in onSuccess with
        // showForm(fragment, true).
        EditProfileFragment.showForm(fragment, false);
    }

    public final void onSuccess(Object response) {
        ProfileResponse profileResponse = (ProfileResponse) response;
        fragment.profileInfo = profileResponse.user;
        // profileInfo must be set before bindForm, which reads it.
        EditProfileFragment.bindForm(fragment);
        EditProfileFragment.showForm(fragment, true);

        // The action bar is reset only while the fragment is resumed; otherwise it is left as it
        // is.
        if(fragment.isResumed()){
            ActionBarHelper actionBarHelper = ActionBarHelper.from(fragment.getActivity());
            ActionBarHelper.resetToDefault(actionBarHelper);
        }

        final View view = fragment.mView;
        // The layout listener needs the root view, so none is added when mView is null.
        if(view != null) {
            final EditProfileLayoutListener listener = new EditProfileLayoutListener(this);

            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }

    }


    public final void onFail(ApiError apiError) {
        if(fragment.isResumed()) {
            // Undoes the setButtonChild(true) made in onStart and brings back the done button, but
            // only while the fragment is resumed.
            ActionBarHelper.from(fragment.getActivity()).setButtonChild(false);
            fragment.doneButton.setVisibility(View.VISIBLE);
        }
        Toast.makeText(fragment.getContext(), R.string.request_error, Toast.LENGTH_LONG).show();

        // The spinner is hidden only when the view still exists, which avoids a null dereference.
        if(fragment.mView != null) {
            fragment.mView.findViewById(R.id.loading_spinner).setVisibility(View.GONE);
        }
    }

    public final void onFinish() {
        fragment.loadSuspended = false;
    }
}
