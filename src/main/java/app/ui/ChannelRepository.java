/*
 * Fetches a channel's videos from the igtv/channel/ endpoint and writes them into the ChannelModel
 * held by ChannelRepositoryCache, so every screen of the account sees the same list. One
 * repository exists per account user id. A first page (load or refresh, no cursor) replaces the
 * channel's videos, while loadMore passes the saved nextMaxId and appends. The caller's callback
 * receives that cached channel object itself.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.HashMap;
import java.util.Map;

/** Fetches IGTV channels page by page from the backend into the account's channel cache. */
public final class ChannelRepository {
    /**
     * Holds one repository per user id; getInstance is synchronized because this plain HashMap is
     * not thread-safe.
     */
    private static final Map<String, ChannelRepository> INSTANCES = new HashMap<>();

    public final UserSession session;

    private ChannelRepository(UserSession session) {
        this.session = session;
    }

    public static synchronized ChannelRepository getInstance(UserSession session) {
        ChannelRepository repository = INSTANCES.get(session.getUserId());
        if (repository == null) {
            repository = new ChannelRepository(session);
            INSTANCES.put(session.getUserId(), repository);
        }
        return repository;
    }

    public static ChannelRepository get(UserSession session) {
        return getInstance(session);
    }

    public void load(Context context, LoaderManager loaderManager, String channelId, ResponseCallback callback) {
        fetch(channelId, null, callback);
    }

    public void refresh(Context context, LoaderManager loaderManager, String channelId, ResponseCallback callback) {
        fetch(channelId, null, callback);
    }

    public void loadMore(Context context, LoaderManager loaderManager, String channelId, String maxId, ResponseCallback callback) {
        fetch(channelId, maxId, callback);
    }

    private void fetch(final String channelId, final String maxId, final ResponseCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.GET;
        builder.url = "igtv/channel/";
        builder.addParam("id", channelId);
        // max_id is sent only for later pages; a null cursor asks for the first page.
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        builder.withParser(ProductFeedParser.class);
        builder.callback = new RequestCallback<ProductFeedParser>() {
            @Override
            public void onSuccess(ProductFeedParser response) {
                ChannelModel channel = ChannelRepositoryCache.getInstance(ChannelRepository.this.session).getChannelById(channelId);
                // A first page replaces what was cached, so a refresh leaves no older videos
                // behind; later pages append.
                if (maxId == null) {
                    channel.videos.clear();
                }
                channel.videos.addAll(response.items);
                // A null cursor makes ChannelModel.hasMore return false, which ends paging.
                channel.nextMaxId = response.isMoreAvailable() ? response.getNextMaxId() : null;
                callback.onSuccess(channel);
            }

            @Override
            public void onFail(ApiError error) {
                callback.onFail(error);
            }
        };
        builder.build().execute();
    }
}
