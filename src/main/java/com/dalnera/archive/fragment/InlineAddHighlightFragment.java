package com.dalnera.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.ui.BaseFragment;
import com.dalnera.common.ui.widget.imageview.IgImageView;

// Adds the story item shown in the viewer to a highlight: shows the selected media at its size.
public class InlineAddHighlightFragment extends BaseFragment {
    public String mediaId;
    public String selectedMediaUrl;

    @Override
    public String getModuleName() {
        return "reel_highlights_inline_add";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.mediaId = arguments.getString("current_reel_item_media_id");
        this.selectedMediaUrl = arguments.getString("initial_selected_media_url");
        int width = arguments.getInt("initial_selected_media_width");
        int height = arguments.getInt("initial_selected_media_height");
        IgImageView imageView = new IgImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        if (width > 0 && height > 0) {
            imageView.setMinimumHeight(inflater.getContext().getResources().getDisplayMetrics().widthPixels * height / width);
        }
        imageView.setUrl(this.selectedMediaUrl);
        return imageView;
    }
}
