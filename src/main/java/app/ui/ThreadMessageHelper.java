package app.ui;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// Shows a GIF sent in a conversation (its message's GifMedia) in a row's picture, at the GIF's own proportions.
public final class ThreadMessageHelper {
    public void bindAnimatedMedia(IgImageView image, DirectMessage message) {
        if (!(message.content instanceof GifMedia)) {
            image.setImageDrawable(null);
            return;
        }
        GifMedia gif = (GifMedia) message.content;
        int width = image.getLayoutParams().width;
        if (gif.width > 0 && width > 0) {
            image.getLayoutParams().height = width * gif.height / gif.width;
        }
        image.setUrl(gif.url);
    }
}
