/*
 * Shows a reload prompt for a feed image along with an estimated download size. createView
 * inflates the row and tags it with a holder of the container and two text views; bind makes the
 * container visible, wires the reload click for the item and fills in the size. Sizes come from
 * the image loader, adding up every child of a carousel, with a fixed fallback for sizes it
 * reports as unknown.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class FeedReloadBinder {
    public final ReloadActions listener;

    public FeedReloadBinder(final ReloadActions listener) {
        this.listener = listener;
    }

    public static final View createView(final Context context, final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.row_feed_reload, viewGroup, false);
        inflate.setTag(new TaggedHolder(inflate.findViewById(R.id.row_feed_reload),
                (TextView) inflate.findViewById(R.id.reload_text),
                (TextView) inflate.findViewById(R.id.reload_size_text)));
        return inflate;
    }

    public final void bind(final TaggedHolder tag, final FeedItem item) {
        tag.container.setVisibility(View.VISIBLE);
        tag.reloadText.setText(R.string.reload_image);
        tag.reloadText.setOnClickListener(new ReloadClickListener(this, item));
        final Context context = tag.container.getContext();
        long totalSize;
        // Images with an unknown size count as 128000 bytes.
        if (item.isCarousel()) {
            final int count = item.getCarouselSize();
            totalSize = 0L;
            for (int i = 0; i < count; ++i) {
                long size;
                // The loader reports an unknown size as -1, which is replaced by the fallback
                // before being summed.
                if ((size = ImageLoader2.instance.getSize(item.getCarouselItem(i).getImageUrl(context))) == -1L) {
                    size = 128000L;
                }
                totalSize += size;
            }
        } else if ((totalSize = ImageLoader2.instance.getSize(item.getImageUrl(context))) == -1L) {
            totalSize = 128000L;
        }
        // Integer division truncates: 2,500,000 bytes shows "2 MB", and three unknown carousel
        // images total 384000 bytes, shown as "375 KB". Exactly 1048576 bytes is not above the
        // threshold and shows "1024 KB".
        final String label = ((totalSize > 1048576L) ? (totalSize / 1048576L + " MB") : (totalSize / 1024L + " KB"));
        tag.sizeText.setText(label);
    }
}
