package com.dalnera.model.hashtag.response;

import app.ui.ApiResponse;

import com.dalnera.model.hashtag.Hashtag;

import java.util.List;

// A list of hashtags the backend sends: a post's hashtags, or the hashtags suggested to follow.
public class HashtagCollection extends ApiResponse {
    public List<Hashtag> hashtags;
}
