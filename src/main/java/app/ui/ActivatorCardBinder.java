/*
 * Binds the feed's empty-state card. For a fresh row, getView inflates the welcome card layout and
 * caches its subviews in a holder stored as the view tag. On every call it builds a new card model
 * from drawable and string resources and pushes that model into the holder. The button label
 * depends on the session through titleFor, and the button's click goes through an action that is
 * built with this binder. collectSlots adds one row of view type 0, which matches
 * getViewTypeCount.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

/**
 * Renders a single empty-feed card. The model is built from resources on every bind, and the item and
 * state are ignored.
 */
public final class ActivatorCardBinder extends BaseRowAdapter {
	public final Context context;
	/**
	 * Kept for the button action; the action itself is built with this binder, not with the
	 * fragment.
	 */
	public final MainFeedFragment callbacks;
	/**
	 * Read on every bind to choose the button label.
	 */
	public final UserSession source;

	public ActivatorCardBinder(Context context, UserSession userSession, MainFeedFragment mainFeedFragment) {
		this.context = context;
		this.source = userSession;
		this.callbacks = mainFeedFragment;
	}

	@Override // app.ui.BaseRowAdapter
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		// Inflation and subview lookup happen only when no view is recycled; a recycled view
		// already carries its holder as the tag, which is read back below.
		if (view == null) {
			View inflate = LayoutInflater.from(this.context).inflate(R.layout.welcome_card, viewGroup, false);
			ActivatorCardHolder activatorCardHolder = new ActivatorCardHolder();
			activatorCardHolder.root = inflate;
			activatorCardHolder.image = (ColorFilterAlphaImageView) inflate.findViewById(R.id.activator_card_image);
			activatorCardHolder.spinner = (SpinnerImageView) inflate.findViewById(R.id.activator_card_loading_spinner);
			activatorCardHolder.title = (TextView) inflate.findViewById(R.id.activator_card_title);
			activatorCardHolder.subtitle = (TextView) inflate.findViewById(R.id.activator_card_subtitle);
			activatorCardHolder.primaryButton = (TextView) inflate.findViewById(R.id.activator_card_primary_button);
			inflate.setTag(activatorCardHolder);
			view = inflate;
		}
		CardState cardState = CardState.EMPTY;
		Resources resources = this.context.getResources();
		ActivatorCardModel activatorCardModel = new ActivatorCardModel();
		activatorCardModel.iconRes = R.drawable.nux_main_feed_empty_icon;
		activatorCardModel.title = resources.getString(R.string.nux_main_feed_empty_title);
		activatorCardModel.subtitle = resources.getString(R.string.nux_main_feed_empty_subtitle);
		// titleFor returns a string resource id that is resolved here on each bind, so the label
		// follows the session's contact-import setting at the time of the bind.
		activatorCardModel.buttonText = resources.getString(titleFor(this.source));
		// A new action is created on each bind, and the listener installed below wraps this one.
		activatorCardModel.action = new ActivatorAction(this);
		ActivatorCardHolder activatorCardHolder2 = (ActivatorCardHolder) view.getTag();
		// iconRes is set to a drawable id just above, so this branch shows the image; the else
		// branch would hide it for a model without an icon.
		if (activatorCardModel.iconRes != 0) {
			activatorCardHolder2.image.setVisibility(View.VISIBLE);
			activatorCardHolder2.image.setImageResource(activatorCardModel.iconRes);
			// An iconColor of -1 means no tint and becomes filter 0; any other value is used as
			// the tint for both the normal and the active state.
			int colorFilter = activatorCardModel.iconColor != -1 ? activatorCardModel.iconColor : 0;
			activatorCardHolder2.image.setNormalColorFilter(colorFilter);
			activatorCardHolder2.image.setActiveColorFilter(colorFilter);
		} else {
			activatorCardHolder2.image.setVisibility(View.GONE);
		}
		activatorCardHolder2.title.setText(activatorCardModel.title);
		activatorCardHolder2.title.setVisibility(activatorCardModel.title == null ? View.GONE : View.VISIBLE);
		// Header text null -> image bottom margin should be 0
		if (activatorCardModel.title == null) {
			((ViewGroup.MarginLayoutParams) activatorCardHolder2.image.getLayoutParams()).bottomMargin = 0;
		} else {
			((ViewGroup.MarginLayoutParams) activatorCardHolder2.image.getLayoutParams()).bottomMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.activator_card_margin);
		}
		// Requires that a subtitle appears only under a title; the same rule is checked for the
		// button label below.
		Preconditions.checkState(activatorCardModel.subtitle == null || activatorCardModel.title != null);
		activatorCardHolder2.subtitle.setText(activatorCardModel.subtitle);
		activatorCardHolder2.subtitle.setVisibility(activatorCardModel.subtitle == null ? View.GONE : View.VISIBLE);
		Preconditions.checkState(activatorCardModel.buttonText == null || activatorCardModel.title != null);
		// Clearing the listener when there is no action matters because a recycled button may
		// still hold the listener from an earlier bind.
		if (activatorCardModel.action == null) {
			activatorCardHolder2.primaryButton.setOnClickListener(null);
		} else {
			activatorCardHolder2.primaryButton.setOnClickListener(new ActivatorClickListener(activatorCardModel.action));
		}
		activatorCardHolder2.primaryButton.setText(activatorCardModel.buttonText);
		activatorCardHolder2.primaryButton.setVisibility(activatorCardModel.buttonText == null ? View.GONE : View.VISIBLE);
		if (cardState == CardState.LOADING) {
			activatorCardHolder2.image.setVisibility(View.GONE);
			activatorCardHolder2.spinner.setVisibility(View.VISIBLE);
		} else if (cardState == CardState.GONE) {
			activatorCardHolder2.image.setVisibility(View.GONE);
			activatorCardHolder2.spinner.setVisibility(View.GONE);
		} else {
			if (activatorCardModel.iconRes != 0) {
				activatorCardHolder2.image.setVisibility(View.VISIBLE);
			}
			activatorCardHolder2.spinner.setVisibility(View.GONE);
		}
		// A background color of 0 leaves the root with whatever background the layout or an
		// earlier bind gave it.
		if (activatorCardModel.backgroundColor != 0) {
			activatorCardHolder2.root.setBackgroundColor(activatorCardModel.backgroundColor);
		}
		return view;
	}

	// NUX Logic to get the title for the import button
	public static int titleFor(UserSession userSession) {
		if (AccountHelper.isContactImportEnabled(userSession)) {
			return R.string.contact_import_dialog_title;
		} else {
			return R.string.find_facebook_friends;
		}
	}

	@Override // app.ui.BaseRowAdapter
	public final int getViewTypeCount() {
		return 1;
	}


	@Override // app.ui.BaseRowAdapter
	public final void collectSlots(ItemBinder itemBinder, Object obj, Object obj2) {
		Void model = (Void) obj;
		Void state = (Void) obj2;
		itemBinder.addViewType(0);
	}
}
