package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import app.ui.ApiError;
import app.ui.ApiRequestBuilder;
import app.ui.ApiTask;
import app.ui.BaseFragment;
import app.ui.HttpMethod;
import app.ui.Media;
import app.ui.MediaCache;
import app.ui.RequestCallback;
import app.ui.RequestExecutor;
import app.ui.SessionFactory;
import app.ui.SimpleApiResponse;
import app.ui.UserSession;
import info.greensoft.igplus.R;

import java.util.List;

// The edit screen of an own post: shows its picture and caption and saves the edited caption.
public class EditMediaInfoFragment extends BaseFragment {
    public static final String ARGUMENT_MEDIA_ID = "EditMediaFragment.ARGUMENT_MEDIA_ID";
    public static final String ARGUMENT_MEDIA_TYPE = "EditMediaFragment.ARGUMENT_MEDIA_TYPE";
    public static final String ARGUMENT_MEDIA_CAROUSEL_INDEX = "EditMediaFragment.ARGUMENT_MEDIA_CAROUSEL_INDEX";

    public final Handler E = new Handler(Looper.getMainLooper());
    public Media media;
    public EditText captionView;
    public TextView saveButton;
    public boolean saving;

    @Override
    public String getModuleName() {
        return "edit_media_info";
    }

    public static void G(EditMediaInfoFragment fragment, boolean saving) {
        fragment.saving = saving;
        if (fragment.saveButton != null) {
            fragment.saveButton.setEnabled(!saving);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_media_info_fragment, container, false);
        this.media = MediaCache.INSTANCE.get(getArguments() != null ? getArguments().getString(ARGUMENT_MEDIA_ID) : null);
        this.captionView = (EditText) view.findViewById(R.id.edit_media_caption);
        this.saveButton = (TextView) view.findViewById(R.id.edit_media_save);
        IgImageView thumbnail = (IgImageView) view.findViewById(R.id.edit_media_thumbnail);
        if (this.media != null) {
            thumbnail.setUrl(this.media.getThumbnailUrl());
            this.captionView.setText(this.media.getCaptionText());
        }
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        UserSession session = SessionFactory.fromArguments(getArguments());
        if (session == null) {
            List<UserSession> sessions = SessionFactory.getSessions();
            session = sessions.isEmpty() ? null : sessions.get(0);
        }
        if (this.media == null || session == null || this.saving) {
            return;
        }
        final String caption = this.captionView.getText().toString();
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        ApiTask task = requestBuilder.setPath("media/%s/edit_media/", this.media.getId()).addParam("caption_text", caption)
                .parseWith(SimpleApiResponse.class).build();
        task.callback = new RequestCallback() {
            @Override
            public void onStart() {
                G(EditMediaInfoFragment.this, true);
            }

            @Override
            public void onSuccess(Object result) {
                if (EditMediaInfoFragment.this.media.caption != null) {
                    EditMediaInfoFragment.this.media.caption.text = caption;
                }
                EditMediaInfoFragment.this.media.notifyChanged();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.edits_not_saved, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                G(EditMediaInfoFragment.this, false);
            }
        };
        RequestExecutor.execute(task);
    }
}
