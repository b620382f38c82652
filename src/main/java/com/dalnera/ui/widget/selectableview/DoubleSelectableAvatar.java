/*
 * Shows two overlapping circular avatars with a checkmark as a selectable item, and builds a
 * stroke drawable for the SelectableView base class. initView reads the size and stroke attributes
 * and inflates the layout. When the size is not the default, it rescales the avatars, the front
 * offset and the front background. It then sets the back avatar's inset and creates the stroke
 * drawable last, because getStrokeDrawable reads the final avatarSize. setCheckmark dims both
 * avatars behind a white checkmark, and dispatchDraw applies the base class fade alpha to both.
 */
package com.dalnera.ui.widget.selectableview;

import app.ui.ColorResolver;
import app.ui.ViewUtils;
import app.ui.DashedEdgeAttrs;
import app.ui.ColorFilters;
import app.ui.DoubleAvatarStrokeDrawable;
import app.ui.SelectableView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public class DoubleSelectableAvatar extends SelectableView{

	private CircularImageView frontAvatar;
	private CircularImageView backAvatar;
	private ImageView checkMark;
	/**
	 * Diameter in pixels of each avatar after initView's scaling; getStrokeDrawable passes it to
	 * the stroke drawable.
	 */
	private int avatarSize;
	
	public DoubleSelectableAvatar(Context context) {
		super(context);
		initView(context, null);
	}

	public DoubleSelectableAvatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public DoubleSelectableAvatar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				DashedEdgeAttrs.DoubleSelectableAvatar);

		int defaultSize = getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_large);
		avatarSize = defaultSize;
		// Index 0 of the attribute set holds the avatar size; without it, the large default is
		// kept.
		if (ta.hasValue(0)) {
			avatarSize = ta.getDimensionPixelSize(0, avatarSize);
		}
		
		boolean drawStrokeOnBackIfSelected = true;
		// Index 1 chooses whether the back avatar gets a stroke inset; it defaults to true.
		if (ta.hasValue(1)) {
			drawStrokeOnBackIfSelected = ta.getBoolean(1, true);
		}
		
		ta.recycle();

		LayoutInflater.from(getContext()).inflate(R.layout.selectable_avatar_double, this, true);

		frontAvatar = (CircularImageView) findViewById(R.id.selectable_avatar_front);
		backAvatar = (CircularImageView) findViewById(R.id.selectable_avatar_back);
		checkMark = (ImageView) findViewById(R.id.select_check_mark);
		
		// The checkmark is tinted white once here; setCheckmark only toggles its visibility.
		checkMark.setColorFilter(ColorFilters.create(ColorResolver.getColor(getContext(), R.color.white)));
		
		if (avatarSize != defaultSize) {
			int extraLargeSize = getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_extra_large);
			
			// A custom size is taken relative to the extra-large size: 120 with a default of 80
			// and an extra-large size of 100 gives 96. The arithmetic is integer, so floor only
			// sees the already truncated result.
			avatarSize =(int) Math.floor(avatarSize * defaultSize / extraLargeSize);
			
			frontAvatar.getLayoutParams().width = avatarSize;
			frontAvatar.getLayoutParams().height = avatarSize;
			
			backAvatar.getLayoutParams().width = avatarSize;
			backAvatar.getLayoutParams().height = avatarSize;
			
			View frontIconContainer = findViewById(R.id.selectable_avatar_front_container);
			// The front offset is 10 dp scaled by avatarSize over the default size. For example,
			// 20 px at 2x density becomes 24 for a size of 96 against 80.
			int margin = (int) Math.floor((int) ViewUtils.dpToPxWithMetrics(getResources().getDisplayMetrics(), 10) * avatarSize / defaultSize);
			
			// Copies the container's existing width and height into new margin params that set
			// only top and left margins.
			ViewGroup.MarginLayoutParams newParams = new ViewGroup.MarginLayoutParams(frontIconContainer.getLayoutParams());
			newParams.setMargins(margin, margin, 0, 0);
			
			// Gravity is cleared so the new top and left margins place the container from the
			// top-left corner.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newParams);				
			params.gravity = Gravity.NO_GRAVITY;
			frontIconContainer.setLayoutParams(params);
			
			View frontViewBackground = findViewById(R.id.selectable_avatar_front_background);
			int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width);
			
			//extra amount of stroke on each side
			int size = avatarSize + 2 * strokeWidth;
			
			frontViewBackground.getLayoutParams().width = size;
			frontViewBackground.getLayoutParams().height = size;
		}
		
		ViewGroup.MarginLayoutParams backAvatarLp = (ViewGroup.MarginLayoutParams) backAvatar.getLayoutParams();
		
		// With the stroke, the back avatar is inset by one stroke width on top and left. Without
		// it, the base class stroke width is zeroed and the inset is removed.
		if (drawStrokeOnBackIfSelected) {
			int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width);
			backAvatarLp.setMargins(strokeWidth, strokeWidth, 0, 0);
		} else {
			super.strokeWidth = 0;
			backAvatarLp.setMargins(0, 0, 0, 0);
		}
		
		// This must run after avatarSize is final, because the drawable is built from it.
		super.strokeDrawable = getStrokeDrawable();
	}
	
	public void setUrls(String frontThumbnailId, String backThumbnailId) {
		
		// A null id clears the image instead of loading one; each avatar is handled on its own.
		if (frontThumbnailId != null) {
			frontAvatar.setUrl(frontThumbnailId);
		} else {
			frontAvatar.clearImage();
		}
		
		if (backThumbnailId != null) {
			backAvatar.setUrl(backThumbnailId);
		} else {
			backAvatar.clearImage();
		}
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Each draw, after the children are drawn, sets both avatars to 255, or to the base class
		// fadeAlpha when fading is enabled.
		int alpha = 255;
		if (super.fadeEnabled) {
			alpha = super.fadeAlpha;
		} 
		frontAvatar.setAlpha(alpha); 
		backAvatar.setAlpha(alpha);
	};
	
	@Override
	public Drawable getStrokeDrawable() {
		
		int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width);
		int color = ColorResolver.getColor(getContext(), R.color.blue_5);
		
		int pad = getContext().getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_padding);
		
		// The drawable gets the stroke width, the blue colour, the current avatarSize and the
		// stroke padding resource.
		return new DoubleAvatarStrokeDrawable(strokeWidth, color, avatarSize, pad);
	}
	
	public void setCheckmark(boolean isChecked) {
		if (isChecked) {
			
			// When checked, both avatars share one dark filter. Unchecking removes both filters
			// and hides the checkmark.
			ColorFilter filter = ColorFilters.create(ColorResolver.getColor(getContext(), R.color.black_60_transparent));
			frontAvatar.setColorFilter(filter);
			backAvatar.setColorFilter(filter);
			
			checkMark.setVisibility(View.VISIBLE);
		} else {
			
			frontAvatar.setColorFilter(null);
			backAvatar.setColorFilter(null);

			checkMark.setVisibility(View.GONE);
		}
	}
}
