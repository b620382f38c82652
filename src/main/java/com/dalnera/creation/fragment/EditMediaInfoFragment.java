/*
 * Loads the post from MediaCache by the id argument in onCreateView and fills the picture,
 * caption, user header and a header label seeded with the post's own place. People, products,
 * place and partner picked on this screen collect in fields; save() sends them with the caption as
 * one POST to the post's edit_media endpoint and leaves the answer to MediaInfoSaveCallback.
 * Static helpers that take the fragment let other classes toggle the saving state, set the
 * partner, add a person, and copy the saved caption and tags onto the cached post, which then
 * notifies its observers.
 */
package com.dalnera.creation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import app.ui.ApiRequestBuilder;
import app.ui.BrandedContentHelper;
import app.ui.BrandedContentSpan;
import app.ui.DurationFormatter;
import app.ui.LocationItem;
import app.ui.LocationListener;
import app.ui.LocationSpan;
import app.ui.MediaInfoPreDrawListener;
import app.ui.ApiTask;
import app.ui.BaseFragment;
import app.ui.Comment;
import app.ui.EntryKind;
import app.ui.HttpMethod;
import app.ui.Media;
import app.ui.MediaTaggingDialog;
import app.ui.ProductTagSearchFragment;
import com.dalnera.model.shopping.Product;
import com.dalnera.model.venue.Venue;
import com.dalnera.pendingmedia.model.BrandedContentTag;
import com.dalnera.model.shopping.ProductTag;
import app.ui.MediaCache;
import app.ui.MediaInfoSaveCallback;
import app.ui.RequestExecutor;
import app.ui.Response;
import app.ui.SessionFactory;
import app.ui.User;
import app.ui.TagProductsTooltipHolder;
import app.ui.UserSession;
import info.greensoft.igplus.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The edit screen of an own post: shows its picture and caption and saves the edited caption and the tags added. Its
// header's label under the username names the post's place and its paid partnership: a tap on either opens the place
// search or the partner's tagging (LocationSpan, BrandedContentSpan), laid out once the header is measured
// (MediaInfoPreDrawListener).
public class EditMediaInfoFragment extends BaseFragment implements LocationListener {
    /**
     * Argument keys; of the three, only the media id is read in this class.
     */
    public static final String ARGUMENT_MEDIA_ID = "EditMediaFragment.ARGUMENT_MEDIA_ID";
    public static final String ARGUMENT_MEDIA_TYPE = "EditMediaFragment.ARGUMENT_MEDIA_TYPE";
    public static final String ARGUMENT_MEDIA_CAROUSEL_INDEX = "EditMediaFragment.ARGUMENT_MEDIA_CAROUSEL_INDEX";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Media media;
    public EditText captionView;
    public TextView saveButton;
    /**
     * While true, save() returns at once; setSaving changes it and greys the button out to match.
     */
    public boolean saving;
    /** The products picked to tag the post with (from the tagging dialog's product search), sent with the save. */
    public final List<Product> productTags = new ArrayList<>();
    public TextView productTagsView;
    /** The people tagged on this edit (the tagging dialog's Tag people), sent with the save. */
    public final List<User> peopleTags = new ArrayList<>();
    public TextView peopleTagsView;
    public TagProductsTooltipHolder tagProductsTooltip;
    /** The place the post is tagged at on this edit, and the business partner of its paid partnership (null: none). */
    public Venue venue;
    public BrandedContentTag brandedContentTag;
    public IgImageView mUserImageView;
    public View mTextContainer;
    public TextView mBelowUsernameLabel;
    public TextView mTimestamp;
    private TextView headerLabel;

    @Override
    public String getModuleName() {
        return "edit_media_info";
    }

