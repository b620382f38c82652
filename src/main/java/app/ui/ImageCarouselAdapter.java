/*
 * Feeds a pager one page per entry of an image list, and each page is a square image as wide as
 * the screen. getView inflates the page layout once and caches its frame and image view in an
 * ImageHolder tag. bindImage then fills that holder on every call. Null entries keep their page
 * but hide the image. When the zoom flag is on, touches on the frame go through a gesture detector
 * that reports to a zoom listener built with the product callbacks.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ImageCarouselAdapter extends BaseAdapter {
    public Context context;
    private final List items;
    private ProductActions callbacks;

    public ImageCarouselAdapter(Context context, List list, ProductActions productActions) {
        this.context = context;
        this.items = list;
        this.callbacks = productActions;
    }

    private void bindImage(View view, int position) {
        // Relies on getView having set the ImageHolder tag before this call.
        ImageHolder imageHolder = (ImageHolder) view.getTag();
        IgProgressImageView imageView = imageHolder.imageView;
        int size = ViewUtils.getScreenWidth(this.context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PhotoUrls photoUrls = (PhotoUrls) this.items.get(position);
        // A null entry still occupies its page; INVISIBLE keeps the layout size while drawing
        // nothing.
        imageView.setVisibility(photoUrls != null ? View.VISIBLE : View.INVISIBLE);
        if (photoUrls != null) {
            String url = photoUrls.getUrl(this.context);
            imageView.setUrl(url);
            // non-square images get a dedicated renderer
            if (photoUrls.getAspectRatio() != 1.0f) {
                imageView.setImageRenderer(new SquareImageRenderer(this, url));
            }
            // A new detector and listener are attached on every bind, replacing the frame's
            // earlier touch listener.
            if (((Boolean) ConfigHelper.getValue(ExperimentFlags.imageZoomEnabled)).booleanValue()) {
                TouchGestureDetector gestureDetector = new TouchGestureDetector(this.context);
                gestureDetector.addListener(new ImageZoomListener(this.callbacks, imageHolder.frame));
                imageHolder.frame.setOnTouchListener(new ImageTouchListener(this, gestureDetector));
            }
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        PhotoUrls photoUrls = (PhotoUrls) this.items.get(position);
        if (photoUrls != null) {
            // Ids come from the entry's hashCode, and a null entry gets id 0.
            return photoUrls.hashCode();
        }
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.product_image, parent, false);
            ImageHolder imageHolder = new ImageHolder();
            imageHolder.frame = (MediaFrameLayout) view.findViewById(R.id.product_image_frame);
            imageHolder.imageView = (IgProgressImageView) view.findViewById(R.id.product_imageview);
            view.setTag(imageHolder);
        }
        this.bindImage(view, position);
        return view;
    }
}
