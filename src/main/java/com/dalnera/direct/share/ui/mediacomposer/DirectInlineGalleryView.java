/*
 * Shows the thread composer's gallery. Without storage-read permission, loadMediaOrShowBanner
 * builds a banner whose link asks for it, and a grant dismisses the banner and retries the load.
 * With permission, MediaCleanup loads media URIs and calls back onMediaLoaded, which rebuilds
 * items with inserted bitmaps first and URIs after; GridAdapter lays items out in three columns.
 * Tapping a URI cell decodes the image and its orientation on a worker thread and posts the result
 * to GalleryBitmapCallback on the UI thread. While a photo is picked, onBackPressed defers to the
 * composer's gallery back button.
 */
package com.dalnera.direct.share.ui.mediacomposer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import app.ui.BitmapRequest;
import app.ui.GalleryBitmapCallback;
import app.ui.InlineBannerBuilder;
import app.ui.MediaCleanup;
import app.ui.PermissionState;
import app.ui.PermissionUtil;
import app.ui.ThreadComposer;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The thread composer's inline gallery: a grid of the device's newest photos and videos, or a banner asking for storage access.
public class DirectInlineGalleryView extends FrameLayout implements MediaCleanup.Listener {
    /**
     * This one permission is checked, requested and looked up as the key in the result map of
     * onPermissionResult.
     */
    private static final String PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * Non-null only while the banner exists; loadMediaOrShowBanner checks it so it never builds a
     * second banner, and a grant dismisses and clears it.
     */
    public InlineBannerBuilder permissionBanner;
    /**
     * Built with this view as its listener, so loads end in onMediaLoaded; its isLoaded flag keeps
     * loadMediaOrShowBanner from loading twice.
     */
    public final MediaCleanup mediaLoader;
    public final RecyclerView grid;
    // The photo picked from the grid, shown in full over it (pickedImageView) with its rotation, and the composer the gallery opens from.
    public Bitmap pickedBitmap;
    public int pickedRotation;
    public final ImageView pickedImageView;
    public ThreadComposer composer;
    /**
     * Grid contents mixing Bitmap entries from insertBitmap and Uri entries from the media loader;
     * GridAdapter tells them apart by type, and any other type would throw on its Uri cast.
     */
    public final List<Object> items = new ArrayList<>();

    public DirectInlineGalleryView(Context context) {
        this(context, null);
    }

