package app.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Shows the emoji and stickers an asset search found, six to a row; a tap picks one.
public final class AssetSearchAdapter extends BaseAdapter {
    private static final int COLUMNS = 6;
    private static final int EMOJI_TEXT_SP = 28;

    private final Context context;
    private final UserSession session;
    private final AssetSelectionState selectionState;
    private final SearchSectionListener sectionListener;
    private final List<AssetItem> results = new ArrayList<>();
    private boolean loading;

    public AssetSearchAdapter(Context context, UserSession session, AssetSelectionState selectionState, SearchSectionListener sectionListener) {
        this.context = context;
        this.session = session;
        this.selectionState = selectionState;
        this.sectionListener = sectionListener;
    }

    public void setResults(List results) {
        this.results.clear();
        for (Object result : results) {
            if (result instanceof AssetItem) {
                this.results.add((AssetItem) result);
            }
        }
        notifyDataSetChanged();
    }

    public void clearResults() {
        this.results.clear();
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (this.results.size() + COLUMNS - 1) / COLUMNS + (this.loading ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        int start = position * COLUMNS;
        return start < this.results.size() ? this.results.subList(start, Math.min(start + COLUMNS, this.results.size())) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<AssetItem> row = (List<AssetItem>) getItem(position);
        if (row == null) {
            return convertView != null ? convertView : new ProgressBar(this.context);
        }
        LinearLayout rowView = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(this.context);
        rowView.removeAllViews();
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        int cellSize = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int column = 0; column < COLUMNS; column++) {
            View cell = column < row.size() ? createCell(row.get(column)) : new View(this.context);
            rowView.addView(cell, new LinearLayout.LayoutParams(0, cellSize, 1));
        }
        return rowView;
    }

    private View createCell(final AssetItem asset) {
        final View cell;
        if (asset.getType() == AssetType.EMOJI) {
            TextView emojiView = new TextView(this.context);
            emojiView.setText(asset.getEmoji().text);
            emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EMOJI_TEXT_SP);
            emojiView.setGravity(Gravity.CENTER);
            cell = emojiView;
        } else {
            ImageView stickerView = new ImageView(this.context);
            stickerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (asset.getSticker().bitmap != null) {
                stickerView.setImageBitmap(asset.getSticker().bitmap);
            }
            cell = stickerView;
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssetSearchAdapter.this.selectionState.select(asset, createDrawable(asset));
            }
        });
        return cell;
    }

    private Drawable createDrawable(AssetItem asset) {
        if (asset.getType() == AssetType.EMOJI) {
            TextDrawable drawable = new TextDrawable(this.context, this.context.getResources().getDisplayMetrics().widthPixels);
            drawable.setText(asset.getEmoji().text);
            drawable.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, EMOJI_TEXT_SP * 2, this.context.getResources().getDisplayMetrics()));
            drawable.setCentered(true);
            return drawable;
        }
        return asset.getSticker().bitmap != null ? new BitmapDrawable(this.context.getResources(), asset.getSticker().bitmap) : null;
    }
}
