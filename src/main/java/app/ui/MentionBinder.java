/*
 * Removes earlier mention areas, recognised by a ReelMention tag, then posts the layout so it
 * reads the container's size when the post runs. Each mention's x and y are fractions of that size
 * for its centre, and its width and height are fractions too.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.reels.viewer.ReelViewGroup;

import java.util.List;

// Lays out a story item's mentions on its page's mention layer: one tagged area per shown mention, at the mention's place, size and turn.
public final class MentionBinder {
    private MentionBinder() {
    }

    public static void bind(ReelMentionController controller, ReelItem item, boolean animate) {
        bind(controller.overlay, item, animate);
    }

    public static void bind(final ReelViewGroup container, ReelItem item, final boolean animate) {
        // Walking down from the last child keeps removeViewAt from shifting children not yet
        // checked.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i).getTag() instanceof ReelMention) {
                container.removeViewAt(i);
            }
        }
        final List<ReelMention> mentions = item.getMentions();
        container.post(new Runnable() {
            @Override
            public void run() {
                // Cleared again because an earlier bind's post may have run in between and added
                // its own areas.
                for (int i = container.getChildCount() - 1; i >= 0; i--) {
                    if (container.getChildAt(i).getTag() instanceof ReelMention) {
                        container.removeViewAt(i);
                    }
                }
                int parentWidth = container.getWidth();
                int parentHeight = container.getHeight();
                for (ReelMention mention : mentions) {
                    if (mention.hidden) {
                        continue;
                    }
                    int width = Math.round(mention.width * parentWidth);
                    int height = Math.round(mention.height * parentHeight);
                    View area = new View(container.getContext());
                    area.setTag(mention);
                    if (mention.owner != null) {
                        area.setContentDescription(mention.owner.getUsername());
                    }
                    // E.g. a 1000 by 2000 container and a mention at 0.5, 0.25 sized 0.2 by 0.05
                    // gives a 200 by 100 area moved to 400, 450, centred on 500, 500.
                    area.setTranslationX(mention.x * parentWidth - width / 2.0F);
                    area.setTranslationY(mention.y * parentHeight - height / 2.0F);
                    area.setRotation(mention.rotation);
                    // New areas start transparent and fade in.
                    if (animate) {
                        area.setAlpha(0.0F);
                        area.animate().alpha(1.0F);
                    }
                    container.addView(area, new FrameLayout.LayoutParams(width, height));
                }
            }
        });
    }
}
