package com.dalnera.arlink.fragment;

import android.graphics.Bitmap;

import app.ui.SelfieRequest;

// Stand-in for the selfie that the nametag's camera takes for the card: the camera is a device and is not rebuilt, so no
// selfie is ever captured and the card keeps its colours.
public final class SelfieCapture {
    private Bitmap selfie;

    public boolean hasSelfie() {
        return this.selfie != null;
    }

    /** The selfie at the size the request asks for. */
    public Bitmap renderSelfie(SelfieRequest request) {
        return Bitmap.createScaledBitmap(this.selfie, request.width, request.height, true);
    }
}