    public DirectInlineGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mediaLoader = new MediaCleanup(context, 60, this);
        this.grid = new RecyclerView(context);
        // Three columns, matching the width / 3 cell size chosen in onCreateViewHolder.
        this.grid.setLayoutManager(new GridLayoutManager(context, 3));
        this.grid.setAdapter(new GridAdapter());
        addView(this.grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the grid so it draws over it; it stays GONE until a picked photo is shown.
        this.pickedImageView = new ImageView(context);
        this.pickedImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.pickedImageView.setBackgroundColor(0xFF000000);
        this.pickedImageView.setVisibility(GONE);
        addView(this.pickedImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // Reads a tapped photo in full off the main thread; GalleryBitmapCallback shows it, or says it could not be read.
    private void pick(final Uri uri) {
        final ContentResolver resolver = getContext().getContentResolver();
        // The same request object is handed back to the callback with the decoded result.
        final BitmapRequest request = new BitmapRequest(uri, false);
        // Each tap starts its own thread; post hands the result back to the UI thread, where the
        // callback may touch views.
        new Thread(() -> {
            Bitmap bitmap = null;
            int rotation = 0;
            try (InputStream in = resolver.openInputStream(uri)) {
                // An undecodable stream, or any IO or runtime failure, leaves the bitmap null, so
                // the callback then receives null.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            // The orientation column gives the rotation in degrees; a null cursor, an empty result
            // or a failing query leaves it at 0.
            try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    rotation = cursor.getInt(0);
                }
            } catch (RuntimeException e) {
                rotation = 0;
            }
            // Copied into finals because the lambda can capture only effectively final locals, and
            // both values are reassigned above.
            final Bitmap loaded = bitmap;
            final int degrees = rotation;
            post(() -> new GalleryBitmapCallback(this).onImageLoaded(loaded, degrees, request));
        }).start();
    }

    // Drops the picked photo: the grid shows again.
    public static void clearPickedPhoto(DirectInlineGalleryView view) {
        view.pickedBitmap = null;
        view.pickedRotation = 0;
        view.pickedImageView.setImageBitmap(null);
        view.pickedImageView.setVisibility(GONE);
        // The composer refreshes its send button once the picked state is dropped; with no
        // composer attached, only the view is reset.
        if (view.composer != null) {
            view.composer.updateSendButton();
        }
    }

    public final void loadMediaOrShowBanner() {
        // Without permission this only makes sure a banner exists and returns; the load happens on
        // a later call, such as the one onPermissionResult makes after a grant.
        if (!PermissionUtil.hasPermission(getContext(), PERMISSION)) {
            if (this.permissionBanner == null) {
                Context context = getContext();
                this.permissionBanner = new InlineBannerBuilder(this, R.layout.permission_empty_state_view)
                        .setTitle(context.getString(R.string.direct_gallery_permission_title))
                        .setMessage(context.getString(R.string.direct_gallery_permission_message))
                        .setLinkText(R.string.direct_gallery_permission_link)
                        .setLinkClickListener(view -> requestPermission());
            }
            return;
        }
        if (!this.mediaLoader.isLoaded) {
            this.mediaLoader.load();
        }
    }

    private void requestPermission() {
        // Asking needs an Activity; from any other context the banner's link does nothing.
        if (getContext() instanceof Activity) {
            PermissionUtil.requestPermissions((Activity) getContext(), this::onPermissionResult, PERMISSION);
        }
    }

    private void onPermissionResult(Map states) {
        // Compared against the enum constant; a missing key gives null and counts as not granted.
        if (states.get(PERMISSION) == PermissionState.GRANTED) {
            if (this.permissionBanner != null) {
                this.permissionBanner.dismiss();
                this.permissionBanner = null;
            }
            loadMediaOrShowBanner();
        } else if (this.permissionBanner != null) {
            // On refusal the banner stays up and is handed the result states.
            this.permissionBanner.putExtras(states);
        }
    }

    // Back with a photo shown in full goes back to the grid, as the gallery's back button does.
    public final boolean onBackPressed() {
        // Returns false so the caller handles back itself when no photo is picked or no composer
        // is attached; true means the event was consumed.
        if (this.pickedBitmap == null || this.composer == null) {
            return false;
        }
        this.composer.galleryBackButton.performClick();
        return true;
    }

    public final void insertBitmap(Bitmap bitmap, int position, boolean selected) {
        // The position is clamped to 0..size, so -3 inserts at the front and 99 in a list of 5
        // appends at index 5; the whole grid then rebinds.
        this.items.add(Math.max(0, Math.min(position, this.items.size())), bitmap);
        this.grid.getAdapter().notifyDataSetChanged();
    }

    public final void scrollToTop() {
        this.grid.scrollToPosition(0);
    }

    @Override
    public final void onMediaLoaded(List<Uri> media) {
        // Inserted bitmaps survive a reload and stay ahead of the media in their order, while old
        // URIs are replaced; for example, items [b1, u1, u2] with media [u3] become [b1, u3].
        List<Object> inserted = new ArrayList<>();
        for (Object item : this.items) {
            if (item instanceof Bitmap) {
                inserted.add(item);
            }
        }
        this.items.clear();
        this.items.addAll(inserted);
        this.items.addAll(media);
        this.grid.getAdapter().notifyDataSetChanged();
    }

    // One square thumbnail per photo or video.
    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return DirectInlineGalleryView.this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Before the parent is laid out its width is 0, so cells fall back to WRAP_CONTENT;
            // after layout, a 1080-pixel-wide grid gives 360-pixel squares.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            Object item = DirectInlineGalleryView.this.items.get(position);
            if (item instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) item);
                // Bitmap cells clear any listener left over from a recycled URI cell, so they
                // don't respond to taps; URI cells set a fresh one because holders are reused.
                imageView.setOnClickListener(null);
            } else {
                imageView.setImageURI((Uri) item);
                imageView.setOnClickListener(view -> pick((Uri) item));
            }
        }
    }
}
