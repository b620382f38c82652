/*
 * Shows a call-to-action banner. Its text view gets a white chevron on the right and the touch
 * listener given at construction. The row has no model data, and each bind reloads and tints the
 * chevron and reattaches the listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProductCtaBannerAdapter
extends RowAdapter {
    private final Context context;
    private final View.OnTouchListener touchListener;

    public ProductCtaBannerAdapter(Context context, View.OnTouchListener onTouchListener) {
        this.context = context;
        this.touchListener = onTouchListener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_cta_banner, parent, false);
            CtaBannerHolder ctaBannerHolder = new CtaBannerHolder();
            ctaBannerHolder.bannerView = (TextView) view.findViewById(R.id.cta_banner);
            view.setTag(ctaBannerHolder);
        }
        CtaBannerHolder ctaBannerHolder = (CtaBannerHolder) view.getTag();
        Context context = this.context;
        View.OnTouchListener onTouchListener = this.touchListener;
        // The chevron is mutated before tinting, so the white filter stays on this drawable and
        // does not reach other users of the same resource.
        Drawable drawable = ColorResolver.getDrawable(context, R.drawable.chevron_right);
        // tint the chevron white
        drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // setCompoundDrawables draws with the bounds already set, so they are set to the
        // drawable's intrinsic size first. Without this the bounds stay empty and the chevron is
        // not drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ctaBannerHolder.bannerView.setCompoundDrawables(null, null, drawable, null);
        // The same listener is shared by every banner row this adapter binds.
        ctaBannerHolder.bannerView.setOnTouchListener(onTouchListener);
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
