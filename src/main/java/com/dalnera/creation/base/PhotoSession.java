package com.dalnera.creation.base;

import com.dalnera.filterkit.filter.IgFilterGroup;

// One photo of an album: the key its renderer is kept under and the filter group it is drawn with.
public class PhotoSession {
    public final String mediaKey;
    public IgFilterGroup filterGroup;

    public PhotoSession(String mediaKey, IgFilterGroup filterGroup) {
        this.mediaKey = mediaKey;
        this.filterGroup = filterGroup;
    }
}
