package com.dalnera.igtv.feed;

// SKELETON
public class IGTVFeedTrayControllerImpl {
}
