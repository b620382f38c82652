/*
 * Builds one ListView page per category in items and picks the page content by category type. A
 * sticker category gets rows of stickers when the selection state can take stickers, an emoji
 * category gets the asset grid, and every other case gets a search adapter filled with the
 * category's assets. The grid and sticker rows are cut from the assets in runs of columns.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

// The pages of the asset picker, one list per category: recent assets, then emoji (all of them when the page names none), or a set of stickers.
public final class AssetPagerAdapter extends BaseAdapter {
    public final List<Object> items = new ArrayList<>();
    private final UserSession session;
    private final AssetStore recentStore;
    private final AssetSelectionState selectionState;
    private final int columns;
    private Object selected;

    public AssetPagerAdapter(UserSession session, AssetStore recentStore, AssetSelectionState selectionState, int columns) {
        this.session = session;
        this.recentStore = recentStore;
        this.selectionState = selectionState;
        this.columns = columns;
    }

    public boolean contains(Object category) {
        // Before any selection, the category at index 0 counts as selected. After a selection,
        // only that same object counts, compared by reference.
        return category == this.selected || (this.selected == null && this.items.indexOf(category) == 0);
    }

    public void selectItem(Object category, boolean animate) {
        this.selected = category;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A recycled page is reused only when it is already a ListView. Its adapter is replaced
        // below in every case.
        ListView page = convertView instanceof ListView ? (ListView) convertView : new ListView(context);
        page.setDivider(null);
        EmojiCategory category = (EmojiCategory) getItem(position);
        // Recent categories are excluded here, so they fall through to the search adapter even
        // when they hold stickers.
        if (category.type != EmojiSetType.EMOJIS && !isRecent(category) && this.selectionState instanceof StickerSelectionListener) {
            // The sticker page: rows of the stickers' own drawables, whose taps pick them.
            page.setAdapter(stickerRows(context, category.stickers));
            return page;
        }
        if (category.type == EmojiSetType.EMOJIS) {
            // The emoji page: the asset grid, whose long press picks an emoji and whose tap opens its variants.
            page.setAdapter(assetRows(context, assetsOf(category)));
            return page;
        }
        // Reached for recent categories, and for sticker categories when the selection state is
        // not a StickerSelectionListener.
        AssetSearchAdapter adapter = new AssetSearchAdapter(context, this.session, this.selectionState, null);
        adapter.setResults(assetsOf((EmojiCategory) getItem(position)));
        page.setAdapter(adapter);
        return page;
    }

    private static boolean isRecent(EmojiCategory category) {
        return category.type == EmojiSetType.RECENT_NAMETAG_EMOJIS_SET || category.type == EmojiSetType.RECENT_EMOJIS_AND_STICKER_SET;
    }

    private SectionedAdapter stickerRows(Context context, List<QuestionSticker> stickers) {
        SectionedAdapter rows = new SectionedAdapter() {
        };
        StickerRowAdapter rowAdapter = new StickerRowAdapter(context, this.session, this.columns, (StickerSelectionListener) this.selectionState);
        rows.init(rowAdapter);
        // A null sticker list yields no rows. With 4 columns and 10 stickers, rows start at 0, 4
        // and 8 and are numbered 0 to 2. Only the row at 8 is marked last, because 12 >= 10.
        int count = stickers == null ? 0 : stickers.size();
        for (int start = 0; start < count; start += this.columns) {
            CollectionState state = new CollectionState();
            state.setPosition(start / this.columns, start + this.columns >= count);
            rows.addItem(new AssetList(stickers, start, this.columns), state, rowAdapter);
        }
        rows.notifyDataSetChanged();
        return rows;
    }

    private SectionedAdapter assetRows(Context context, List<AssetItem> assets) {
        SectionedAdapter rows = new SectionedAdapter() {
        };
        AssetGridAdapter rowAdapter = new AssetGridAdapter(context, this.session, this.selectionState);
        rows.init(rowAdapter);
        // Uses the same slicing as stickerRows, but each slice is wrapped in an AssetRow and no
        // collection state is set. The last AssetList clamps itself to the assets that are left.
        for (int start = 0; start < assets.size(); start += this.columns) {
            rows.addItem(new AssetRow(new AssetList(assets, start, this.columns), this.columns), null, rowAdapter);
        }
        rows.notifyDataSetChanged();
        return rows;
    }

    private List<AssetItem> assetsOf(EmojiCategory category) {
        if (isRecent(category)) {
            // The recent page shows a copy of the store's current list instead of the category's
            // own content.
            return this.recentStore.getAll();
        }
        List<AssetItem> assets = new ArrayList<>();
        if (category.stickers != null) {
            for (QuestionSticker sticker : category.stickers) {
                assets.add(new AssetItem(sticker));
            }
        }
        if (category.type == EmojiSetType.EMOJIS) {
            // An emoji category with no emoji of its own falls back to the list EmojiUtil.all
            // returns. Any stickers in the category are added before the emoji.
            List<EmojiUtil> emojis = category.emojis == null || category.emojis.isEmpty() ? EmojiUtil.all() : category.emojis;
            for (EmojiUtil emoji : emojis) {
                assets.add(new AssetItem(emoji));
            }
        }
        return assets;
    }
}
