/*
 * Derives a selfie sticker's pixel size from one base dimension. The shorter side of the
 * SelfieSize gets the base, and the longer side is scaled by the aspect ratio.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class SelfieStickerSizes {
	public static int getStickerHeight(Context context, SelfieSize size) {
		int selfieStickerSize = context.getResources()
				.getDimensionPixelSize(R.dimen.asset_picker_selfie_sticker_size);
		// For example, with a base of 300, a 3x4 size gets round(300 / 0.75) = 400 px high while
		// its width stays 300; a square size gets 300 on both sides.
		return size.width < size.height
				? Math.round(selfieStickerSize
						/ (((float) size.width) / size.height))
				: selfieStickerSize;
	}

	public static int getStickerWidth(Context context, SelfieSize size) {
		int selfieStickerSize = context.getResources()
				.getDimensionPixelSize(R.dimen.asset_picker_selfie_sticker_size);
		return size.width >= size.height
				? Math.round(selfieStickerSize
						* (((float) size.width) / size.height))
				: selfieStickerSize;
	}
}
