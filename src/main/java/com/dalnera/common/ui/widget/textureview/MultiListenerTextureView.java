package com.dalnera.common.ui.widget.textureview;

/** MultiListenerTextureView. */
public class MultiListenerTextureView extends android.view.TextureView {
}
