/*
 * Handles the carousel's see-all tap. It logs the tap with the source's tracking token, packs the
 * module name and the source's title into arguments, then launches a modal screen with them. The
 * account's user id is passed along when it is known.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The "see all" of a suggested users carousel opens the discover-people screen under the carousel's title, for the feed's account.
public final class NetegoSeeAllClickListener implements View.OnClickListener {
    public final NetegoSource2 feedState;
    public final MediaItemSource source;

    public NetegoSeeAllClickListener(NetegoSource2 feedState, MediaItemSource source) {
        this.feedState = feedState;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvent.create("netego_see_all_tapped", null).addString("tracking_token", this.source.trackingToken).log();
        Bundle arguments = new Bundle();
        arguments.putString("discover_people_module_name", "feed_timeline");
        arguments.putString("discover_people_title", this.source.title);
        // Only an AymfSource feed state carries a session; for any other feed state the launcher
        // gets a null user id.
        String userId = this.feedState instanceof AymfSource ? ((AymfSource) this.feedState).session.userId : null;
        new ModalLauncher(ModalActivity.class, "app.ui.FindPeopleListener", arguments, view.getContext(), userId).launch(view.getContext());
    }
}
