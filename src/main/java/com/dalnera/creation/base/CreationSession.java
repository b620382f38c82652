package com.dalnera.creation.base;

import java.util.List;

/** The creation flow session: its media, mode and aspect ratio. */
public class CreationSession {

    public float B;
    public Object N;
    public boolean J;
    public boolean galleryMode;
    public Object D;
    public Object O;

    public List H() {
        return null;
    }

    public boolean N() {
        return false;
    }

    public boolean isCarousel() {
        return false;
    }

    public boolean isPhoto() {
        return false;
    }

    public Object getAspectRatio() {
        return null;
    }
}
