/*
 * Lays the ads of one comparison question side by side, each image taking an equal share of the
 * width. Unlike the feed pager, nothing waits for the user: bind reports every ad to the fragment
 * as viewed the moment it adds it.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

import java.util.List;

// The two story ads of a comparison question, side by side: both are seen as soon as they show.
public final class BakeoffStoryPairSectionController {
    public final LinearLayout pairContainer;

    public BakeoffStoryPairSectionController(ViewGroup root) {
        this.pairContainer = new LinearLayout(root.getContext());
        root.addView(this.pairContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void bind(List<BakeoffItem> pair, AdBakeOffFragment fragment) {
        // Clearing first makes a rebind for the next question replace the old images instead of
        // adding to them.
        this.pairContainer.removeAllViews();
        for (int i = 0; i < pair.size(); i++) {
            IgImageView story = new IgImageView(this.pairContainer.getContext());
            story.setUrl(pair.get(i).media.imageUrl);
            // Width 0 with weight 1 splits the row evenly: with two ads each gets half.
            this.pairContainer.addView(story, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            fragment.onItemViewed(i);
        }
    }
}
