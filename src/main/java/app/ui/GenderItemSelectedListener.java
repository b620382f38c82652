package app.ui;

import android.view.View;
import android.widget.AdapterView;

// A gender picked in the edit screen's spinner is kept in the profile and counts as an unsaved change.
public final class GenderItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EditProfileFragment fragment;

    public GenderItemSelectedListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int gender = GenderSpinnerAdapter.toGender(position);
        if (this.fragment.profileInfo != null && this.fragment.profileInfo.gender != gender) {
            this.fragment.profileInfo.gender = gender;
            this.fragment.hasSavedChange = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
