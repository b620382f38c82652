package com.dalnera.creation.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.PhotoSession;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.BaseFragment;
import app.ui.CreationActivity;
import app.ui.FilterFactory;
import app.ui.FilterGroupFactory;

import info.greensoft.igplus.R;

// The photo editor, the creation flow's PHOTO_EDIT step: the picked photo over a row of its filters; Next goes on to
// sharing.
public class PhotoEditFragment extends BaseFragment implements ActionBarConfigurator {
    public RadioGroup filterRow;

    @Override
    public String getModuleName() {
        return "photo_edit";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreationActivity host = (CreationActivity) getActivity();
        final MediaSession item = (MediaSession) host.creationSession.H().get(0);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView photo = new ImageView(inflater.getContext());
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setImageBitmap(BitmapFactory.decodeFile(host.pathOf(item)));
        root.addView(photo, new LinearLayout.LayoutParams(-1, 0, 1f));
        HorizontalScrollView scroller = new HorizontalScrollView(inflater.getContext());
        this.filterRow = new RadioGroup(inflater.getContext());
        this.filterRow.setOrientation(LinearLayout.HORIZONTAL);
        for (final int filterId : FilterFactory.get().getFilterIds()) {
            RadioButton tile = new RadioButton(inflater.getContext());
            tile.setId(View.generateViewId());
            tile.setText(FilterFactory.get().getFilterName(filterId));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picked filter becomes the photo's colour filter, and the photo is drawn again with it.
                    PhotoSession photoSession = item.photoSession;
                    photoSession.filterGroup = FilterGroupFactory.createFilterGroup(null, filterId, 0, null, null);
                    host.requestRender();
                }
            });
            this.filterRow.addView(tile);
        }
        scroller.addView(this.filterRow);
        root.addView(scroller, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        ((CreationActivity) getActivity()).showNextToShare(actionBar);
    }
}
