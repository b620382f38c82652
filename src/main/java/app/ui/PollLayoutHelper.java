/*
 * The mention gives width, height, x and y as fractions of the parent. positionSticker scales them
 * to pixels and resizes the view only when the new size is positive and differs from the current
 * one. It then centres the view on the mention's point, either at once or animated over 200 ms
 * together with the rotation.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Finds a story's poll sticker and places a sticker view where its mention says, in its parent's size.
public final class PollLayoutHelper {
    private PollLayoutHelper() {
    }

    public static ReelMention findPoll(List<ReelMention> mentions) {
        for (ReelMention mention : mentions) {
            if (mention.getPoll() != null) {
                return mention;
            }
        }
        return null;
    }

    public static void positionSticker(View view, ReelMention mention, int parentWidth, int parentHeight, float dropShadowOpacity, boolean animate) {
        int width = Math.round(mention.width * parentWidth);
        int height = Math.round(mention.height * parentHeight);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skipping an unchanged size avoids calling setLayoutParams, which would request a new
        // layout.
        if (width > 0 && height > 0 && params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        // Example: x 0.5 in a 1080-wide parent with a 400-wide sticker gives 540 − 200 = 340 for
        // the left edge.
        float x = mention.x * parentWidth - width / 2.0f;
        float y = mention.y * parentHeight - height / 2.0f;
        if (animate) {
            view.animate().x(x).y(y).rotation(mention.rotation).setDuration(200).start();
        } else {
            view.setX(x);
            view.setY(y);
            view.setRotation(mention.rotation);
        }
    }
}
