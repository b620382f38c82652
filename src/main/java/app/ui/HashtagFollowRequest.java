package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Builds the request that stops showing a post's hashtag in the viewer's feed.
public final class HashtagFollowRequest {
    private HashtagFollowRequest() {
    }

    public static ApiTask create(Media media, Hashtag hashtag, UserSession session) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        return requestBuilder.setPath("tags/%s/hide_media/", hashtag.name).addParam("m_pk", media.getPk())
                .parseWith(SimpleApiResponse.class).build();
    }
}
