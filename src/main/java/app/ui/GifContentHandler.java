/*
 * Receives the result of importing a GIF from keyboard content and turns it into a sticker on the
 * compose canvas. On success it hides the loader and builds one StickerFrame from the decoder's
 * size. It wraps the frame in a GIF-typed QuestionSticker and attaches it to the host with a
 * CyclingDrawable over the frame's drawable. On failure it hides the loader, logs the error and
 * shows a toast; progress is ignored.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.Collections;

import pl.droidsonroids.gif.GifDecoder;

public final class GifContentHandler implements GifImportCallback {
  public final ComposeController host;
  public final Spinner loader;
  public final Uri contentUri;

  public GifContentHandler(ComposeController host, Spinner loader, Uri contentUri) {
    this.host = host;
    this.loader = loader;
    this.contentUri = contentUri;
  }

  @Override
  public final void onGifProgress(String path, float progress) {}

  @Override
  public final void onGifReady(String path, GifDecoder decoder, String changeId) {
    loader.hide();
    final float width = decoder.getWidth();
    final float height = decoder.getHeight();
    // The id embeds the content URI and serves as both of the frame's first two arguments and as
    // the sticker id.
    final String id = "keyboard_content_gif__" + contentUri.toString();
    // The 0.6 scale matches the one ImageImportRunnable uses for imported still images.
    final StickerFrame frame = StickerFrame.create(id, id, path, width, height, 0.6f);
    final QuestionSticker sticker = new QuestionSticker(id, Collections.singletonList(frame));
    sticker.type = StickerType.GIF;
    final Drawable frameDrawable = GifDrawableFactory.createDrawable(host.context, host.session, frame);
    final CyclingDrawable drawable = new CyclingDrawable(host.context, frameDrawable);
    // Attaching goes through MainThreadHelper.post instead of running inside this callback.
    MainThreadHelper.post(() -> host.attach(sticker, drawable));
  }

  @Override
  public final void onGifFailed(String path) {
    loader.hide();
    ErrorLogger.log("TextOverlayController#handleContentInfo", "failed to import gif");
    Toast.makeText(host.context, R.string.error, Toast.LENGTH_SHORT).show();
  }
}
