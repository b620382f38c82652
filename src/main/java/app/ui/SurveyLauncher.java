package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import java.util.HashMap;
import java.util.Map;

// Opens the in-app survey of an integration point (a moment the app asks about, such as logging out): the backend
// says whether one is running there (surveys/<integration point>/); if so, it opens over the screen (SurveyFragment).
public final class SurveyLauncher {
    private static final Map<String, SurveyQuestions> READY = new HashMap<>();

    private SurveyLauncher() {
    }

    public static boolean launch(final Activity activity, final UserSession session, final String integrationId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.callback = new RequestCallback<SurveyQuestions>() {
            @Override
            public void onSuccess(SurveyQuestions survey) {
                if (survey.questions.isEmpty()) {
                    return;
                }
                synchronized (READY) {
                    READY.put(integrationId, survey);
                }
                Bundle arguments = new Bundle();
                arguments.putString("integration_point", integrationId);
                new ModalLauncher(ModalActivity.class, SurveyFragment.class.getName(), arguments, activity, session.userId).launch();
            }
        };
        builder.setPath("surveys/%s/", integrationId).setResponseType(SurveyQuestions.class).build().execute();
        return true;
    }

    public static boolean show(Activity activity, UserSession session, String integrationId) {
        return launch(activity, session, integrationId);
    }

    /** The survey fetched for the integration point, handed to its screen once. */
    static SurveyQuestions take(String integrationId) {
        synchronized (READY) {
            return READY.remove(integrationId);
        }
    }
}
