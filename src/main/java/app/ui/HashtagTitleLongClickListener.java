package app.ui;

import android.view.View;

// A long press on the hashtag's picture in the page's compact title: the picture shows large.
public final class HashtagTitleLongClickListener implements View.OnLongClickListener {
    public final HashtagFeedFragment feed;

    public HashtagTitleLongClickListener(HashtagFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public boolean onLongClick(View view) {
        HashtagHeaderData headerData = this.feed.titleResolver.host.headerProvider.get();
        return headerData != null && HashtagHeaderLongClickListener.showPicture(view, headerData.getProfileImageUrl());
    }
}
