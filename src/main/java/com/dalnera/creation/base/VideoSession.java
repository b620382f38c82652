package com.dalnera.creation.base;

// One video of an album: the key of the pending media that carries its edits (filter, strength, sound).
public class VideoSession {
    public final String pendingMediaKey;

    public VideoSession(String pendingMediaKey) {
        this.pendingMediaKey = pendingMediaKey;
    }
}
