/*
 * Shows the ads of one comparison question in a horizontal pager, one page per ad with the
 * author's name above the ad image, and reports pages to the survey fragment as viewed. The
 * constructor adds the pager to the root and gives it an adapter that reads whatever pair list is
 * current. bind swaps in a new list, rebuilds the pages, moves to the first page and reports
 * position 0 directly rather than waiting for the selection listener, which reports only the pages
 * the user swipes to.
 */
package app.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

import java.util.ArrayList;
import java.util.List;

// The two feed ads of a comparison question, one page each: a page counts as seen once it is shown.
public final class BakeoffFeedPairSectionController {
    public final ViewPager mFragmentPager;
    /**
     * Starts empty, so the adapter reports zero pages until the first bind.
     */
    private List<BakeoffItem> pair = new ArrayList<>();

    public BakeoffFeedPairSectionController(final AdBakeOffFragment fragment, ViewGroup root) {
        this.mFragmentPager = new ViewPager(root.getContext());
        root.addView(this.mFragmentPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mFragmentPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pair.size();
            }

            @Override
            public int getItemPosition(Object page) {
                // POSITION_NONE makes the pager discard and rebuild every page on
                // notifyDataSetChanged, so a newly bound pair never shows the previous question's
                // ads.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // Each page object is the page view itself, so identity is the whole test.
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Reads the pair at call time, so pages built after bind show the new question's
                // ads.
                FeedItem post = pair.get(position).media;
                LinearLayout page = new LinearLayout(container.getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                TextView author = new TextView(container.getContext());
                author.setText(post.getUsername());
                page.addView(author);
                IgImageView image = new IgImageView(container.getContext());
                image.setUrl(post.imageUrl);
                // Height 0 with weight 1 lets the image fill all the height left under the author
                // line.
                page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        this.mFragmentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires on each swipe to a page, so the fragment can be told about the same
                // position more than once.
                fragment.onItemViewed(position);
            }
        });
    }

    public final void bind(List<BakeoffItem> pair, AdBakeOffFragment fragment) {
        this.pair = pair;
        this.mFragmentPager.getAdapter().notifyDataSetChanged();
        // false skips the scroll animation, so the reset to the first ad is immediate.
        this.mFragmentPager.setCurrentItem(0, false);
        fragment.onItemViewed(0);
    }
}
