/*
 * Reloads one story and opens it in the reel viewer. openStory sends a GET for the media's info
 * and keeps the host fragment, and the response's items reach show through the listener. show
 * picks the item whose id matches, makes it the only item of a reel, and opens that reel on the
 * host's activity. onDestroyView clears the host, so a response that arrives after the view is
 * gone shows nothing. A failed load shows its message as a short toast.
 */
package com.dalnera.business.insights.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import app.ui.ApiRequestBuilder;
import app.ui.BaseFragment;
import app.ui.BroadcastCache;
import app.ui.ControllerRegistry;
import app.ui.DataLoader;
import app.ui.DirectConstants;
import app.ui.HttpMethod;
import app.ui.InsightsStore;
import app.ui.InsightsStoryDataCallback;
import app.ui.LifecycleListener;
import app.ui.Media;
import app.ui.ProductFeedParser;
import app.ui.ReelModel;
import app.ui.StoryListener;
import app.ui.UserReelOwner;
import app.ui.UserSession;

import java.util.Collections;
import java.util.List;

/** Opens a story of the insights list in the story viewer: the story is loaded again, as it may no longer be live. */
public final class InsightsStoryViewerController implements LifecycleListener {
    /**
     * Used both to build the DataLoader and to show the error toast.
     */
    public final Context context;
    /**
     * Set by openStory and cleared by onDestroyView; show reads it only when the response arrives.
     */
    private BaseFragment host;

    public InsightsStoryViewerController(Context context) {
        this.context = context;
    }

    public void openStory(final BaseFragment fragment, final UserSession session, final Media media) {
        // Stored before the request, because show needs the host's activity once the load
        // finishes.
        this.host = fragment;
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.GET;
        builder.path = "media/infos/";
        builder.param("media_ids", media.id).param("include_inactive_reel", "true").parser(ProductFeedParser.class);
        // The listener is wrapped in an InsightsStoryDataCallback together with this controller,
        // and that callback receives the loader's result.
        new DataLoader(this.context, session.getUserId(), null).load(builder.build(), new InsightsStoryDataCallback(this, new StoryListener() {
            @Override
            public void showItems(List items, Object settings) {
                // The story is found by the requested id, not by its position in the list.
                show(session, media.id, items);
            }

            @Override
            public void showError(String message) {
                android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
            }
        }, null));
    }

    // The loaded story as a reel of its own, shown in the viewer over the list.
    private void show(UserSession session, String mediaId, List items) {
        // A cleared host, or a fragment that no longer has an activity, gives null here, and show
        // then does nothing.
        FragmentActivity activity = this.host == null ? null : this.host.getActivity();
        Media story = null;
        // Every item is cast to Media. When several items share the id, the last one wins, and
        // items that don't match leave story unchanged.
        for (Object item : items) {
            story = mediaId.equals(((Media) item).id) ? (Media) item : story;
        }
        if (activity == null || story == null) {
            return;
        }
        // The reel is keyed by the story's id: id "123" gives "insights_123".
        ReelModel reel = BroadcastCache.getInstance(session).loadRing("insights_" + story.id);
        // The reel's items become just this one story.
        InsightsStore.putItems(null, reel, Collections.singletonList(story));
        reel.owner = new UserReelOwner(story.getUser());
        // Index 0 opens the reel at its only item.
        ControllerRegistry.getOrCreate(activity, session).openReel(reel, 0, null, null, null, false, DirectConstants.UNKNOWN);
    }

    @Override
    public void onDestroyView() {
        this.host = null;
    }
}
