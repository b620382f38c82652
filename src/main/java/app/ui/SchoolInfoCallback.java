/*
 * Handles the school info request for the add-school intro fragment. On success it stores the
 * school, shows the social-context text and a facepile of follower pictures, builds a view model
 * from the school and sets up the actions. On failure it installs an empty view model and still
 * sets up the actions, so the screen stays usable. onFinish turns the fragment's loading state
 * off.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.dalnera.school.fragment.UpdateSchoolViewModel;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// Callback for the school info request; fills the intro screen from the response.

public final class SchoolInfoCallback extends RequestCallback {
    public final AddSchoolIntroFragment fragment;

    public SchoolInfoCallback(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError result) {
        int token = PerfTracer.beginCallbackTrace(this, -1201220667);
        super.onFail(result);
        // With no school available, an empty view model is used so that setUpActions still has a
        // model.
        fragment.viewModel = new UpdateSchoolViewModel();
        AddSchoolIntroFragment.setUpActions(fragment);
        PerfTracer.endCallbackTrace(this, 1485315593, token);
    }

    @Override
    public final void onFinish() {
        int token = PerfTracer.beginCallbackTrace(this, -1736681633);
        super.onFinish();
        AddSchoolIntroFragment.toggleLoading(fragment, false);
        PerfTracer.endCallbackTrace(this, -598911531, token);
    }

    @Override
    public final void onSuccess(Object resultObj) {
        int token = PerfTracer.beginCallbackTrace(this, 1546462937);
        SchoolInfoResponse schoolInfoResult = (SchoolInfoResponse) resultObj;

        int token2 = PerfTracer.beginCallbackTrace(this, 709916433);
        super.onSuccess(schoolInfoResult);

        // school info from response
        fragment.schoolInfo = schoolInfoResult.school;

        // social context text from response
        SocialContext socialInfo = schoolInfoResult.socialContext;
        // A missing social context sets empty text instead of leaving old text.
        fragment.socialContextText.setText(socialInfo != null ? socialInfo.text : "");

        // avatar drawable
        ImageView facepile = fragment.socialFacepile;
        Context context = fragment.getContext();
        List avatarList = new ArrayList();
        SocialContext socialInfo2 = schoolInfoResult.socialContext;
        if (socialInfo2 != null) {
            List<User> followers = socialInfo2.users;
            // One picture url per follower, in list order. With no social context the list stays
            // empty.
            for (User user : followers) {
                avatarList.add(user.getProfilePicUrl());
            }
        }
        // The diameter and the border width are read in pixels from dimension resources.
        int diameter = fragment.getResources().getDimensionPixelSize(R.dimen.school_intro_social_context_avatar_height);
        int border = fragment.getResources().getDimensionPixelSize(R.dimen.school_intro_social_context_avatar_border_width);
        facepile.setImageDrawable(FacepileDrawableFactory.create(context, avatarList, diameter, border, 5));

        // view model from response
        AddSchoolIntroFragment intro = fragment;
        // Built after schoolInfo is stored, so the model reflects this response's school before
        // setUpActions reads it.
        intro.viewModel = new UpdateSchoolViewModel(intro.schoolInfo);

        AddSchoolIntroFragment.setUpActions(fragment);

        PerfTracer.endCallbackTrace(this, -1135975157, token2);
        PerfTracer.endCallbackTrace(this, -1938755494, token);
    }
}
