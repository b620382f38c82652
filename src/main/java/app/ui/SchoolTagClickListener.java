package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;

// Tapping a school tag opens the school's screen: from a profile for the tagged school, from the edit screen the
// viewer's school's detail, or the school picker when they have none.
public final class SchoolTagClickListener implements View.OnClickListener {
    private final Fragment host;
    private final String entryPoint;
    private final String schoolId;

    public SchoolTagClickListener(UserDetailDelegate delegate, SchoolInfo schoolInfo, boolean isSelf) {
        this.host = delegate.fragment;
        this.entryPoint = isSelf ? "self_profile" : "profile";
        this.schoolId = String.valueOf(schoolInfo.getId());
    }

    public SchoolTagClickListener(EditProfileFragment fragment) {
        this.host = fragment;
        this.entryPoint = "edit_profile";
        this.schoolId = null;
    }

    @Override
    public void onClick(View view) {
        if (this.host.getActivity() == null) {
            return;
        }
        FragmentNavigator navigator = new FragmentNavigator(this.host.getActivity());
        // From the edit screen, a viewer who has a school opens its detail.
        if (this.host instanceof EditProfileFragment && ((EditProfileFragment) this.host).session.getUser().school != null) {
            navigator.fragment = SchoolDetailFragment.newInstance("entry_school_tag_on_edit_profile");
        } else {
            navigator.fragment = AddSchoolIntroFragment.newInstance(this.entryPoint, this.schoolId, false);
        }
        navigator.replace();
    }
}
