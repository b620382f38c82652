/*
 * Turns an imported keyboard image into a sticker on the compose canvas, or reports failure when
 * no bitmap was produced. With a bitmap it builds a QuestionSticker at scale 0.6, wraps it in a
 * CyclingDrawable and attaches both to the host. With null it logs the failure and shows an error
 * toast.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ImageImportRunnable implements Runnable {
  public final ImageContentLoader owner;
  public final Bitmap imageBitmap;

  public ImageImportRunnable(ImageContentLoader owner, Bitmap imageBitmap) {
    this.owner = owner;
    this.imageBitmap = imageBitmap;
  }

  @Override
  public final void run() {
    if (imageBitmap != null) {
      // Create a QuestionSticker from the imported image.
      final Bitmap bitmap = imageBitmap;
      final Uri content = owner.contentUri;
      final String name = "keyboard_content_id";
      // The asset id embeds the owner's content URI, so images from different sources get
      // different ids.
      final String assetId = "keyboard_content__" + content.toString();
      final ComposeController host = owner.host;
      final float scale = 0.6f;
      final QuestionSticker sticker = QuestionSticker.create(name, assetId, scale, bitmap);
      // Create the preview drawable and attach the sticker to the canvas.
      final Context context = host.context;
      final UserSession session = host.session;
      final CyclingDrawable drawable = CyclingDrawable.create(context, session, sticker);
      host.attach(sticker, drawable);
      return;
    }
    // This is reached only when imageBitmap is null.
    ErrorLogger.log("TextOverlayController#handleContentInfo", "failed to import image");
    Toast.makeText(owner.host.context, R.string.error, Toast.LENGTH_SHORT).show();
  }
}
