/*
 * Handles the result of the media tags request started in MediaHashtagsListFragment.onCreate and
 * updates that fragment through MediaHashtagsOwner. Both paths hide the progress bar first.
 * Failure replaces the adapter contents with an empty list and shows a toast. Success passes the
 * returned hashtags to the adapter when the list is present.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.hashtag.response.HashtagCollection;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class MediaHashtagsCallback extends RequestCallback {
    public final MediaHashtagsOwner owner;

    public MediaHashtagsCallback(HashtagMenuBuilder hashtagMenuBuilder, MediaHashtagsOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFail(ApiError failure) {
        int startTrace = PerfTracer.beginCallback(this, -1343962679);
        MediaHashtagsOwner mediaHashtagsOwner = owner;
        MediaHashtagsListFragment.setProgressVisible(mediaHashtagsOwner.fragment, false);
        // The adapter gets an empty list instead of being left alone, so it holds no earlier
        // content once loading has failed.
        mediaHashtagsOwner.fragment.adapter.setHashtags(new ArrayList<>(0));
        Context context = mediaHashtagsOwner.fragment.getContext();
        ToastHelper.show(context, context.getString(R.string.fetch_following_hashtags_error));
        PerfTracer.endCallback(this, -339428862, startTrace);
    }

    @Override
    public final void onSuccess(Object result) {
        int startTrace = PerfTracer.beginCallback(this, 884905411);
        HashtagCollection hashtagCollection = (HashtagCollection) result;
        // The inner trace is nested in the outer one and closed first, below.
        int innerTrace = PerfTracer.beginCallback(this, 197494645);
        MediaHashtagsOwner mediaHashtagsOwner = owner;
        MediaHashtagsListFragment.setProgressVisible(mediaHashtagsOwner.fragment, false);
        // A null list leaves the adapter as onCreate left it, with its list cleared.
        if (hashtagCollection.hashtags != null) {
            mediaHashtagsOwner.fragment.adapter.setHashtags(hashtagCollection.hashtags);
        }
        PerfTracer.endCallback(this, -37285780, innerTrace);
        PerfTracer.endCallback(this, 936584137, startTrace);
    }
}
