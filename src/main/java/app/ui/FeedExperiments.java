/*
 * Hands out one shared object that builds a feed's header controllers, sections and tooltip
 * controllers and three list row adapters, and sends three feed analytics events. createHeader
 * goes through createController, so the header wrapper holds a controller made from the same
 * fragment and session. Each row adapter declares a single view type, 0, reuses the given view
 * when it can, and binds one model field into it. The banner row keeps its dismissed state on the
 * banner model, so a hidden banner stays hidden when its row is bound again.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Makes the feed parts whose form depends on the viewer's experiments, such as the profile's suggested-posts row.
public final class FeedExperiments {
    /**
     * One shared instance; INSTANCE below points at this same object, so either name gives it.
     */
    public static final FeedExperiments instance = new FeedExperiments();
    public static final FeedExperiments INSTANCE = instance;

    /**
     * Gives false for every session.
     */
    public boolean isLegacyHeaderEnabled(UserSession userSession) {
        return false;
    }

    public HeaderConfig.Builder newConfigBuilder() {
        return new HeaderConfig.Builder();
    }

    public HeaderController createController(BaseFragment fragment, UserSession userSession, FeedHeaderType type, HeaderConfig config) {
        // The controller takes the fragment's context and activity, the session and the fragment
        // itself; the last three arguments go in as null.
        return new HeaderController(fragment.getContext(), fragment.getActivity(), userSession, fragment, null, null, null);
    }

    public FeedHeaderController createHeader(BaseFragment fragment, UserSession userSession, FeedHeaderType type, HeaderConfig config) {
        // The type is kept next to the controller so the wrapper's attach() can refresh it later.
        return new FeedHeaderController(createController(fragment, userSession, type, config), type);
    }

    public RowAdapter createBannerBinder(final Context context, final FeedSection section) {
        return new BaseRowAdapter<PendingBanner, Object>() {
            @Override
            public View getView(int type, View view, ViewGroup parent, final PendingBanner banner, Object state) {
                // A new row is made only when there is no view to reuse; a reused view must come
                // from FeedUnitRow.create, because its tag is cast to FeedUnitRow just below.
                if (view == null) {
                    view = FeedUnitRow.create(context, parent);
                }
                FeedUnitRow row = (FeedUnitRow) view.getTag();
                // Held in a final local so the dismiss listener hides the row view bound here.
                final View shown = view;
                row.bind(banner.title, banner.message, banner.imageUrl, banner.actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A banner without an action URL ignores the tap.
                        if (banner.actionUrl != null) {
                            ActivityLauncher.openUri(Uri.parse(banner.actionUrl), context);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the banner, so the visibility check below keeps this
                        // banner hidden when its row is bound again.
                        banner.dismissed = true;
                        shown.setVisibility(View.GONE);
                    }
                });
                // Set on every bind: a reused view may still be GONE from a dismissed banner it
                // showed before.
                view.setVisibility(banner.dismissed ? View.GONE : View.VISIBLE);
                return view;
            }

            @Override
            public void bindItem(ItemBinder binder, PendingBanner banner, Object state) {
                // Every banner gets view type 0, which matches the count of 1 reported below.
                binder.addViewType(0);
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };
    }

    public FeedSection createSection(BaseFragment fragment, UserSession userSession, FeedHeaderType type, HeaderConfig config) {
        return new FeedSection(fragment.getContext(), fragment, false, true, false, false, userSession, config);
    }

    public FeedTooltipController createTooltipController(UserSession userSession, java.util.Map configs) {
        return new FeedTooltipController(userSession, configs);
    }

    public void onSectionShown(FeedBanner banner, FeedSection section) {
        // The shown events are logged under the section's host; the viewed event below has no
        // module and adds the viewer's user id instead.
        AnalyticsEvent.create("feed_section_shown", section.host).addString("promotion_id", banner.promotionId)
                .addString("surface", banner.surface).send();
    }

    public void onHeaderShown(FeedSection section, FeedBanner banner, Context context) {
        AnalyticsEvent.create("feed_header_shown", section.host).addString("promotion_id", banner.promotionId)
                .addString("surface", banner.surface).send();
    }

    public void onSectionViewed(FeedBanner banner, Context context, String userId) {
        AnalyticsEvent.create("feed_section_viewed", null).addString("promotion_id", banner.promotionId)
                .addString("surface", banner.surface).addString("user_id", userId).send();
    }

    public RowAdapter create(final Context context, final ExperimentHost host) {
        return new BaseRowAdapter<FooterModel, Object>() {
            @Override
            public View getView(int type, View view, ViewGroup parent, FooterModel footer, Object state) {
                // A reused view is kept only if it is a TextView; anything else is replaced with a
                // new one.
                TextView text = view instanceof TextView ? (TextView) view : new TextView(context);
                // The same row_padding dimension goes on all four sides.
                int padding = context.getResources().getDimensionPixelSize(R.dimen.row_padding);
                text.setPadding(padding, padding, padding, padding);
                text.setText(footer.text);
                return text;
            }

            @Override
            public void bindItem(ItemBinder binder, FooterModel footer, Object state) {
                binder.addViewType(0);
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };
    }

    public BaseRowAdapter createRowAdapter(final Context context, final ExperimentProvider experimentProvider) {
        return new BaseRowAdapter<SuggestedMedia, Object>() {
            @Override
            public View getView(int type, View view, ViewGroup parent, SuggestedMedia suggestedMedia, Object state) {
                // Built like the footer row, but with grey_9 text and the suggested media's title.
                TextView title = view instanceof TextView ? (TextView) view : new TextView(context);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.row_padding);
                title.setPadding(padding, padding, padding, padding);
                title.setTextColor(ColorResources.getColor(context, R.color.grey_9));
                title.setText(suggestedMedia.title);
                return title;
            }

            @Override
            public void bindItem(ItemBinder binder, SuggestedMedia suggestedMedia, Object state) {
                binder.addViewType(0);
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };
    }
}
