/*
 * Decides whether a reel item shows a camera effect attribution row and, if so, fills it. A chain
 * of early returns on the media, the effect and several experiment flags rejects unsupported
 * cases. Otherwise the row is inflated once per holder, a label and icon are chosen from the
 * effect category, and the label may be replaced by a creator credit. A "try it" button and its
 * separator are then shown or hidden. Returns true only when the row was made visible.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Binds the camera effect attribution label of a reel item.
 */
public final class EffectAttributionBinder {
  public static boolean bindEffectAttribution(Context context, EffectAttributionHolder holder, ReelItem reelItem, ReelCallbacks callbacks, View rootView) {
    Media media = reelItem.media;

    // There is nothing to attribute without media and an effect, or when the attribution flag is
    // off.
    if (media == null || media.effect == null || !ExperimentFlags.attributionEnabled.get()) return false;

    String effectId = media.effect.name;
    String authorId = media.effect.creatorId;
    String authorName = media.effect.creatorName;

    final boolean showFocusEffectAttribution = ExperimentFlags.faceFilterAttribution.get();

    // "Try it" needs a device camera, an effect name, and either a promoted effect or the face
    // filter flag.
    final boolean showAttribution = CameraCapability.supportsCamera(context) && (effectId != null && (media.effect.promoted || showFocusEffectAttribution));
    // Each of the four categories has its own flag. A matching category whose flag is off rejects
    // the whole row; for example, "portrait" with portraitEnabled false returns false.
    final boolean skipAttribution = CommentPinHelper.matches(media.effect.category, "superzoom") && !ExperimentFlags.superzoomEnabled.get()
        || CommentPinHelper.matches(media.effect.category, "portrait") && !ExperimentFlags.portraitEnabled.get()
        || CommentPinHelper.matches(media.effect.category, "soundboard") && !ExperimentFlags.soundboardEnabled.get()
        || CommentPinHelper.matches(media.effect.category, "boomerang") && !ExperimentFlags.boomerangEnabled.get();
    if (skipAttribution) return false;

    // Because && binds tighter than ||, superzoom, portrait and soundboard are always custom, but
    // boomerang is custom only when the effect has no name.
    final boolean isCustomEffectAttribution = (CommentPinHelper.matches(media.effect.category, "superzoom") || CommentPinHelper.matches(media.effect.category, "portrait")
        || CommentPinHelper.matches(media.effect.category, "soundboard"))
        || CommentPinHelper.matches(media.effect.category, "boomerang") && effectId == null;
    boolean showCreatorAttribution = (authorName != null && authorId != null);

    // A creator credit needs the CTA flag. Without that flag the whole row is dropped rather than
    // falling back to the category label.
    if (showCreatorAttribution && !ExperimentFlags.ctaEnabled.get()) return false;
    // The row needs at least one reason to show: the "try it" eligibility together with the focus
    // flag, a creator credit, or a custom category.
    if (!(showAttribution && ExperimentFlags.focusEnabled.get()) && !showCreatorAttribution && !isCustomEffectAttribution) return false;

    // The stub is inflated only once. The bounds and position updaters are made here and reused by
    // every later bind.
    if (holder.container == null) {
      holder.container = (ViewGroup) holder.stub.inflate();
      holder.icon = (ImageView) holder.container.findViewById(R.id.reel_effect_attribution_icon);
      holder.label = (TextView) holder.container.findViewById(R.id.reel_effect_attribution_label);
      holder.interpunct = (TextView) holder.container.findViewById(R.id.reel_effect_interpunct);
      holder.tryItOnButton = (TextView) holder.container.findViewById(R.id.reel_effect_try_it_on_button);
      holder.labelBounds = new Rect();
      holder.labelPositionUpdater = PositionUpdater.create(rootView, holder.label, holder.labelBounds);
      holder.buttonBounds = new Rect();
      holder.buttonPositionUpdater = PositionUpdater.create(rootView, holder.tryItOnButton, holder.buttonBounds);
    }

    // With no category the face filter label and icon apply.
    String labelText = context.getString(R.string.attribution_camera_face_filter);
    holder.icon.setImageResource(R.drawable.effects_attribution);

    // A switch on a null String throws a NullPointerException, so a null category skips the switch
    // and keeps the face filter defaults set above.
    if (media.effect.category != null) {
      switch (media.effect.category) {
        case "superzoom":
          labelText = context.getString(R.string.attribution_camera_made_with_superzoom);
          holder.icon.setImageResource(R.drawable.superzoom_attribution);
          break;
        case "portrait":
          labelText = context.getString(R.string.attribution_camera_made_with_focus);
          holder.icon.setImageResource(R.drawable.focus_attribution);
          break;
        case "soundboard":
          labelText = context.getString(R.string.attribution_camera_made_with_soundboard);
          holder.icon.setImageResource(R.drawable.soundboard_attribution);
          break;
        // A named boomerang effect is treated as a face filter. An unnamed one gets the boomerang
        // label, matching isCustomEffectAttribution.
        case "boomerang":
          if (effectId != null) {
            labelText = context.getString(R.string.attribution_camera_face_filter);
            holder.icon.setImageResource(R.drawable.effects_attribution);
          } else {
            labelText = context.getString(R.string.attribution_camera_made_with_boomerang);
            holder.icon.setImageResource(R.drawable.boomerang_attribution);
          }
          break;
        default:
          labelText = context.getString(R.string.attribution_camera_face_filter);
          holder.icon.setImageResource(R.drawable.effects_attribution);
          break;
      }
    }

    // The creator credit replaces only the label text; the icon chosen by category stays.
    if (showCreatorAttribution) {
      labelText = context.getString(R.string.effect_by_format, authorName);
      holder.label.setOnClickListener(new EffectCreatorClickListener(holder, callbacks, reelItem, authorId));
    }
    holder.label.setText(labelText);
    // One listener is shared by the button, the separator and, in some cases, the label.
    EffectClickListener effectClickListener = new EffectClickListener(callbacks, media.effect);

    // The button is offered only for non-custom effects. The label is given the effect listener
    // only when no creator credit is shown, so the creator listener set above is kept.
    if (showAttribution && !isCustomEffectAttribution) {
      rootView.post(holder.buttonPositionUpdater);
      holder.tryItOnButton.setOnClickListener(effectClickListener);
      holder.interpunct.setOnClickListener(effectClickListener);
      if (!showCreatorAttribution) {
        rootView.post(holder.labelPositionUpdater);
        holder.label.setOnClickListener(effectClickListener);
      }
      holder.tryItOnButton.setVisibility(View.VISIBLE);
      holder.interpunct.setVisibility(View.VISIBLE);
    } else {
      // Hidden explicitly, so a holder reused from an earlier bind does not keep showing them.
      holder.tryItOnButton.setVisibility(View.GONE);
      holder.interpunct.setVisibility(View.GONE);
    }

    // For custom categories the label opens the effect. Because this runs last, it replaces a
    // creator listener set above.
    if (isCustomEffectAttribution) {
      holder.label.setOnClickListener(effectClickListener);
    }

    holder.container.setVisibility(View.VISIBLE);
    return true;
  }
}
