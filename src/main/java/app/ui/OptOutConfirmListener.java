package app.ui;

import android.content.DialogInterface;

// The user confirms they don't go to the suggested school: the backend stops suggesting it and the intro closes.
public final class OptOutConfirmListener implements DialogInterface.OnClickListener {
    public final AddSchoolIntroFragment fragment;
    public final String schoolId;

    public OptOutConfirmListener(AddSchoolIntroFragment fragment, String schoolId) {
        this.fragment = fragment;
        this.schoolId = schoolId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SchoolLogger.createSession("ig_school_upsell_opt_out", this.schoolId).log();
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.userSession);
        builder.method = HttpMethod.POST;
        this.fragment.schedule(builder.setPath("school/opt_out/").addParam("school_id", this.schoolId).setResponseType(ApiResponse.class).build());
        dialogInterface.dismiss();
        ContextHelper.pressBack(this.fragment);
    }
}
