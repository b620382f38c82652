/*
 * Sends the stories opt-in for the insights owner as a POST with user_id and
 * stories_opt_in=OPTED_IN. Once the server answers with success, it reloads the list with the
 * fragment's current insights query.
 */
package app.ui;

import android.content.Context;
import android.view.View;

/** The stories opt-in unit's button: the account's stories count in its insights from now on, and the list loads again. */
public final class StoryOptInClickListener implements View.OnClickListener {
    public final InsightsStoriesFragment fragment;
    public final Context context;

    public StoryOptInClickListener(InsightsStoriesFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled before the request, so a second tap cannot send it again; no
        // callback here enables it again.
        view.setEnabled(false);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.sessionInfo);
        builder.method = HttpMethod.POST;
        builder.path = "graphql/query/";
        ApiRequest request = builder.param("user_id", this.fragment.owner.getId()).param("stories_opt_in", "OPTED_IN").build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // Only a successful answer reloads the list; on failure the list stays as it was.
                fragment.loader.load(fragment.insightsQuery, true);
            }
        };
        RequestExecutor.execute(request);
    }
}
