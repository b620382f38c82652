/*
 * Shows a lead ad's form and sends its answers. newInstance stores the media in MediaCache and
 * passes only ids as arguments, and onCreate reads them back. onCreateView disables Submit and
 * calls loadForm, whose success runs bindForm. bindForm builds a row and a LeadFormField for each
 * question and checkbox, then enables Submit. submit checks those fields and posts the answers,
 * and a successful send swaps the form for the thanks.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A lead ad's form, opened by the ad's call to action in the feed: the advertiser, the form's questions (a text field
 * or a dropdown each), its custom disclaimer's checkboxes and the privacy policy, then Submit, which checks each field
 * and sends the answers (ads/lead_form/<id>/submit/); once sent, the form's thanks show in its place.
 */
public final class LeadAdsFragment extends BaseFragment implements ActionBarConfigurator {
    public static final String ARG_MEDIA_ID = "lead_ads_media_id";
    public static final String ARG_FORM_ID = "lead_ads_form_id";

    private UserSession session;
    private Media media;
    private String formId;
    private View formView;
    private ButtonsHolder buttons;
    /** The form's fields in their order on screen, checked in that order on submit. */
    public final List<LeadFormField> fields = new ArrayList<>();
    /**
     * Set by bindForm. showThanks reads its thank-you texts, which can only happen after bindForm
     * has enabled Submit.
     */
    public LeadAdsModel model;

