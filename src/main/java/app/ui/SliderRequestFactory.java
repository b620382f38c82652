package app.ui;

// Builds the request that sends a viewer's vote on a story slider sticker.
public final class SliderRequestFactory {
    private SliderRequestFactory() {
    }

    public static ApiRequest createVoteRequest(StorySliderModel slider, UserSession session) {
        return new ApiRequestBuilder(session).configurePost().path("media/%s/story_slider_vote/", slider.id)
                .addParam("vote", String.valueOf(slider.vote))
                .setResponseParser(ApiResponse.class).build();
    }
}