    /**
     * The button may not exist yet, so only the flag changes then.
     */
    public static void setSaving(EditMediaInfoFragment fragment, boolean saving) {
        fragment.saving = saving;
        if (fragment.saveButton != null) {
            fragment.saveButton.setEnabled(!saving);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_media_info_fragment, container, false);
        // No arguments means a null id; with no post found, the picture and caption stay empty and
        // save() does nothing.
        this.media = MediaCache.INSTANCE.get(getArguments() != null ? getArguments().getString(ARGUMENT_MEDIA_ID) : null);
        this.captionView = (EditText) view.findViewById(R.id.edit_media_caption);
        this.saveButton = (TextView) view.findViewById(R.id.edit_media_save);
        IgImageView thumbnail = (IgImageView) view.findViewById(R.id.edit_media_thumbnail);
        if (this.media != null) {
            thumbnail.setUrl(this.media.getThumbnailUrl());
            this.captionView.setText(this.media.getCaptionText());
        }
        this.mUserImageView = (IgImageView) view.findViewById(R.id.edit_media_user_image);
        this.mTextContainer = view.findViewById(R.id.edit_media_text_container);
        this.mBelowUsernameLabel = (TextView) view.findViewById(R.id.edit_media_below_username);
        this.mTimestamp = (TextView) view.findViewById(R.id.edit_media_timestamp);
        this.headerLabel = (TextView) view.findViewById(R.id.edit_media_header_label);
        if (this.media != null && this.media.getUser() != null) {
            // Seeded only while empty, so a place picked earlier survives the view being rebuilt,
            // since fields outlive onDestroyView.
            if (this.venue == null) {
                this.venue = this.media.venue;
            }
            this.mUserImageView.setUrl(this.media.getUser().getProfilePicUrl());
            ((TextView) view.findViewById(R.id.edit_media_username)).setText(this.media.getUser().getUsername());
            // Taken-at time in seconds, shown as elapsed time.
            this.mTimestamp.setText(DurationFormatter.formatTimeAgo(getContext(), this.media.getTakenAtSeconds()));
        }
        // Runs when the label is about to draw, by which point the header has its measured sizes.
        this.mBelowUsernameLabel.getViewTreeObserver().addOnPreDrawListener(new MediaInfoPreDrawListener(this));
        this.productTagsView = (TextView) view.findViewById(R.id.edit_media_product_tags);
        this.peopleTagsView = (TextView) view.findViewById(R.id.edit_media_people_tags);
        this.tagProductsTooltip = new TagProductsTooltipHolder(view, view.findViewById(R.id.edit_media_tag), session());
        // showIfNew decides whether the tooltip over the tag button appears.
        this.tagProductsTooltip.showIfNew();
        view.findViewById(R.id.edit_media_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap dismisses the tooltip before the tagging dialog opens over the screen.
                tagProductsTooltip.dismiss();
                // The dialog is built with this fragment and shown straight away.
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

    // The header's label of the post's place and partner, placed by MediaInfoPreDrawListener.
    public final TextView getHeaderLabel() {
        return this.headerLabel;
    }

    // The label's text: the place (or "Add location"), then the partner (or "Tag business partner"), each opening its picker.
    public static CharSequence buildHeaderText(EditMediaInfoFragment fragment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(fragment.venue != null ? fragment.venue.name : fragment.getString(R.string.edit_media_add_location));
        // The place span covers the whole first part, from 0 to its length, so all of it is
        // tappable.
        text.setSpan(new LocationSpan(fragment), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separator sits outside both spans and opens nothing.
        text.append(" \u00b7 ");
        // Recorded before the partner text goes in: with a place named "Park", the span starts at
        // 7 (4 letters plus the 3-character separator).
        int start = text.length();
        text.append(fragment.brandedContentTag != null ? fragment.getString(R.string.paid_partnership_with, fragment.brandedContentTag.sponsorUsername)
                : fragment.getString(R.string.tag_business_partner));
        text.setSpan(new BrandedContentSpan(fragment), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // A place picked in the place search that the label's LocationSpan opened.
    @Override
    public boolean isPlaceSelectable(LocationItem place) {
        // Any place is accepted.
        return true;
    }

    @Override
    public void onPlaceSelected(LocationItem place, int index) {
        // The picked place replaces the current one and the label is rebuilt at once.
        this.venue = place.venue;
        refreshHeaderLabel(this);
    }

    public static void setBrandedContentTag(EditMediaInfoFragment fragment, BrandedContentTag tag) {
        fragment.brandedContentTag = tag;
        refreshHeaderLabel(fragment);
    }

    private static void refreshHeaderLabel(EditMediaInfoFragment fragment) {
        // Before the view exists only the field changes; text built later reads it.
        if (fragment.headerLabel != null) {
            fragment.headerLabel.setText(buildHeaderText(fragment));
        }
    }

    // The post takes the caption that was saved.
    public static void applyCaption(EditMediaInfoFragment fragment) {
        // A post with no caption gets one on first save, marked as a caption and owned by the
        // post's user.
        if (fragment.media.caption == null) {
            fragment.media.caption = new Comment();
            fragment.media.caption.kind = EntryKind.Caption;
            fragment.media.caption.user = fragment.media.user;
        }
        fragment.media.caption.text = fragment.captionView.getText().toString();
        // notifyChanged lets whatever shows the cached post redraw with the new text.
        fragment.media.notifyChanged();
    }

    // A person tagged on this edit joins the list once, and the screen names the people tagged.
    public static void addPeopleTag(EditMediaInfoFragment fragment, User user) {
        List<String> names = new ArrayList<>();
        for (User tagged : fragment.peopleTags) {
            // A user already tagged, matched by id, ends the call before any change; meanwhile the
            // earlier names are gathered for the label.
            if (tagged.getId().equals(user.getId())) {
                return;
            }
            names.add(tagged.getUsername());
        }
        fragment.peopleTags.add(user);
        names.add(user.getUsername());
        // E.g. tagging "u1" then "u2" fills the string's slot with "u1, u2".
        fragment.peopleTagsView.setText(fragment.getString(R.string.edit_media_tagged_people, TextUtils.join(", ", names)));
        fragment.peopleTagsView.setVisibility(View.VISIBLE);
    }

    // The post takes the people and products tagged on this edit.
    public static void applyTags(EditMediaInfoFragment fragment) {
        // People are added to the post's tags, its place set to this screen's (which may be null),
        // and each product wrapped as a ProductTag.
        fragment.media.userTags.addAll(fragment.peopleTags);
        fragment.media.venue = fragment.venue;
        for (Product product : fragment.productTags) {
            fragment.media.productTags.add(new ProductTag(product));
        }
        // The lists empty afterwards, so a second call adds nothing twice.
        fragment.peopleTags.clear();
        fragment.productTags.clear();
        fragment.media.notifyChanged();
    }

    public final UserSession session() {
        // The arguments' session comes first, then the first known session; null when there are
        // none, and save() then does nothing.
        UserSession session = SessionFactory.fromArguments(getArguments());
        if (session == null) {
            List<UserSession> sessions = SessionFactory.getSessions();
            session = sessions.isEmpty() ? null : sessions.get(0);
        }
        return session;
    }

    // The product search (request 3, ProductTagHandler.openProductSearch) answers with the product picked.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or ones without data are ignored.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            Product product = data.getParcelableExtra(ProductTagSearchFragment.RESULT_PRODUCT);
            boolean tagged = false;
            for (Product tag : this.productTags) {
                // Every tag is checked by id; a null product never counts as tagged and is dropped
                // by the check below.
                tagged |= product != null && tag.getId().equals(product.getId());
            }
            if (product != null && !tagged) {
                this.productTags.add(product);
                List<String> names = new ArrayList<>();
                // The label is rebuilt from the whole list each time.
                for (Product tag : this.productTags) {
                    names.add(tag.name);
                }
                this.productTagsView.setText(getString(R.string.edit_media_tagged_products, TextUtils.join(", ", names)));
                this.productTagsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void save() {
        UserSession session = session();
        // No post, no session, or a save already under way: nothing is sent.
        if (this.media == null || session == null || this.saving) {
            return;
        }
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        // %s takes the post id; the caption is always sent, changed or not.
        requestBuilder.setPath("media/%s/edit_media/", this.media.getId()).addParam("caption_text", this.captionView.getText().toString());
        try {
            // Products go as {"in": [{"product_id": id}, ...]}, and only when some were picked.
            if (!this.productTags.isEmpty()) {
                JSONArray tags = new JSONArray();
                for (Product tag : this.productTags) {
                    tags.put(new JSONObject().put("product_id", tag.getId()));
                }
                requestBuilder.addParam("product_tags", new JSONObject().put("in", tags).toString());
            }
            // Compared by reference: the post's own place, seeded in onCreateView, is the same
            // object and not resent, while a place picked in the search is a different one and
            // goes out.
            if (this.venue != null && this.venue != this.media.venue) {
                requestBuilder.addParam("location", new JSONObject().put("name", this.venue.name).put("facebook_places_id", this.venue.id)
                        .put("lat", this.venue.latitude).put("lng", this.venue.longitude).toString());
            }
            if (this.brandedContentTag != null) {
                // The partner's tag is turned into JSON by BrandedContentHelper, with null as its
                // second argument.
                requestBuilder.addParam("sponsor_tags", BrandedContentHelper.toJson(this.brandedContentTag, null));
            }
            if (!this.peopleTags.isEmpty()) {
                // Each new person's tag stands at the middle of the picture.
                JSONArray tags = new JSONArray();
                for (User tag : this.peopleTags) {
                    tags.put(new JSONObject().put("user_id", tag.getId()).put("position", new JSONArray().put(0.5).put(0.5)));
                }
                requestBuilder.addParam("usertags", new JSONObject().put("in", tags).toString());
            }
        } catch (JSONException | IOException e) {
            // A JSON or I/O error aborts the save before any request, as an unchecked exception.
            throw new IllegalStateException(e);
        }
        // The answer is parsed as a Response and handed to MediaInfoSaveCallback, which gets this
        // fragment.
        ApiTask task = requestBuilder.parseWith(Response.class).build();
        task.callback = new MediaInfoSaveCallback(this);
        RequestExecutor.execute(task);
    }
}
