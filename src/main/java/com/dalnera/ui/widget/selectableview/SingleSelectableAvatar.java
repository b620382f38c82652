/*
 * Shows one circular avatar as a selectable item with an optional size attribute, a white
 * checkmark and a circular stroke drawable. initView reads the size, inflates the layout and
 * overrides the avatar's layout size only when a size is given. setCheckmark dims the avatar and
 * shows the checkmark. dispatchDraw applies the base class fade alpha after the children draw.
 */
package com.dalnera.ui.widget.selectableview;

import app.ui.ColorResolver;
import app.ui.DashedEdgeAttrs;
import app.ui.ColorFilters;
import app.ui.CircleDrawable;
import app.ui.SelectableView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public class SingleSelectableAvatar extends SelectableView {

	private CircularImageView avatar;
	private ImageView checkMark;
	
	public SingleSelectableAvatar(Context context) {
		super(context);
		initView(context, null);
	}

	public SingleSelectableAvatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public SingleSelectableAvatar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				DashedEdgeAttrs.SingleSelectableAvatar);

		// 0 means the layout's own size is kept; index 0 of the attribute set holds the size.
		int avatarSize = 0;
		if (ta.hasValue(0)) {
			avatarSize = ta.getDimensionPixelSize(0, 0);
		}
		
		ta.recycle();

		LayoutInflater.from(getContext()).inflate(R.layout.selectable_avatar_single, this, true);

		avatar = (CircularImageView) findViewById(R.id.selectable_avatar);
		checkMark = (ImageView) findViewById(R.id.select_check_mark);
		
		checkMark.setColorFilter(ColorFilters.create(ColorResolver.getColor(getContext(), R.color.white)));
		
		// A size of 0, whether set or missing, leaves the inflated dimensions unchanged.
		if (avatarSize != 0) {
			avatar.getLayoutParams().width = avatarSize;
			avatar.getLayoutParams().height = avatarSize;
		} 
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Uses 255 unless the base class fade is enabled, in which case its fadeAlpha is applied
		// on every draw.
		int alpha = 255;
		if (super.fadeEnabled) {
			alpha = super.fadeAlpha;
		}
		  
		avatar.setAlpha(alpha); 
	};
	
	@Override
	public Drawable getStrokeDrawable() {
		
		int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width);
		int color = ColorResolver.getColor(getContext(), R.color.blue_5);
		
		// Unlike the double avatar, the stroke here is a plain circle with no size or padding
		// arguments.
		return new CircleDrawable(strokeWidth, color);
	}
	
	public void setCheckmark(boolean isChecked) {
		if (isChecked) {
			
			// A new dark filter is built each time the avatar is checked. Unchecking clears the
			// filter and hides the checkmark.
			avatar.setColorFilter(ColorFilters.create(ColorResolver.getColor(getContext(), R.color.black_60_transparent)));
			checkMark.setVisibility(View.VISIBLE);
		} else {
			
			avatar.setColorFilter(null);
			checkMark.setVisibility(View.GONE);
		}
	}
	
	public void setImageDrawable(Drawable drawable) {
		avatar.setImageDrawable(drawable);
	}
	
	public void setUrl(String url) {
		avatar.setUrl(url);
	}
}
