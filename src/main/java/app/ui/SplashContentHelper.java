package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.slidecardpageadapter.SlideCardViewModel;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The business splash's value propositions: insights, promotions and the business profile, as pager cards or a static list.
public final class SplashContentHelper {
    private SplashContentHelper() {
    }

    static List<SlideCardViewModel> valueProps(Context context) {
        List<SlideCardViewModel> cards = new ArrayList<>();
        cards.add(SlideCardViewModel.create(R.drawable.insights, context.getString(R.string.insights), context.getString(R.string.learn_about_follower)));
        cards.add(SlideCardViewModel.create(R.drawable.promote, context.getString(R.string.promotion), context.getString(R.string.create_promotions)));
        cards.add(SlideCardViewModel.create(R.drawable.profile, context.getString(R.string.business_profile), context.getString(R.string.add_phone_email_web_and_location)));
        return cards;
    }

    /** The pager's cards; the divider shows on each card, the footer only with the explanation. */
    public static SlideCardAdapter createAdapter(Context context, ReboundViewPager pager, String variant, boolean showExplanation, CharSequence footer) {
        List<SlideCardViewModel> cards = valueProps(context);
        for (SlideCardViewModel card : cards) {
            card.footer = footer;
        }
        return new SlideCardAdapter(cards, pager, R.layout.slide_card, true, showExplanation && footer != null);
    }

    /** The "new_stack" variant: the same value propositions one under another. */
    public static void bindValueProps(LinearLayout list) {
        for (SlideCardViewModel card : valueProps(list.getContext())) {
            View row = LayoutInflater.from(list.getContext()).inflate(R.layout.slide_card, list, false);
            ((TextView) row.findViewById(R.id.title)).setText(card.title);
            ((TextView) row.findViewById(R.id.subtitle)).setText(card.subtitle);
            row.findViewById(R.id.image).setBackgroundResource(card.drawableResId);
            list.addView(row);
        }
    }
}