    public static LeadAdsFragment newInstance(Media media) {
        // The media is not put in the bundle, so onCreate fetches it from the cache by id. The
        // later code allows this.media to be null.
        MediaCache.INSTANCE.put(media);
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MEDIA_ID, media.getId());
        arguments.putString(ARG_FORM_ID, media.leadFormId);
        LeadAdsFragment fragment = new LeadAdsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getModuleName() {
        return "lead_ads";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.media = MediaCache.INSTANCE.get(this.mArguments.getString(ARG_MEDIA_ID));
        this.formId = this.mArguments.getString(ARG_FORM_ID);
        Bundle ids = new Bundle();
        // The user id comes from the host activity's intent extra, not from the fragment's
        // arguments.
        ids.putString(SessionFactory.USER_ID_KEY, getActivity().getIntent().getStringExtra(ModalActivity.EXTRA_USER_ID));
        this.session = SessionFactory.fromArguments(ids);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        // Falls back to an empty title when the media or its user is missing.
        actionBar.setTitle(this.media != null && this.media.getUser() != null ? this.media.getUser().getUsername() : "");
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.lead_ads_fragment, container, false);
        this.formView = view.findViewById(R.id.lead_ads_form);
        if (this.media != null) {
            new HeaderImageHolder(view).headerImage.setUrl(this.media.getImageUrl());
            ProfileHolder profile = new ProfileHolder(view);
            if (this.media.getUser() != null) {
                profile.profileImage.setUrl(this.media.getUser().getProfilePicUrl());
                profile.profileName.setText(this.media.getUser().getUsername());
            }
        }
        this.buttons = new ButtonsHolder(view);
        // Submit stays off until bindForm has a form, so submit never runs without fields or a
        // model.
        this.buttons.primaryButton.setEnabled(false);
        this.buttons.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                submit();
            }
        });
        this.buttons.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                getActivity().onBackPressed();
            }
        });
        // The request starts as the view is built, and its callbacks check the fragment's state
        // before they touch any views.
        loadForm();
        return view;
    }

    private void loadForm() {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.url = "ads/lead_form/" + this.formId + "/";
        builder.responseType(LeadAdsModel.class);
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<LeadAdsModel>() {
            @Override
            public void onSuccess(LeadAdsModel result) {
                // getView() is null once the view is destroyed, so a late response is dropped
                // instead of being bound.
                if (getView() != null) {
                    bindForm(result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // The load error toast shows only while the fragment is resumed.
                if (isResumed()) {
                    Toast.makeText(getActivity(), R.string.lead_ad_form_load_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        RequestExecutor.execute(request);
    }

    public void bindForm(LeadAdsModel form) {
        this.model = form;
        // fields is rebuilt from scratch: questions first, in the form's order, then each
        // disclaimer checkbox. submit checks them in this same order.
        this.fields.clear();
        View view = getView();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        QuestionsHolder questions = new QuestionsHolder(view.findViewById(R.id.lead_ads_questions));
        questions.title.setText(form.title);
        for (LeadQuestion question : form.questions) {
            // Every question gets the same required message, read from resources at bind time.
            question.errorMessage = getString(R.string.lead_ad_question_required_error);
            // Any options list, even an empty one, makes the question a dropdown.
            if (question.options != null) {
                View row = inflater.inflate(R.layout.lead_ads_select_question, questions.root, false);
                SelectQuestionHolder holder = new SelectQuestionHolder(row);
                holder.questionListener = question;
                holder.labelView.setText(question.label);
                QuestionSpinnerAdapter adapter = new QuestionSpinnerAdapter(view.getContext(), question.options, question.hint);
                holder.spinner.setAdapter(adapter);
                // The hint's slot, past the options, shows until an option is picked.
                holder.spinner.setSelection(adapter.getCount());
                questions.root.addView(row);
                this.fields.add(holder);
            } else {
                View row = inflater.inflate(R.layout.lead_ads_text_question, questions.root, false);
                TextQuestionHolder holder = new TextQuestionHolder(row);
                holder.question = question;
                holder.labelView.setText(question.label);
                holder.editText.setHint(question.hint);
                questions.root.addView(row);
                this.fields.add(holder);
            }
        }
        CustomDisclaimerHolder disclaimer = new CustomDisclaimerHolder(view.findViewById(R.id.lead_ads_custom_disclaimer));
        // The disclaimer block is hidden only when it has neither a title nor a checkbox. A body
        // on its own does not make it show.
        disclaimer.root.setVisibility(form.disclaimerTitle == null && form.disclaimerCheckboxes.isEmpty() ? View.GONE : View.VISIBLE);
        disclaimer.title.setText(form.disclaimerTitle);
        disclaimer.description.setText(form.disclaimerBody);
        for (DisclaimerModel checkbox : form.disclaimerCheckboxes) {
            View row = inflater.inflate(R.layout.lead_ads_disclaimer_checkbox, disclaimer.root, false);
            DisclaimerCheckBoxHolder holder = new DisclaimerCheckBoxHolder(row);
            holder.eventListener = checkbox;
            holder.textView.setText(checkbox.text);
            holder.checkBox.setChecked(checkbox.checked);
            // The DisclaimerModel itself receives each check change, and submit reads the model's
            // checked flag rather than the CheckBox.
            holder.checkBox.setOnCheckedChangeListener(checkbox);
            disclaimer.root.addView(row);
            this.fields.add(holder);
        }
        ViewGroup policyContainer = (ViewGroup) view.findViewById(R.id.lead_ads_privacy_policy_container);
        View policy = LeadAdPrivacyPolicyBinder.createPrivacyPolicyView(policyContainer);
        // The cast expects the policy view's tag to be its PrivacyPolicyHolder.
        LeadAdPrivacyPolicyBinder.bindPrivacyPolicy((PrivacyPolicyHolder) policy.getTag(), form);
        policyContainer.addView(policy);
        this.buttons.primaryButton.setEnabled(true);
    }

    /** Checks each field in turn (a required question answered, a required box checked); the first wrong one takes the focus. */
    public void submit() {
        // Holds the first failing field in fields order, which gets the focus. Later failures
        // still show their errors.
        LeadFormField firstWrong = null;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.POST;
        builder.url = "ads/lead_form/" + this.formId + "/submit/";
        // media_id is sent as null when the media is missing.
        builder.param("media_id", this.media != null ? this.media.getId() : null);
        for (LeadFormField field : this.fields) {
            boolean wrong;
            if (field instanceof LeadFormQuestionField) {
                LeadFormQuestionField question = (LeadFormQuestionField) field;
                // An empty or null answer fails only when the question is required.
                wrong = question.getQuestion().required && TextUtils.isEmpty(question.getAnswer());
                // Every answer is added as a param during the check, but nothing is sent unless
                // all fields pass.
                builder.param(question.getQuestion().key, question.getAnswer());
            } else {
                // Any field that is not a question is taken to be a disclaimer checkbox holder,
                // and bindForm adds no other kind.
                DisclaimerModel checkbox = ((DisclaimerCheckBoxHolder) field).eventListener;
                wrong = checkbox.required && !checkbox.checked;
            }
            // Example: a required text question left empty, an answered dropdown and a required
            // box left unchecked give two errors and one cleared error, and the focus goes to the
            // text question.
            if (wrong) {
                field.showError();
                firstWrong = firstWrong == null ? field : firstWrong;
            } else {
                field.hideError();
            }
        }
        if (firstWrong != null) {
            firstWrong.requestFocus();
            return;
        }
        // Submit is off while the request runs, which blocks a second send. Only a failure turns
        // it back on.
        this.buttons.primaryButton.setEnabled(false);
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (getView() != null) {
                    showThanks();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // After a failure, if the view is still there, Submit is enabled again so the user
                // can retry.
                if (getView() != null) {
                    buttons.primaryButton.setEnabled(true);
                    Toast.makeText(getActivity(), R.string.lead_ad_submit_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        RequestExecutor.execute(request);
    }

    private void showThanks() {
        // Hides any keyboard a text answer left open, then replaces the form with the thanks block
        // in the same layout.
        ViewUtils.hideKeyboard(this.formView);
        this.formView.setVisibility(View.GONE);
        View thanks = getView().findViewById(R.id.lead_ads_thank_you);
        ThankYouHolder holder = new ThankYouHolder(thanks);
        holder.title.setText(this.model.thankYouTitle);
        holder.description.setText(this.model.thankYouBody);
        thanks.setVisibility(View.VISIBLE);
    }
}
