/*
 * Binds an optional app attribution row under a reel item. Returns false without touching any view
 * when the item has no app attribution. Otherwise it inflates the row once per holder, writes
 * either "app name + caret" or a "from owner" label, posts a position update, sets a click
 * listener and makes the row visible. The views, bounds and position updater are cached in the
 * holder, so later binds reuse them.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

/**
 * Binds the app attribution label of a reel item.
 */
public final class AppAttributionBinder {
  public static boolean bindAppAttribution(AppAttributionHolder holder, ReelItem reelItem, ReelCallbacks reelCallbacks, View rootView) {
    if (!reelItem.hasAppAttribution()) return false;

    // A null container means the stub has not been inflated yet. A ViewStub can be inflated only
    // once, so every later bind must skip this block and reuse the cached views.
    if (holder.container == null) {
      holder.container = (ViewGroup) holder.stub.inflate();
      holder.iconView = (IgImageView) holder.container.findViewById(R.id.reel_app_attribution_icon);
      holder.actionText = (TextView) holder.container.findViewById(R.id.reel_app_attribution_action_text);
      holder.bounds = new Rect();
      holder.positionUpdater = PositionUpdater.create(rootView, holder.container, holder.bounds);
    }

    // appInfo may be null, and then both values are null. That sends the bind to the plain "from
    // owner" label below.
    String attributionImageUrl = reelItem.media.appInfo != null ? reelItem.media.appInfo.iconUrl : null;
    String appName = reelItem.media.appInfo != null ? reelItem.media.appInfo.displayName : null;

    Context context = holder.actionText.getContext();

    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    if (attributionImageUrl != null && appName != null) {
      // mutate() gives this drawable its own state, so the white color filter does not tint other
      // users of the same caret resource.
      Drawable rightCaret = ColorResolver.getDrawable(context, R.drawable.right_caret).mutate();
      rightCaret.setColorFilter(ColorFilters.create(ColorResolver.getColor(context, R.color.white)));
      rightCaret.setBounds(0, 0, rightCaret.getIntrinsicWidth(), rightCaret.getIntrinsicHeight());

      CheckSpan label = new CheckSpan(rightCaret);

      holder.iconView.setUrl(attributionImageUrl);
      stringBuilder.append(appName);
      stringBuilder.append("   "); // Three spaces for the caret, which is an image.
      // The span covers only the last of the three spaces, for example 5..6 in "Foo   ". The caret
      // image replaces that space, and the two plain spaces before it separate it from the name.
      stringBuilder.setSpan(label, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.actionText.setText(stringBuilder);
    } else {
      stringBuilder.append(context.getString(R.string.app_attribution_from_label, reelItem.media.getOwnerName()));
      holder.actionText.setText(stringBuilder.toString());
    }

    // Posting runs the updater later on the UI thread rather than during this bind, when the new
    // text has not been measured yet.
    rootView.post(holder.positionUpdater);
    // A new listener is made on each bind so that it captures the reel item bound now, not the one
    // from an earlier bind of this reused holder.
    holder.container.setOnClickListener(new AppClickListener(reelCallbacks, holder, reelItem));
    holder.container.setVisibility(View.VISIBLE);
    return true;
  }
}
