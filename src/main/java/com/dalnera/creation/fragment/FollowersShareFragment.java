package com.dalnera.creation.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.creation.base.MediaSession;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.BaseFragment;
import app.ui.CreationActivity;

import info.greensoft.igplus.R;

// The creation flow's share step: the post's first item beside its caption; Share uploads it to one's followers.
public class FollowersShareFragment extends BaseFragment implements ActionBarConfigurator {
    public EditText captionView;

    @Override
    public String getModuleName() {
        return "share";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreationActivity host = (CreationActivity) getActivity();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        ImageView thumbnail = new ImageView(inflater.getContext());
        thumbnail.setId(R.id.metadata_imageview);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MediaSession first = (MediaSession) host.creationSession.H().get(0);
        thumbnail.setImageBitmap(BitmapFactory.decodeFile(host.mediaPaths.get(first.B())));
        root.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        this.captionView = new EditText(inflater.getContext());
        this.captionView.setId(R.id.caption_text_view);
        this.captionView.setHint(R.string.write_a_caption);
        this.captionView.setText(host.caption);
        root.addView(this.captionView, new LinearLayout.LayoutParams(0, -2, 1f));
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((CreationActivity) getActivity()).caption = this.captionView.getText().toString();
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setupNextButton(R.string.new_post, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreationActivity host = (CreationActivity) getActivity();
                host.caption = captionView.getText().toString();
                host.share();
            }
        });
    }
}
