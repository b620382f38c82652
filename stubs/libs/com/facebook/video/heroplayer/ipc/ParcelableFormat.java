package com.facebook.video.heroplayer.ipc;

/** Stand-in for the video player library's track format (the library is not served): the debug window only holds one. */
public class ParcelableFormat {
}
