package com.dalnera.creation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.shopping.Product;
import com.dalnera.model.shopping.ProductTag;

import app.ui.ApiRequestBuilder;
import app.ui.ApiTask;
import app.ui.BaseFragment;
import app.ui.Comment;
import app.ui.EntryKind;
import app.ui.HttpMethod;
import app.ui.Media;
import app.ui.MediaCache;
import app.ui.MediaInfoSaveCallback;
import app.ui.MediaTaggingDialog;
import app.ui.RequestExecutor;
import app.ui.Response;
import app.ui.SessionFactory;
import app.ui.User;
import app.ui.UserSession;
import info.greensoft.igplus.R;

import java.util.ArrayList;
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
    // The people and products tagged on this edit, sent with the caption; the tagging dialog over this screen adds them.
    public final List<User> peopleTags = new ArrayList<>();
    public final List<Product> productTags = new ArrayList<>();
    public TextView tagPeopleView;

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
        this.tagPeopleView = (TextView) view.findViewById(R.id.edit_media_tag_people);
        this.tagPeopleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MediaTaggingDialog(getActivity(), EditMediaInfoFragment.this).dialog.show();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    // The post takes the caption that was saved.
    public static void applyCaption(EditMediaInfoFragment fragment) {
        if (fragment.media.caption == null) {
            fragment.media.caption = new Comment();
            fragment.media.caption.kind = EntryKind.Caption;
            fragment.media.caption.user = fragment.media.user;
        }
        fragment.media.caption.text = fragment.captionView.getText().toString();
        fragment.media.notifyChanged();
    }

    // A person tagged on this edit joins the list once, and the tag row names them.
    public static void addPeopleTag(EditMediaInfoFragment fragment, User user) {
        for (User tagged : fragment.peopleTags) {
            if (tagged.getId().equals(user.getId())) {
                return;
            }
        }
        fragment.peopleTags.add(user);
        showTags(fragment);
    }

    private static void showTags(EditMediaInfoFragment fragment) {
        StringBuilder names = new StringBuilder();
        for (User tagged : fragment.peopleTags) {
            names.append(names.length() == 0 ? "" : ", ").append(tagged.getUsername());
        }
        for (Product tagged : fragment.productTags) {
            names.append(names.length() == 0 ? "" : ", ").append(tagged.name);
        }
        fragment.tagPeopleView.setText(names);
    }

    // The product search that Tag Products opened (its request code 3) answers with the product picked.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Product product = requestCode == 3 && resultCode == Activity.RESULT_OK && data != null ? (Product) data.getParcelableExtra("product") : null;
        if (product != null) {
            this.productTags.add(product);
            showTags(this);
        }
    }

    // The post takes the people and products tagged on this edit.
    public static void applyTags(EditMediaInfoFragment fragment) {
        fragment.media.userTags.addAll(fragment.peopleTags);
        for (Product product : fragment.productTags) {
            fragment.media.productTags.add(new ProductTag(product));
        }
        fragment.peopleTags.clear();
        fragment.productTags.clear();
        fragment.media.notifyChanged();
    }

    // The tags added, each standing at the middle of the picture.
    private static String tagsParam(String idField, List<String> ids) {
        StringBuilder tags = new StringBuilder("{\"in\":[");
        for (int i = 0; i < ids.size(); i++) {
            tags.append(i == 0 ? "" : ",").append("{\"").append(idField).append("\":\"").append(ids.get(i)).append("\",\"position\":[0.5,0.5]}");
        }
        return tags.append("]}").toString();
    }

    public UserSession session() {
        UserSession session = SessionFactory.fromArguments(getArguments());
        if (session == null) {
            List<UserSession> sessions = SessionFactory.getSessions();
            session = sessions.isEmpty() ? null : sessions.get(0);
        }
        return session;
    }

    private void save() {
        UserSession session = session();
        if (this.media == null || session == null || this.saving) {
            return;
        }
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.setPath("media/%s/edit_media/", this.media.getId()).addParam("caption_text", this.captionView.getText().toString());
        List<String> people = new ArrayList<>();
        for (User user : this.peopleTags) {
            people.add(user.getId());
        }
        List<String> products = new ArrayList<>();
        for (Product product : this.productTags) {
            products.add(product.getId());
        }
        if (!people.isEmpty()) {
            requestBuilder.addParam("usertags", tagsParam("user_id", people));
        }
        if (!products.isEmpty()) {
            requestBuilder.addParam("product_tags", tagsParam("product_id", products));
        }
        ApiTask task = requestBuilder.parseWith(Response.class).build();
        task.callback = new MediaInfoSaveCallback(this);
        RequestExecutor.execute(task);
    }
}
