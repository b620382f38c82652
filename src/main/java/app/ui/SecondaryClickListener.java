package app.ui;

import android.view.View;

// The onboarding's second button, shown when the user already has a school: joins it as it is, answered by the intro's join callback.
public final class SecondaryClickListener implements View.OnClickListener {
    public final AddSchoolIntroFragment fragment;

    public SecondaryClickListener(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SchoolLogger.createEvent("ig_school_tap_join_school").log();
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("school/join/").addParam("school_id", this.fragment.schoolInfo.school.schoolId)
                .setResponseType(SchoolUpdateResponse.class).build();
        request.callback = this.fragment.joinCallback;
        this.fragment.schedule(request);
    }
}
