/*
 * Shows a list of Media as cover image cells. Each view holds one image whose placeholder color,
 * URL and click listener are set on every bind, and a click hands the tapped Media to the shared
 * CoverImageCallback through CoverItemClickListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class CoverImageAdapter extends BaseAdapter {
  private final CoverImageCallback callback;
  public final List items;

  public CoverImageAdapter(List medias, CoverImageCallback coverImageCallback) {
    this.items = medias;
    callback = coverImageCallback;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public final long getItemId(int i) {
    // Ids come from the hash code of the media's id rather than from the position.
    return ((Media) items.get(i)).getId().hashCode();
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    if (view == null) {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cover_image_item, viewGroup, false);
      CoverImageHolder coverImageHolder = new CoverImageHolder();
      // The inflated layout's root is itself the image view.
      coverImageHolder.image = (IgImageView) view;
      view.setTag(coverImageHolder);
    }
    CoverImageHolder coverImageHolder2 = (CoverImageHolder) view.getTag();
    Media media = (Media) getItem(i);
    CoverImageCallback coverImageCallback = callback;
    // Placeholder color, URL and listener are all set again on each bind, so a recycled view is
    // fully rebound for the new item.
    coverImageHolder2.image.setPlaceHolderColor(ColorResolver.getColor(coverImageHolder2.image.getContext(), R.color.grey_1));
    coverImageHolder2.image.setUrl(media.getImageUrl());
    coverImageHolder2.image.setOnClickListener(new CoverItemClickListener(coverImageCallback, media));
    return view;
  }
}
