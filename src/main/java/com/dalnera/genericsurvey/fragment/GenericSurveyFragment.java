/*
 * Shows one post for a survey. onCreate reads the session from the arguments, and onCreateView
 * inflates the layout, disables Next and schedules a media request for the id argument. On success
 * the request hands the first returned item to showPost, which loads its image and arms Next.
 * Because Next is disabled until a post arrives, it can never open without one.
 */
package com.dalnera.genericsurvey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ApiRequest;
import app.ui.ArgumentsParser;
import app.ui.BaseFragment;
import app.ui.FeedItem;
import app.ui.FeedResponse;
import app.ui.Media;
import app.ui.MediaRequestFactory;
import app.ui.RequestCallback;
import app.ui.SurveyNextClickListener;
import app.ui.UserSession;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

/**
 * A survey about one post (its id the argument "media_id", from media/<id>/info/): the post's picture and the survey's
 * question; Next opens the post's own page (SurveyNextClickListener). No screen opens it: it opens by
 * its class name.
 */
public final class GenericSurveyFragment extends BaseFragment implements ActionBarConfigurator {
    public static final String ARGUMENT_MEDIA_ID = "media_id";
    private UserSession userSession;
    private IgImageView image;
    private View nextButton;

    @Override
    public String getModuleName() {
        return "generic_survey";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.survey_title);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_survey_fragment, container, false);
        this.image = (IgImageView) view.findViewById(R.id.survey_media_image);
        this.nextButton = view.findViewById(R.id.survey_next_button);
        // Next stays disabled until showPost runs, so if the request fails or returns nothing it
        // remains disabled.
        this.nextButton.setEnabled(false);
        ApiRequest request = MediaRequestFactory.createMediaRequest(this.mArguments.getString(ARGUMENT_MEDIA_ID), this.userSession);
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                // A reply that arrives after the view is destroyed, or that has no items, is
                // ignored; otherwise only the first item is shown.
                if (getView() != null && !response.items.isEmpty()) {
                    showPost(FeedItem.forMedia((Media) response.items.get(0)));
                }
            }
        };
        schedule(request);
        return view;
    }

    private void showPost(FeedItem feedItem) {
        this.image.setUrl(feedItem.getMedia().getImageUrl());
        // The listener gets this fragment and the post's feed item, with null for its third
        // argument.
        this.nextButton.setOnClickListener(new SurveyNextClickListener(this, feedItem, null));
        this.nextButton.setEnabled(true);
    }
}
