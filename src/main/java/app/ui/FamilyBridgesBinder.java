/*
 * Renders a dismissible promotion unit as three rows: a header with a more button, a content row
 * with media, a facepile and a message, and a footer with a call to action. collectSlots adds no
 * rows once the unit's state is dismissed; otherwise it picks content view type 1, 2 or 3 by
 * facepile user count. getView inflates and caches a holder for each view type, then binds from
 * the FacepileModel and FeedUnitState. The footer also links the state back to its holder through
 * a weak reference and schedules a delayed impression. actionHandler is set from outside and
 * handed to the header and footer click listeners at bind time.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class FamilyBridgesBinder extends BaseRowAdapter {
	public final Context context;
	/**
	 * Captured by the header and footer listeners when each row is bound, so a row bound before
	 * this field is set keeps the value the field had then.
	 */
	public FeedActionHandler actionHandler;

	public FamilyBridgesBinder(Context context) {
		this.context = context;
	}

	@Override // app.ui.BaseRowAdapter
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		FacepileHolder facepileHolder;
		if (view == null) {
			FacepileModel facepileModel = (FacepileModel) item;
			// The view type comes from collectSlots: 0 is the header, 1 to 3 the content row, and
			// 4 the footer; any other value throws here and again in the bind switch.
			switch (i) {
				case 0:
					view = LayoutInflater.from(this.context).inflate(R.layout.family_bridges_feed_header_view, viewGroup, false);
					FamilyBridgesHeaderHolder familyBridgesHeaderHolder = new FamilyBridgesHeaderHolder();
					familyBridgesHeaderHolder.icon = (ImageView) view.findViewById(R.id.family_bridges_feed_unit_header_image);
					familyBridgesHeaderHolder.title = (TextView) view.findViewById(R.id.family_bridges_feed_unit_header_title);
					familyBridgesHeaderHolder.moreButton = (ColorFilterAlphaImageView) view.findViewById(R.id.family_bridges_feed_unit_more_button);
					view.setTag(familyBridgesHeaderHolder);
					break;
				case 1:
				case 2:
				case 3:
					// A null user list counts as 0. The facepile is sized from this count once, at
					// inflation time, with at least one face: view type 1 is shared by units of 0 and
					// 1 users, and a recycled row may be bound to either.
					int userCount = 0;
					if (facepileModel.facepileUsers != null) {
						userCount = facepileModel.facepileUsers.size();
					}
					Context context = this.context;
					view = LayoutInflater.from(context).inflate(R.layout.family_bridges_basic_netego_content_view, viewGroup, false);
					facepileHolder = new FacepileHolder();
					facepileHolder.root = view;
					facepileHolder.mediaLayout = (MediaFrameLayout) view.findViewById(R.id.content_media_layout);
					facepileHolder.mediaImage = (IgProgressImageView) view.findViewById(R.id.content_media);
					facepileHolder.layout = (FrameLayout) view.findViewById(R.id.facepiles_layout);
					facepileHolder.facepile = FacepileBinder.createFacepile(context, facepileHolder, Math.max(userCount, 1));
					facepileHolder.messageBackground = (ImageView) view.findViewById(R.id.content_message_background);
					facepileHolder.message = (TextView) view.findViewById(R.id.content_message);
					view.setTag(facepileHolder);
					break;
				case 4:
					Context context2 = this.context;
					view = LayoutInflater.from(context2).inflate(R.layout.family_bridges_basic_netego_footer, viewGroup, false);
					FamilyBridgesFooterHolder familyBridgesFooterHolder = new FamilyBridgesFooterHolder();
					familyBridgesFooterHolder.cta = view.findViewById(R.id.footer_cta);
					familyBridgesFooterHolder.actionText = (TextView) view.findViewById(R.id.footer_main_action_text);
					familyBridgesFooterHolder.glyph = (ColorFilterAlphaImageView) view.findViewById(R.id.footer_glyph);
					// Footer colors are resolved once, when the view is inflated, and reused on
					// every later bind of that view.
					familyBridgesFooterHolder.colors = new FooterColorSet(ColorResources.getColor(context2, R.color.blue_5), Color.WHITE, Color.WHITE, ColorResources.getColor(context2, R.color.cta_highlight_background_color));
					view.setTag(familyBridgesFooterHolder);
					break;
				default:
					throw new UnsupportedOperationException("Unhandled view type");
			}
		}
		FacepileModel facepileModel2 = (FacepileModel) item;
		FeedUnitState feedUnitState = (FeedUnitState) state;
		switch (i) {
			case 0:
				Context context3 = this.context;
				FamilyBridgesHeaderHolder familyBridgesHeaderHolder2 = (FamilyBridgesHeaderHolder) view.getTag();
				FeedActionHandler feedActionHandler = this.actionHandler;
				// Header icon, title text, bold style and color are all reapplied on each bind,
				// because the view may be recycled from another unit.
				familyBridgesHeaderHolder2.icon.setImageDrawable(DrawableLoader.getDrawable(context3.getResources(), R.drawable.growth_family_bridges_app_icons_netegofacebooklogo));
				familyBridgesHeaderHolder2.title.setText(facepileModel2.headerTitle);
				familyBridgesHeaderHolder2.title.getPaint().setFakeBoldText(true);
				familyBridgesHeaderHolder2.title.setTextColor(ColorResources.getColor(context3, R.color.grey_8));
				// The more button's listener carries the handler, model and state of the unit
				// being bound now.
				familyBridgesHeaderHolder2.moreButton.setOnClickListener(new HeaderClickListener(feedActionHandler, facepileModel2, feedUnitState));
				familyBridgesHeaderHolder2.moreButton.setVisibility(View.VISIBLE);
				break;
			case 1:
			case 2:
			case 3:
				Context context4 = this.context;
				FacepileHolder facepileHolder3 = (FacepileHolder) view.getTag();
				facepileHolder3.root.setOnClickListener(new NetegoClickListener(feedUnitState));
				((MediaFrameLayout) facepileHolder3.mediaLayout).aspectRatio = facepileModel2.aspectRatio;
				facepileHolder3.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
				facepileHolder3.mediaImage.setUrl(facepileModel2.imageUrl);
				FacepileBinder.bindFacepile(facepileHolder3, facepileModel2);
				facepileHolder3.messageBackground.setBackgroundColor(ColorResources.getColor(context4, R.color.grey_3));
				facepileHolder3.message.setText(facepileModel2.message);
				facepileHolder3.message.getPaint().setFakeBoldText(true);
				ImageLoadRequest event = new ImageLoadRequest(facepileModel2.messageBackgroundUrl);
				event.enabled = false;
				event.setCallback(new ImageLoadCallback(facepileHolder3, context4)).dispatch();
				break;
			case 4:
				FamilyBridgesFooterHolder familyBridgesFooterHolder2 = (FamilyBridgesFooterHolder) view.getTag();
				FeedActionHandler feedActionHandler2 = this.actionHandler;
				// If this footer view was last bound to a different unit state, that state's
				// back-reference is cleared first, so it no longer points at a holder that now
				// shows another unit.
				if (!(familyBridgesFooterHolder2.state == null || familyBridgesFooterHolder2.state == feedUnitState)) {
					familyBridgesFooterHolder2.state.holderRef = null;
				}
				familyBridgesFooterHolder2.state = feedUnitState;
				// The weak reference lets the state reach its footer holder without keeping the
				// holder alive after the view is dropped.
				feedUnitState.holderRef = new WeakReference<>(familyBridgesFooterHolder2);
				// Until an impression is logged, each bind cancels any pending impression for this
				// state and posts a new one with a delay of 4000, so the delay starts again on
				// every rebind. Pending runnables are keyed by the state's hash code.
				if (!feedUnitState.impressionLogged) {
					ImpressionTracker tracker = ImpressionTracker.getInstance();
					tracker.cancel(feedUnitState);
					ImpressionRunnable impressionRunnable = new ImpressionRunnable(tracker, feedUnitState);
					tracker.pendingRunnables.put(feedUnitState.hashCode(), impressionRunnable);
					AnimationUtil.postDelayed(tracker.handler, impressionRunnable, 4000, -1529893260);
				}
				familyBridgesFooterHolder2.actionText.setText(facepileModel2.actionText);
				familyBridgesFooterHolder2.actionText.getPaint().setFakeBoldText(true);
				familyBridgesFooterHolder2.glyph.setNormalColorFilter(familyBridgesFooterHolder2.colors.glyphNormalColor);
				familyBridgesFooterHolder2.glyph.setActiveColorFilter(familyBridgesFooterHolder2.colors.glyphActiveColor);
				familyBridgesFooterHolder2.glyph.setVisibility(View.VISIBLE);
				// The footer's appearance is set from whether the impression has already been
				// logged.
				FooterStateBinder.bind(feedUnitState.impressionLogged, familyBridgesFooterHolder2);
				familyBridgesFooterHolder2.cta.setOnClickListener(new FooterClickListener(feedActionHandler2, facepileModel2));
				break;
			default:
				throw new UnsupportedOperationException("Unhandled view type");
		}
		return view;
	}

	@Override // app.ui.BaseRowAdapter
	public final int getViewTypeCount() {
		return 5;
	}

	@Override // app.ui.BaseRowAdapter
	public final void collectSlots(ItemBinder itemBinder, Object item, Object state) {
		FacepileModel facepileModel = (FacepileModel) item;
		int userCount = 0;
		// A dismissed unit adds no rows at all, so the whole unit disappears from the list.
		if (!((FeedUnitState) state).isDismissed()) {
			itemBinder.addViewType(0);
			if (facepileModel.facepileUsers != null) {
				userCount = facepileModel.facepileUsers.size();
			}
			// Example: 2 users give type 2 and 5 users give type 3, while 0 users, 1 user and a
			// null list all share type 1.
			switch (userCount) {
				case 0:
				case 1:
					itemBinder.addViewType(1);
					break;
				case 2:
					itemBinder.addViewType(2);
					break;
				default:
					itemBinder.addViewType(3);
					break;
			}
			itemBinder.addViewType(4);
		}
	}
}
