/*
 * Shows a music credit row "icon title • artist" for reel items with a music overlay, and returns
 * false otherwise. The row is inflated once per holder. The track comes from the first music
 * overlay item, and the row is clickable only when the track has a url. A new position updater is
 * posted on every bind.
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

import info.greensoft.igplus.R;

/**
 * Binds the music attribution label of a reel item.
 */
public final class MusicAttributionBinder {
  public static boolean bindMusicAttribution(MusicAttributionHolder holder, ReelItem reelItem, ReelCallbacks callbacks, View rootView) {
    if (!reelItem.hasMusicOverlay()) return false;

    if (holder.container == null) {
      holder.container = (ViewGroup) holder.stub.inflate();
      holder.label = (TextView) holder.container.findViewById(R.id.reel_music_attribution_label);
    }

    // Relies on hasMusicOverlay meaning there is at least one MUSIC_OVERLAY item; an empty list
    // would throw here.
    MusicTrackModel track = reelItem.getItems(ReelContextType.MUSIC_OVERLAY).get(0).musicTrack;

    Context context = holder.container.getContext();

    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

    Drawable musicIcon = ColorResolver.getDrawable(context, R.drawable.music_attribution_icon);
    musicIcon.setBounds(0, 0, musicIcon.getIntrinsicWidth(), musicIcon.getIntrinsicHeight());

    // The icon span replaces the first of the two spaces. The second space separates the icon from
    // the title.
    stringBuilder.append("  ");
    CheckSpan label = new CheckSpan(musicIcon);
    stringBuilder.setSpan(label, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    stringBuilder.append(track.title);

    if (track.url != null) {
      // Appended text stays outside this span, so it covers the icon and title only. For example,
      // "  Song" gets the span 0..6, and the " • Artist" added later is not included.
      stringBuilder.setSpan(new ReleaseNotesClickSpan(), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.container.setOnClickListener(new MusicClickListener(callbacks, holder, reelItem, track));
    } else {
      // Clears a listener left over from an earlier bind of this reused holder.
      holder.container.setOnClickListener(null);
    }

    stringBuilder.append(" • ");
    stringBuilder.append(track.artist);
    holder.label.setText(stringBuilder);

    holder.container.setVisibility(View.VISIBLE);
    // Unlike the app attribution row, the updater and Rect are made anew on each bind rather than
    // cached in the holder.
    PositionUpdater positionUpdater = PositionUpdater.create(rootView, holder.container, new Rect());
    rootView.post(positionUpdater);
    return true;
  }
}
