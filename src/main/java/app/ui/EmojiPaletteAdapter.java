/*
 * Shows five fixed pages of eight emoji, one horizontal row per page. getView reuses or inflates a
 * row and adds or removes child image views until there is one per emoji on the page. It then
 * binds each child to its emoji's drawable and to a click listener that carries the adapter and
 * that emoji.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EmojiPaletteAdapter extends BaseAdapter {
	public final Context context;
	public final EmojiPaletteListener listener;
	/**
	 * Each inner list is one row. The order of pages and the order of emoji within a page are the
	 * order shown.
	 */
	private final List<List<String>> pages = new ArrayList<>();

	public EmojiPaletteAdapter(Context context, EmojiPaletteListener listener) {
		this.context = context;
		this.listener = listener;

		pages.add(Arrays.asList("\ud83d\ude0d", "\ud83d\ude02", "\ud83d\ude00", "\ud83d\udd25", "\ud83d\ude21",
				"\ud83d\ude31", "\ud83d\ude22", "\ud83d\ude4c\ufe0f"));
		pages.add(Arrays.asList("\u2764\ufe0f", "\ud83c\udf89", "\ud83d\udc4d", "\ud83d\udca9", "\ud83d\udcaf",
				"\ud83d\ude4f", "\ud83d\ude2e", "\ud83d\ude34"));
		pages.add(Arrays.asList("\ud83d\ude2d", "\ud83d\ude12", "\ud83d\ude0e", "\ud83d\ude32", "\ud83d\ude29",
				"\ud83d\ude10", "\ud83d\ude07", "\ud83d\ude37"));
		pages.add(Arrays.asList("\ud83d\udc4f", "\ud83d\udc40", "\ud83d\udc36", "\ud83d\udc31", "\ud83d\udc37",
				"\ud83d\ude48", "\ud83d\ude49", "\ud83d\ude4a"));
		pages.add(Arrays.asList("\ud83d\udc94", "\ud83c\udf1d", "\ud83c\udf1a", "\ud83c\udf1e", "\ud83d\udc51",
				"\ud83c\udf08", "\ud83d\udcb0", "\ud83d\udc7b"));
	}

	@Override // android.widget.Adapter
	public int getCount() {
		// One row per page, so the count is five.
		return pages.size();
	}

	@Override // android.widget.Adapter
	public Object getItem(int i) {
		return pages.get(i);
	}

	@Override // android.widget.Adapter
	public long getItemId(int i) {
		// The position doubles as the id; pages are only added in the constructor, so each
		// position keeps the same page.
		return i;
	}

	@Override // android.widget.Adapter
	public View getView(int i, View view, ViewGroup viewGroup) {
		View rowView;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (view == null) {
			// The row is inflated without attaching; the list view attaches the returned row
			// itself.
			rowView = inflater.inflate(R.layout.emoji_palette_parent, viewGroup, false);
		} else {
			rowView = view;
		}
		// The cast requires the parent layout's root to be a LinearLayout. A recycled view keeps
		// the children it had for another page, and the loops below adjust them.
		LinearLayout linearLayout = (LinearLayout) rowView;
		List<String> page = this.pages.get(i);
		// Add children until there is one per emoji, each an equal share of the usable width
		while (linearLayout.getChildCount() < page.size()) {
			View child = inflater.inflate(R.layout.emoji_palette_child, linearLayout, false);
			// For example, a 1080 px screen with a 24 px margin gives each of eight children (1080
			// - 48) / 8 = 129 px; integer division drops any remainder.
			ViewUtils.setWidth(child, (ViewUtils.screenWidth(context) -
							(context.getResources().getDimensionPixelSize(R.dimen.emoji_picker_margin) * 2))
							/ page.size());
			linearLayout.addView(child);
		}
		while (linearLayout.getChildCount() > page.size()) {
			// Surplus children are removed from the front. Every remaining child is rebound below,
			// so it does not matter which ones go.
			linearLayout.removeViewAt(0);
		}
		for (int index = 0; index < page.size(); index++) {
			String emoji = page.get(index);
			IgImageView imageView = (IgImageView) linearLayout.getChildAt(index);
			imageView.setImageDrawable(EmojiDrawables.drawableFor(context, emoji,
							R.dimen.slider_sticker_emoji_picker_emoji_size));
			// A fresh listener on each bind replaces the one left from the view's previous page.
			imageView.setOnClickListener(new EmojiClickListener(this, emoji));
		}
		return linearLayout;
	}
}
