/*
 * Lays out stickers in rows of columnCount equal-width image cells and binds each row's AssetList
 * of QuestionSticker items into them. A row view is built once, with a StickerRowHolder on its tag
 * and a StickerCellHolder on each cell's tag, and is then rebound on reuse. On each bind a cell
 * gets a tray drawable and description from StickerDrawableFactory.createItem, the drawable it
 * replaces has its animation stopped, and a scale mode is picked by sticker type. Cells beyond the
 * row's items are hidden and unbound.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class StickerRowAdapter extends RowAdapter {
    public final int columnCount;
    public final Context context;
    /**
     * Holds the UserSession passed to StickerDrawableFactory and to each StickerCellBinding.
     */
    public final UserSession imageCache;
    /**
     * Also passed as the StickerContext for createItem, so it supplies the time-sticker config and
     * the product and music enabled flags.
     */
    public final StickerSelectionListener selectionListener;

    public StickerRowAdapter(Context context, UserSession userSession, int i, StickerSelectionListener stickerSelectionListener) {
        this.context = context;
        this.imageCache = userSession;
        this.columnCount = i;
        this.selectionListener = stickerSelectionListener;
    }

    @Override
    public final View getRowView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            int columnCount = this.columnCount;
            Context context = this.context;
            view = new LinearLayout(context);
            LinearLayout linearLayout = (LinearLayout) view;
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.asset_picker_static_sticker_sheet_padding);
            // Left and right padding come from the sheet padding; the bottom padding set here is
            // replaced on every bind.
            linearLayout.setPadding(dimensionPixelSize, 0, dimensionPixelSize, context.getResources().getDimensionPixelSize(R.dimen.asset_picker_static_sticker_row_padding));
            StickerRowHolder stickerRowHolder2 = new StickerRowHolder(view, columnCount);
            for (int column = 0; column < columnCount; column++) {
                // Every cell but the last gets an end margin; with columnCount 4, columns 0 to 2
                // get it and column 3 does not.
                boolean hasEndMargin = column < columnCount + -1;
                // Width 0 with weight 1 gives each cell an equal share of the row width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (hasEndMargin) {
                    LayoutParamsUtil.setMarginEnd(layoutParams, context.getResources().getDimensionPixelSize(R.dimen.asset_picker_static_sticker_cell_margin));
                }
                ConstrainedImageView constrainedImageView = new ConstrainedImageView(context);
                constrainedImageView.setLayoutParams(layoutParams);
                constrainedImageView.setFocusable(true);
                constrainedImageView.setTag(new StickerCellHolder(constrainedImageView));
                stickerRowHolder2.cells[column] = constrainedImageView;
                linearLayout.addView(constrainedImageView);
            }
            linearLayout.setTag(stickerRowHolder2);
        }
        AssetList assetList = (AssetList) item;
        CollectionState collectionState = (CollectionState) state;
        UserSession session = this.imageCache;
        StickerRowHolder stickerRowHolder = (StickerRowHolder) view.getTag();
        boolean isLastRow = collectionState.isLastRow;
        StickerSelectionListener listener = this.selectionListener;
        // The last row gets its own bottom padding; because views are recycled, the padding is set
        // on every bind rather than only when the row is created.
        int dimensionPixelSize = stickerRowHolder.rowView.getResources().getDimensionPixelSize(isLastRow ? R.dimen.asset_picker_static_sticker_last_row_padding : R.dimen.asset_picker_static_sticker_row_padding);
        ViewUtils.setBottomPadding(stickerRowHolder.rowView, dimensionPixelSize);
        for (int cellIndex = 0; cellIndex < stickerRowHolder.cells.length; cellIndex++) {
            StickerCellHolder stickerCellHolder = (StickerCellHolder) stickerRowHolder.cells[cellIndex].getTag();
            // A row can hold fewer items than cells; with 4 cells and 2 items, cells 2 and 3 take
            // the else branch below.
            if (cellIndex < assetList.size()) {
                QuestionSticker questionSticker = (QuestionSticker) assetList.get(cellIndex);
                stickerCellHolder.cellDrawable.reset();
                stickerCellHolder.imageView.setVisibility(View.VISIBLE);
                Context cellContext = stickerCellHolder.imageView.getContext();
                Resources resources = stickerCellHolder.imageView.getResources();
                Drawable previousDrawable = stickerCellHolder.imageView.getDrawable();
                AssetDrawable createItem = StickerDrawableFactory.createItem(cellContext, session, questionSticker, previousDrawable, listener);
                // Stop any animation of the drawable being replaced.
                if (previousDrawable != createItem.drawable) {
                    // Removing the frame callback stops Choreographer from driving a GIF drawable
                    // that is no longer shown.
                    if (previousDrawable instanceof GifFrameDrawable) {
                        GifFrameDrawable gifFrameDrawable = (GifFrameDrawable) previousDrawable;
                        gifFrameDrawable.running = false;
                        Choreographer.getInstance().removeFrameCallback(gifFrameDrawable);
                    } else if (previousDrawable instanceof AnimatedStickerDrawable) {
                        ((AnimatedStickerDrawable) previousDrawable).clearCallbacks();
                    } else if (previousDrawable instanceof QuestionStickerTrayDrawable) {
                        QuestionStickerTrayDrawable questionDrawable = (QuestionStickerTrayDrawable) previousDrawable;
                        if (questionDrawable.animating) {
                            questionDrawable.animating = false;
                        }
                    } else if (previousDrawable instanceof SliderStickerDrawable) {
                        SliderStickerDrawable sliderDrawable = (SliderStickerDrawable) previousDrawable;
                        if (sliderDrawable.animating) {
                            sliderDrawable.animating = false;
                        }
                    }
                }
                stickerCellHolder.imageView.setImageDrawable(createItem.drawable);
                stickerCellHolder.imageView.setContentDescription(resources.getString(createItem.descriptionRes));
                switch (questionSticker.type) {
                    case TIME:
                    case SELFIE_STICKER:
                    case GEO_STICKER:
                    case NORMAL:
                        // The break inside the animating check leaves the whole switch, so a
                        // still-animating sticker keeps CENTER_INSIDE with no matrix and gets a
                        // StickerLoadCallback instead; any other sticker of these types goes on to
                        // MATRIX scaling with a StickerImageMatrix set on C.
                        Drawable shownDrawable = stickerCellHolder.imageView.getDrawable();
                        if (shownDrawable instanceof AnimatedStickerDrawable) {
                            AnimatedStickerDrawable animatedStickerDrawable = (AnimatedStickerDrawable) shownDrawable;
                            if (animatedStickerDrawable.isAnimating()) {
                                stickerCellHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                ((ConstrainedImageView) stickerCellHolder.imageView).C = null;
                                animatedStickerDrawable.addCallback(new StickerLoadCallback(animatedStickerDrawable, stickerCellHolder, shownDrawable, questionSticker));
                                break;
                            }
                        }
                        stickerCellHolder.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        ((ConstrainedImageView) stickerCellHolder.imageView).C = new StickerImageMatrix(shownDrawable, stickerCellHolder, questionSticker);
                        break;
                    default:
                        // All other types are centered inside the cell, and C is cleared so a
                        // matrix from an earlier sticker is not left on the reused view.
                        stickerCellHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ((ConstrainedImageView) stickerCellHolder.imageView).C = null;
                        break;
                }
                // Called on every bind, so a sticker scrolled back into view is reported again.
                listener.onStickerShown(questionSticker);
                stickerCellHolder.binding = new StickerCellBinding(session, stickerCellHolder, questionSticker, listener);
            } else {
                stickerCellHolder.cellDrawable.reset();
                stickerCellHolder.binding = null;
                // INVISIBLE, unlike GONE, keeps the empty cell's weighted space, so the remaining
                // cells stay the same width as in full rows.
                stickerCellHolder.imageView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildRowTypes(RowViewHolder rowViewHolder, Object item, Object state) {
        AssetList assetList = (AssetList) item;
        CollectionState collectionState = (CollectionState) state;
        // Single view type, so every row reports position 0; the casts only check the argument
        // types.
        rowViewHolder.setPosition(0);
    }
}
