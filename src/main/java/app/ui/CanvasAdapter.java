/*
 * Turns a parsed canvas document into rows: setDocument maps each element that has a component to
 * one item and refreshes the list. getItemViewType hands out the item type's ordinal, and
 * onCreateViewHolder reads that number to build one of three views: a horizontal scroller for a
 * slideshow, an inflated button row, or a full-width image view for the other types.
 * onBindViewHolder sizes every image to the screen width through heightAt and loads the candidate
 * that CanvasImage.getUrl picks for that width.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

// The blocks of a bound canvas in order, the features it turns on, its footer element and each video's saved state;
// its list shows each block at the screen's width: a header, photo or video (its cover) as its image, a slideshow as
// its photos side by side, a button (CanvasButtonHolder) that opens its address.
public final class CanvasAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Kept in the document's element order, with elements that have no component left out.
     */
    public final List<CanvasItem> items = new ArrayList<>();
    /**
     * Starts empty; hasFeature only reports what has been put here.
     */
    public final Set<CanvasFeature> features = EnumSet.noneOf(CanvasFeature.class);
    public final CanvasVideoStates videoStates = new CanvasVideoStates();
    public SwipeListener footerElement;

    public final int size() {
        return this.items.size();
    }

    public final CanvasItem getItem(int position) {
        return this.items.get(position);
    }

    public final boolean hasFeature(CanvasFeature feature) {
        return this.features.contains(feature);
    }

    // The blocks of a canvas's data, one for each of its components.
    public final void setDocument(CanvasDocument document) {
        // Cleared first so a second document replaces the rows rather than adding to them.
        this.items.clear();
        for (Object element : document.root.container.elements) {
            // The elements list is raw, so each entry must be a CanvasElement. Elements whose type
            // was missing in the JSON have a null component and are skipped here.
            CanvasComponent component = ((CanvasElement) element).component;
            if (component != null) {
                this.items.add(toItem(component));
            }
        }
        // The whole list has changed, so every row is rebound.
        notifyDataSetChanged();
    }

    private static CanvasItem toItem(CanvasComponent component) {
        switch (component.type) {
            case HEADER:
                CanvasHeaderItem header = new CanvasHeaderItem();
                header.image = component.image;
                return header;
            case VIDEO:
                CanvasVideoItem video = new CanvasVideoItem();
                video.coverImage = component.image;
                // The video is identified by the component's id and its address.
                video.video = new CanvasVideo(component.id, component.videoUrl);
                return video;
            case BUTTON:
                CanvasButtonItem button = new CanvasButtonItem();
                button.text = component.text;
                button.url = component.url;
                button.color = component.color;
                // The component's styles list is assigned as it is, not copied.
                button.styles = component.styles;
                button.padding = component.padding;
                return button;
            case SLIDESHOW:
                CanvasSlideshowItem slideshow = new CanvasSlideshowItem();
                // Each child becomes a photo that uses only its image, whatever type the child
                // has.
                for (CanvasComponent slide : component.children) {
                    CanvasPhotoItem photo = new CanvasPhotoItem();
                    photo.image = slide.image;
                    slideshow.photos.add(photo);
                }
                return slideshow;
            // Used for PHOTO.
            default:
                CanvasPhotoItem photo = new CanvasPhotoItem();
                photo.image = component.image;
                return photo;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the enum ordinal. onCreateViewHolder checks against the same ordinals,
        // so the two always agree.
        return this.items.get(position).getType().ordinal();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The scroller's only child is the LinearLayout that onBindViewHolder fetches with
        // getChildAt(0) and fills with slides.
        if (viewType == CanvasItemType.SLIDESHOW.ordinal()) {
            HorizontalScrollView scroller = new HorizontalScrollView(parent.getContext());
            scroller.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            scroller.addView(new LinearLayout(parent.getContext()));
            return new BaseViewHolder(scroller);
        }
        if (viewType == CanvasItemType.BUTTON.ordinal()) {
            return new CanvasButtonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.canvas_button_row, parent, false));
        }
        // Header, photo and video rows share this plain image view; their binds cast holder.root
        // to it.
        IgImageView image = new IgImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(image);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows are sized to the display's width in pixels, not to the parent's width.
        int width = holder.root.getResources().getDisplayMetrics().widthPixels;
        CanvasItem item = this.items.get(position);
        switch (item.getType()) {
            case SLIDESHOW:
                LinearLayout slides = (LinearLayout) ((ViewGroup) holder.root).getChildAt(0);
                // A recycled slideshow holder still holds the previous item's slides, so they are
                // removed before the new ones are added.
                slides.removeAllViews();
                for (CanvasPhotoItem photo : ((CanvasSlideshowItem) item).photos) {
                    IgImageView slide = new IgImageView(holder.root.getContext());
                    // Each slide is a full screen width wide, so one slide fills the screen and
                    // the rest are reached by scrolling sideways.
                    slides.addView(slide, new LinearLayout.LayoutParams(width, heightAt(photo.image, width)));
                    bindImage(slide, photo.image, width);
                }
                break;
            case BUTTON:
                bindButton((CanvasButtonHolder) holder, (CanvasButtonItem) item);
                break;
            case HEADER:
                bindImage((IgImageView) holder.root, ((CanvasHeaderItem) item).image, width);
                break;
            case VIDEO:
                // A video row shows only its cover image.
                bindImage((IgImageView) holder.root, ((CanvasVideoItem) item).coverImage, width);
                break;
            default:
                bindImage((IgImageView) holder.root, ((CanvasPhotoItem) item).image, width);
                break;
        }
    }

    // An outlined button's text takes its colour; a filled one's is white on it.
    private static void bindButton(CanvasButtonHolder holder, CanvasButtonItem item) {
        Context context = holder.itemView.getContext();
        if (item.padding != null) {
            CanvasViewUtils.applyPadding(holder.itemView, item.padding);
        } else {
            // Padding is reset because a recycled row may still carry the previous button's
            // padding.
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        holder.buttonContainer.setBackground(CanvasViewUtils.createButtonBackground(context, item.styles, item.color));
        holder.buttonText.setText(item.text);
        // The item's styles must not be null; items built by toItem always have a list.
        holder.buttonText.setTextColor(item.styles.contains(CanvasButtonStyle.BUTTON_OUTLINE) ? item.color : Color.WHITE);
        // The item is captured, so a tap opens the address of the item that was bound last.
        holder.buttonContainer.setOnClickListener(view -> ActivityLauncher.openUri(Uri.parse(item.url), context));
    }

    private static void bindImage(IgImageView view, CanvasImage image, int width) {
        // Changes the height on the layout params that are already set, before the image loads.
        view.getLayoutParams().height = heightAt(image, width);
        // With no image, the URL is null.
        view.setUrl(image != null ? image.getUrl(width) : null);
    }

    // The height that keeps the image's shape at the given width: the size that fits the width, or square.
    private static int heightAt(CanvasImage image, int width) {
        // A null image gives an empty loop, so the height falls back to square.
        for (ImageCandidate candidate : image != null ? image.candidates : new ArrayList<ImageCandidate>()) {
            // Uses the size of the candidate that getUrl would pick. For example, width 1080 and a
            // chosen 640x800 candidate give 1080*800/640 = 1350 (integer division). A zero width
            // is skipped to avoid dividing by zero.
            if (candidate.url != null && candidate.url.equals(image.getUrl(width)) && candidate.width > 0) {
                return width * candidate.height / candidate.width;
            }
        }
        // For example, at width 1080 with no matching size, the height is 1080.
        return width;
    }
}
