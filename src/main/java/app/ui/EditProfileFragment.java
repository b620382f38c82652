/*
 * Runs the edit-profile screen: onCreate reads the session, restores any saved bundle and starts a
 * request through loadProfile, and onViewCreated finds the views and shows either the form or a
 * loading spinner. bindForm, bindEmail, bindPhone and bindBio each return early unless both mView
 * and profileInfo are set, so they can be called whenever either one becomes ready.
 * saveFormToProfile copies the edited fields back into profileInfo. The text watchers and the
 * focus listener are added in onResume and removed in onPause, and the event-bus subscriptions are
 * added in onCreate and removed in onDestroy. Both pairs use the same listener instances, held in
 * final fields.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnera.actionbar.ActionButton;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

/**
 * onCreate calls setRetainInstance(true), so fields such as profileInfo, usernameCheckResults and
 * photoController outlive the view. The view fields are nulled in onDestroyView and found again in
 * onViewCreated.
 */
public final class EditProfileFragment extends BaseFragment implements ActionBarConfigurator, BackInterceptor {
    public UserSession session;

    public View usernameSpinner;

    public EditText usernameEdit;
    public EditText schoolTagEdit;
    private EditText fullNameEdit;
    private EditText websiteEdit;

    public ProfileActionsMenu photoController;
    private IgImageView avatarView;

    private View schoolBioSection;
    private View addSchoolSection;
    private View addSchoolEntry;
    private View businessConversionSection;
    private View rootView;

    private TextView emailText;
    private TextView phoneText;
    private Spinner genderSpinner;
    public ActionButton doneButton;
    /**
     * The restore bundle from onCreate. bindForm reads it once and then sets it to null, so the
     * restored values are applied a single time.
     */
    private Bundle savedState;
    /**
     * True while a business-pages request is pending. It is written to the saved bundle, and
     * onActivityResult clears it on either outcome of request code 64206.
     */
    public boolean requestBusinessPages;
    /**
     * While true, onActivityResult no longer forwards results to photoController.
     */
    public boolean ignoreResults;
    /**
     * The orientation the activity had requested before onResume unlocked it. onPause requests it
     * again.
     */
    private int savedOrientation;
    /**
     * While true, loadProfile schedules nothing, and configureActionBar passes this flag to
     * setButtonChild when there is no profile yet.
     */
    public boolean loadSuspended;
    /**
     * Kept across recreation through "bundle_saved_change": written in onSaveInstanceState and
     * read back in bindForm.
     */
    public boolean hasSavedChange;

    private ViewStub businessCategoryStub;
    private ViewStub businessContactStub;
    private ViewStub businessPageStub;
    private TextView pageText;

    /**
     * Username check results keyed by the exact username text. checkUsername looks a name up here
     * before sending a request, so a name already checked does not cause a second request.
     */
    public final Map<String, UsernameCheck> usernameCheckResults;
    public User currentUser;
    public EditText bioEdit;
    private View changeAvatarButton;
    private ImageWithTitleTextView confirmEmailView;
    private ImageWithTitleTextView confirmPhoneView;
    private final EventListener pictureEventListener;
    public GenderConstants profileInfo;
    public final ContactsResultHandler activityResultHandler;

    private final EventListener schoolEventListener;
    private final EventListener businessEventListener;
    private final EventListener contactEventListener;

    private final WatcherGuard watcherGuard;
    public EditProfileHandler handler;
    /**
     * Passed to setButtonChild by configureActionBar once profileInfo is set.
     */
    public boolean isEditable;

    private final View.OnFocusChangeListener focusListener;
    private final TextWatcher usernameWatcher;

    /**
     * Every listener is built once here. Because the same instances are later passed to both add
     * and remove, and to both subscribe and unsubscribe, each removal matches its registration.
     */
    public EditProfileFragment() {
        this.usernameCheckResults = new HashMap();
        this.watcherGuard = new WatcherGuard(this);
        this.focusListener = new UsernameFocusListener(this);
        this.usernameWatcher = new UsernameTextWatcher(this);
        this.schoolEventListener = new SchoolEventListener(this);
        this.businessEventListener = new BusinessEventListener(this);
        this.contactEventListener = new ContactEventListener(this);
        this.pictureEventListener = new PictureEventListener(this);
        this.activityResultHandler = new ContactsResultListener(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to photoController unless both hold: the request code is 64206 and
        // a business-pages request is pending. Only that one case goes to the business branches
        // below.
        if (requestCode != 64206 || !requestBusinessPages) {
            if (!this.ignoreResults) {
                this.photoController.handleActivityResult(requestCode, resultCode, intent);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // A successful result goes to ContactsSource with activityResultHandler. The flag is
            // then cleared so a later result with the same code goes to photoController again.
            ContactsSource.handleResult(requestCode, resultCode, intent, this.activityResultHandler);
            this.requestBusinessPages = false;
        } else {
            // On any non-OK result the user is offered a login dialog with a cancel button that
            // has no listener. The flag is cleared in this case as well.
            new DialogBuilder3(getContext()).setTitle(R.string.please_login_to_take_action).setPrimaryButton(R.string.log_in, new LoginClickListener(this)).setNegativeButton(R.string.cancel, null).create().show();
            this.requestBusinessPages = false;
        }
        // This check runs after either branch above. An OK result (-1) for request code 11 pops
        // this fragment off the back stack.
        if (requestCode == 11 && -1 == resultCode) {
            this.mFragmentManager.popBackStack();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Passes 8, the View.GONE value, to the host's tab bar before the configuration is
        // applied. This keeps the tab bar in the same state onResume gave it.
        setTabBarVisibility(8);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int token = Logger.fragmentStart(this, -777488633);
        super.onCreate(bundle);
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.currentUser = this.session.getUser();
        // The retained instance keeps profileInfo across rotation. On the next onViewCreated the
        // form can then be bound at once, with no new load.
        setRetainInstance(true);
        this.handler = new EditProfileHandler(this);
        // The saved bundle is passed so photoController can restore its own state.
        // onSaveInstanceState writes photoController.source's ordinal under "bundle_source".
        this.photoController = new ProfileActionsMenu(this.session, this, getActivity().getSupportFragmentManager(), bundle, this.currentUser, new ProfilePhotoCallback(this), new PhotoSourceCallback(this), ShareTracker.ProfilePictureLaunchEditProfile);
        // The saved bundle is kept until bindForm() applies the field values. Those values cannot be set
        // before the profile data and views both exist.
        if (bundle != null) {
            this.requestBusinessPages = bundle.getBoolean("bundle_request_business_pages", false);
            this.savedState = bundle;
        }
        // Called with the fragment as argument because loadProfile is static. It does nothing
        // while loadSuspended is true.
        loadProfile(this);
        // Four bus listeners are subscribed here. onDestroy must unsubscribe each one with the
        // same event class, or the bus keeps a reference to this fragment.
        EventBus.instructionBus.subscribe(AccountUpdatedEvent.class, this.schoolEventListener);
        EventBus.instructionBus.subscribe(BusinessUpdatedEvent.class, this.businessEventListener);
        EventBus.instructionBus.subscribe(ProfileUpdatedEvent.class, this.contactEventListener);
        EventBus.instructionBus.subscribe(FollowChangeEvent.class, this.pictureEventListener);
        Logger.fragmentEnd(this, -1001881846, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int token = Logger.fragmentStart(this, 1699825223);
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_profile_redesign, viewGroup, false);
        Logger.fragmentEnd(this, -1623055572, token);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int token = Logger.fragmentStart(this, 490205451);
        EventBus.instructionBus.unsubscribe(AccountUpdatedEvent.class, this.schoolEventListener);
        EventBus.instructionBus.unsubscribe(BusinessUpdatedEvent.class, this.businessEventListener);
        EventBus.instructionBus.unsubscribe(ProfileUpdatedEvent.class, this.contactEventListener);
        EventBus.instructionBus.unsubscribe(FollowChangeEvent.class, this.pictureEventListener);
        super.onDestroy();
        Logger.fragmentEnd(this, 1303108967, token);
    }

    @Override
    public final void onDestroyView() {
        int token = Logger.fragmentStart(this, 953243077);
        super.onDestroyView();
        // Removes pending messages with what 1 on handler, the same code checkUsername cancels, so
        // none are delivered after the views are nulled below.
        this.handler.removeMessages(1);
        TextViewManager textViewSession = TextViewManager.getInstance();
        textViewSession.unregister(this.fullNameEdit);
        textViewSession.unregister(this.usernameEdit);
        textViewSession.unregister(this.websiteEdit);
        textViewSession.unregister(this.bioEdit);
        // The views are nulled so the retained fragment holds no reference to the destroyed
        // layout. Code running after this point must check for null, as onSaveInstanceState does.
        this.avatarView = null;
        this.changeAvatarButton = null;
        this.fullNameEdit = null;
        this.usernameEdit = null;
        this.websiteEdit = null;
        this.bioEdit = null;
        this.emailText = null;
        this.phoneText = null;
        this.genderSpinner = null;
        this.usernameSpinner = null;
        this.confirmEmailView = null;
        this.confirmPhoneView = null;
        this.doneButton = null;
        this.schoolBioSection = null;
        this.schoolTagEdit = null;
        this.addSchoolSection = null;
        this.addSchoolEntry = null;
        Logger.fragmentEnd(this, -21799988, token);
    }

    @Override
    public final void onPause() {
        int token = Logger.fragmentStart(this, -616436524);
        super.onPause();
        // Each removal mirrors an addition in onResume. Leaving one out would register a duplicate
        // watcher on every resume.
        this.usernameEdit.setOnFocusChangeListener(null);
        this.usernameEdit.removeTextChangedListener(this.usernameWatcher);
        this.fullNameEdit.removeTextChangedListener(this.watcherGuard);
        this.usernameEdit.removeTextChangedListener(this.watcherGuard);
        this.websiteEdit.removeTextChangedListener(this.watcherGuard);
        this.bioEdit.removeTextChangedListener(this.watcherGuard);
        // Restores the orientation saved in onResume, sets the soft-input mode to adjust-nothing,
        // and passes 0, the View.VISIBLE value, for the tab bar before hiding the keyboard.
        getActivity().setRequestedOrientation(this.savedOrientation);
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setTabBarVisibility(0);
        ViewUtils.hideKeyboard(getActivity().getWindow().getDecorView());
        Logger.fragmentEnd(this, -504425794, token);
    }

    @Override
    public final void onResume() {
        int token = Logger.fragmentStart(this, -1103052605);
        super.onResume();
        // Saves the current orientation before unlocking it with SCREEN_ORIENTATION_UNSPECIFIED.
        // The adjust-resize input mode shrinks the window when the keyboard shows.
        this.savedOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTabBarVisibility(8);
        // This method dereferences usernameEdit and the other edits, so it relies on onViewCreated
        // having run first.
        this.usernameEdit.setOnFocusChangeListener(this.focusListener);
        this.usernameEdit.addTextChangedListener(this.usernameWatcher);
        this.fullNameEdit.addTextChangedListener(this.watcherGuard);
        this.usernameEdit.addTextChangedListener(this.watcherGuard);
        this.websiteEdit.addTextChangedListener(this.watcherGuard);
        this.bioEdit.addTextChangedListener(this.watcherGuard);
        // Reapplies the linked bio spans and the business rows each time the fragment resumes.
        // Both helpers leave the views as they are when their conditions fail.
        bindBioText();
        bindBusinessSection();
        Logger.fragmentEnd(this, -47961345, token);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Each field is null-checked because a retained fragment can save state after
        // onDestroyView has cleared the views. A missing key later reads back as null and is
        // skipped by bindForm.
        if (this.fullNameEdit != null) {
            bundle.putString("bundle_name_field", this.fullNameEdit.getText().toString());
        }
        if (this.usernameEdit != null) {
            bundle.putString("bundle_username_field", this.usernameEdit.getText().toString());
        }
        if (this.bioEdit != null) {
            bundle.putString("bundle_bio_field", this.bioEdit.getText().toString());
        }
        if (this.websiteEdit != null) {
            bundle.putString("bundle_website_field", this.websiteEdit.getText().toString());
        }
        if (this.emailText != null) {
            bundle.putString("bundle_email_field", this.emailText.getText().toString());
        }
        if (this.genderSpinner != null) {
            // The gender is stored as a gender value, not a spinner position. bindForm() maps it back
            // through toIndex.
            bundle.putInt("bundle_gender_field", GenderSpinnerAdapter.toGender(this.genderSpinner.getSelectedItemPosition()));
        }
        if (this.phoneText != null) {
            bundle.putString("bundle_phone_field", this.phoneText.getText().toString());
        }
        // The two booleans and the photo source are saved even when there is no view.
        bundle.putBoolean("bundle_saved_change", this.hasSavedChange);
        bundle.putBoolean("bundle_request_business_pages", this.requestBusinessPages);
        if (this.photoController != null && this.photoController.source != null) {
            bundle.putInt("bundle_source", this.photoController.source.ordinal());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view;
        this.avatarView = (IgImageView) view.findViewById(R.id.avatar_imageview);
        this.avatarView.setVisibility(View.VISIBLE);
        this.avatarView.setOnClickListener(new ChangeAvatarClickListener(this));
        this.changeAvatarButton = view.findViewById(R.id.change_avatar_button);
        this.changeAvatarButton.setVisibility(View.VISIBLE);
        this.changeAvatarButton.setOnClickListener(new ChangeAvatarClickListener(this));
        this.fullNameEdit = (EditText) view.findViewById(R.id.full_name);
        this.usernameEdit = (EditText) view.findViewById(R.id.username);
        this.websiteEdit = (EditText) view.findViewById(R.id.website);
        this.bioEdit = (EditText) view.findViewById(R.id.bio);
        this.schoolBioSection = view.findViewById(R.id.school_bio_section);
        this.schoolTagEdit = (EditText) view.findViewById(R.id.school_tag_edittext);
        this.addSchoolSection = view.findViewById(R.id.add_school_section);
        this.addSchoolEntry = view.findViewById(R.id.add_school_entry);
        this.emailText = (TextView) view.findViewById(R.id.email);
        this.phoneText = (TextView) view.findViewById(R.id.phone);
        this.genderSpinner = (Spinner) view.findViewById(R.id.gender);
        this.usernameSpinner = view.findViewById(R.id.username_spinner);
        this.businessCategoryStub = (ViewStub) view.findViewById(R.id.business_category_stub);
        this.businessContactStub = (ViewStub) view.findViewById(R.id.business_contact_stub);
        view.findViewById(R.id.business_row_divider);
        this.businessConversionSection = view.findViewById(R.id.business_conversion_section);
        this.businessPageStub = (ViewStub) view.findViewById(R.id.business_page_stub);
        view.findViewById(R.id.business_header);
        this.confirmEmailView = (ImageWithTitleTextView) view.findViewById(R.id.confirm_your_email);
        this.confirmPhoneView = (ImageWithTitleTextView) view.findViewById(R.id.confirm_your_phone_number);
        // The business rows depend only on currentUser, which onCreate sets, so they are bound
        // here without waiting for profileInfo.
        bindBusinessConversion();
        bindBusinessSection();
        TextViewManager textViewSession = TextViewManager.getInstance();
        textViewSession.register(this.fullNameEdit);
        textViewSession.register(this.usernameEdit);
        textViewSession.register(this.websiteEdit);
        textViewSession.register(this.bioEdit);
        this.genderSpinner.setAdapter(new GenderSpinnerAdapter(getContext()));
        // UsernameFilter runs first, and the LengthFilter then caps the name at 30 characters.
        this.usernameEdit.setFilters(new InputFilter[]{new UsernameFilter(getContext()), new InputFilter.LengthFilter(30)});
        this.usernameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.emailText.setOnClickListener(new EmailClickListener(this));
        // Leading whitespace in the website is trimmed while typing. saveFormToProfile() also trims both ends on
        // save.
        this.websiteEdit.addTextChangedListener(new TrimTextWatcher(this.websiteEdit, TrimMode.TRIM_BEGINNING));
        this.phoneText.setOnClickListener(new PhoneClickListener(this));
        // Not focusable in touch mode, so a tap runs the click listener instead of placing a
        // cursor. addSchoolEntry opens the same kind of listener.
        this.schoolTagEdit.setFocusableInTouchMode(false);
        this.schoolTagEdit.setOnClickListener(new SchoolTagClickListener(this));
        this.addSchoolEntry.setOnClickListener(new SchoolTagClickListener(this));
        // If profileInfo already exists, as in a retained instance after rotation, the form is
        // bound at once. Otherwise the spinner shows until the form is filled.
        if (this.profileInfo != null) {
            bindForm(this);
            showForm(this, true);
            return;
        }
        showForm(this, false);
    }

    @Override
    public final boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public final String getModuleName() {
        return "edit_profile";
    }

    public static void bindBio(EditProfileFragment editProfileFragment) {
        if (editProfileFragment.profileInfo != null && editProfileFragment.mView != null) {
            // Plain text is used when there are no bio links or when bioInfo is null. The guard
            // flag is cleared around setText, so this write happens while the flag is false.
            if (!editProfileFragment.profileInfo.hasBioLinks() || editProfileFragment.profileInfo.bioInfo == null) {
                editProfileFragment.watcherGuard.enabled = false;
                editProfileFragment.bioEdit.setText(editProfileFragment.profileInfo.bio);
                editProfileFragment.watcherGuard.enabled = true;
            } else {
                editProfileFragment.bindBioText();
                // With links, the bio shows spans from bindBioText and cannot be typed into. Taps
                // open BioClickListener instead.
                editProfileFragment.bioEdit.setFocusableInTouchMode(false);
                editProfileFragment.bioEdit.setOnClickListener(new BioClickListener(editProfileFragment));
            }
            // The links tooltip is posted on handler after 100 ms. It is only posted while the
            // per-session pref "should_show_bio_linking_tooltip" is true, and a missing pref
            // counts as true.
            if (editProfileFragment.profileInfo.hasBioLinks() && UserPrefs.forSession(editProfileFragment.session).prefs.getBoolean("should_show_bio_linking_tooltip", true)) {
                HandlerUtil.postDelayed(editProfileFragment.handler, new AddLinksTooltipRunnable(editProfileFragment), 100, -1716583727);
            }
        }
    }

    public static void bindEmail(EditProfileFragment editProfileFragment) {
        if (editProfileFragment.profileInfo != null && editProfileFragment.mView != null) {
            boolean emailUnconfirmed = false;
            // A null or empty email both display as "".
            if (TextUtils.isEmpty(editProfileFragment.profileInfo.email)) {
                editProfileFragment.emailText.setText("");
            } else {
                editProfileFragment.emailText.setText(editProfileFragment.profileInfo.email);
            }
            // emailUnconfirmed is a Boolean, so null counts as confirmed and the banner is hidden.
            if (editProfileFragment.profileInfo.emailUnconfirmed != null && editProfileFragment.profileInfo.emailUnconfirmed.booleanValue()) {
                emailUnconfirmed = true;
            }
            if (emailUnconfirmed) {
                int resolve = ColorResolver.resolve(editProfileFragment.getContext(), R.color.white);
                editProfileFragment.confirmEmailView.setVisibility(View.VISIBLE);
                editProfileFragment.confirmEmailView.setOnClickListener(new ConfirmEmailClickListener(editProfileFragment));
                return;
            }
            editProfileFragment.confirmEmailView.setVisibility(View.GONE);
        }
    }

    public static void bindPhone(EditProfileFragment editProfileFragment) {
        if (editProfileFragment.profileInfo != null && editProfileFragment.mView != null) {
            // The confirm banner needs both a non-empty number and an unconfirmed flag. For
            // example, an empty number with phoneUnconfirmed true still hides it.
            if (!TextUtils.isEmpty(editProfileFragment.profileInfo.phoneNumber) && editProfileFragment.profileInfo.phoneUnconfirmed) {
                int resolve = ColorResolver.resolve(editProfileFragment.getContext(), R.color.white);
                // mutate() gives this view its own drawable state, so the white color filter does
                // not affect other users of the same drawable.
                Drawable mutate = editProfileFragment.confirmPhoneView.drawable.mutate();
                mutate.setColorFilter(ColorFilters.create(resolve));
                editProfileFragment.confirmPhoneView.setVisibility(View.VISIBLE);
                editProfileFragment.confirmPhoneView.setOnClickListener(new ConfirmPhoneClickListener(editProfileFragment));
            } else {
                editProfileFragment.confirmPhoneView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(editProfileFragment.profileInfo.phoneNumber)) {
                editProfileFragment.phoneText.setText(editProfileFragment.profileInfo.phoneNumber);
            } else {
                editProfileFragment.phoneText.setText("");
            }
        }
    }

    public static void loadProfile(EditProfileFragment editProfileFragment) {
        // Skipped entirely while loads are suspended. Otherwise a businessPages request is
        // scheduled, and its callback is EditProfileLoadCallback.
        if (!editProfileFragment.loadSuspended) {
            ApiRequest businessPages = EditProfileRequests.businessPages(editProfileFragment.session);
            businessPages.callback = new EditProfileLoadCallback(editProfileFragment);
            editProfileFragment.schedule(businessPages);
        }
    }

    public static void checkUsername(EditProfileFragment editProfileFragment) {
        // Removes pending messages with what 1 on handler first. An empty name, or one equal to
        // the current username, then sends no request.
        editProfileFragment.handler.removeMessages(1);
        if (editProfileFragment.usernameEdit.getText().length() != 0) {
            String username = editProfileFragment.usernameEdit.getText().toString();
            if (!username.equals(editProfileFragment.currentUser.getUsername())) {
                // The cache is keyed on exact text. For example, typing "abc", then "abcd", then
                // "abc" again finds "abc" here and sends no second request.
                UsernameCheck usernameCheck = editProfileFragment.usernameCheckResults.get(username);
                if (usernameCheck != null) {
                    // A cached result's error is only shown while its shown flag is false. This
                    // method never sets that flag itself.
                    if (!usernameCheck.shown) {
                        showUsernameError(usernameCheck);
                    }
                } else {
                    ApiRequest checkUsername = EditProfileRequests.usernameCheck(editProfileFragment.session, username);
                    checkUsername.callback = new UsernameCheckCallback(editProfileFragment, username);
                    // The callback is given the username it was created for, so its result can be
                    // tied to that name even if the field has changed since.
                    editProfileFragment.schedule(checkUsername);
                }
            }
        }
    }

    public static void bindForm(EditProfileFragment editProfileFragment) {
        if (editProfileFragment.mView != null && editProfileFragment.profileInfo != null) {
            bindEmail(editProfileFragment);
            bindPhone(editProfileFragment);
            bindBio(editProfileFragment);
            editProfileFragment.avatarView.setUrl(editProfileFragment.profileInfo.avatarUrl);
            // The guard flag is cleared for all the programmatic setText and setSelection calls
            // below, then set back to true after them.
            editProfileFragment.watcherGuard.enabled = false;
            // Saved state takes precedence over profile values. With no saved state, the bio comes
            // from bindBio() only.
            if (editProfileFragment.savedState != null) {
                String string = editProfileFragment.savedState.getString("bundle_name_field");
                if (string != null) {
                    editProfileFragment.fullNameEdit.setText(string);
                }
                String string2 = editProfileFragment.savedState.getString("bundle_username_field");
                if (string2 != null) {
                    editProfileFragment.usernameEdit.setText(string2);
                }
                String string3 = editProfileFragment.savedState.getString("bundle_website_field");
                if (string3 != null) {
                    editProfileFragment.websiteEdit.setText(string3);
                }
                String string4 = editProfileFragment.savedState.getString("bundle_bio_field");
                if (string4 != null) {
                    editProfileFragment.bioEdit.setText(string4);
                }
                String string5 = editProfileFragment.savedState.getString("bundle_phone_field");
                if (string5 != null) {
                    editProfileFragment.phoneText.setText(string5);
                }
                // getInt returns 0 when the key is missing, so 0 means no saved gender and the
                // spinner selection is left unchanged.
                int i = editProfileFragment.savedState.getInt("bundle_gender_field");
                if (i != 0) {
                    editProfileFragment.genderSpinner.setSelection(GenderSpinnerAdapter.toIndex(i));
                }
                editProfileFragment.hasSavedChange = editProfileFragment.savedState.getBoolean("bundle_saved_change");
                // Cleared so any later bindForm call takes the profile branch instead of
                // reapplying old saved text.
                editProfileFragment.savedState = null;
            } else {
                editProfileFragment.fullNameEdit.setText(editProfileFragment.profileInfo.fullName);
                editProfileFragment.usernameEdit.setText(editProfileFragment.profileInfo.username);
                editProfileFragment.websiteEdit.setText(editProfileFragment.profileInfo.website);
                editProfileFragment.genderSpinner.setSelection(GenderSpinnerAdapter.toIndex(editProfileFragment.profileInfo.gender));
            }
            editProfileFragment.watcherGuard.enabled = true;
            // Eligible users see the add-school section. Otherwise the school row is shown only
            // when isSchoolRowVisible accepts the user's school, and its loader is posted on
            // handler.
            if (SchoolEligibility.isAddSchoolEligible(editProfileFragment.session)) {
                editProfileFragment.addSchoolSection.setVisibility(View.VISIBLE);
                AnalyticsEventBuilder.create("ig_school_edit_profile_show_add_school", "waterfall_instagram_school").log();
            } else {
                SchoolInfo schoolInfo = editProfileFragment.session.getUser().school;
                if (SchoolEligibility.isSchoolRowVisible(true, schoolInfo)) {
                    editProfileFragment.schoolBioSection.setVisibility(View.VISIBLE);
                    HandlerUtil.post(editProfileFragment.handler, new SchoolLoadCallback(editProfileFragment, schoolInfo), -308874546);
                    AnalyticsEventBuilder.create("ig_school_edit_profile_show_school_row", "waterfall_instagram_school").log();
                }
            }
            editProfileFragment.genderSpinner.setOnItemSelectedListener(new GenderItemSelectedListener(editProfileFragment));
        }
    }

    public static void saveFormToProfile(EditProfileFragment editProfileFragment) {
        // This method has no null checks, so it needs profileInfo and all the form views to be
        // set.
        editProfileFragment.profileInfo.fullName = editProfileFragment.fullNameEdit.getText().toString();
        editProfileFragment.profileInfo.username = editProfileFragment.usernameEdit.getText().toString();
        editProfileFragment.profileInfo.bio = editProfileFragment.bioEdit.getText().toString();
        editProfileFragment.profileInfo.email = editProfileFragment.emailText.getText().toString();
        editProfileFragment.profileInfo.gender = GenderSpinnerAdapter.toGender(editProfileFragment.genderSpinner.getSelectedItemPosition());
        editProfileFragment.profileInfo.phoneNumber = editProfileFragment.phoneText.getText().toString();
        String trim = editProfileFragment.websiteEdit.getText().toString().trim();
        if (trim.length() > 0 && !trim.matches("^https?://.+")) {
            trim = "http://" + trim;
        }
        editProfileFragment.profileInfo.website = trim;
    }

    public static void showForm(EditProfileFragment editProfileFragment, boolean loaded) {
        if (editProfileFragment.mView != null) {
            // true shows the fields and hides the spinner, and false does the reverse. Nothing
            // happens before a view exists.
            editProfileFragment.mView.findViewById(R.id.edit_profile_fields).setVisibility(loaded ? View.VISIBLE : View.GONE);
            editProfileFragment.mView.findViewById(R.id.loading_spinner).setVisibility(loaded ? View.GONE : View.VISIBLE);
        }
    }

    public static void updateDoneButton(EditProfileFragment editProfileFragment) {
        // The done button is enabled exactly when the username field is non-empty.
        editProfileFragment.doneButton.setEnabled(editProfileFragment.usernameEdit.getText().length() != 0);
    }

    public static void showUsernameError(UsernameCheck usernameCheck) {
        // Toasts the server message if there is one. Otherwise it logs an error and the user sees
        // nothing.
        if (usernameCheck.errorMessage != null) {
            ToastHelper.showToastMessage(usernameCheck.errorMessage);
        } else {
            Logger.logError("check_username", "no server error message");
        }
    }

    public final void openProfilePicker() {
        // Flushes pending analytics, then replaces the current fragment with PageLinkFragment and
        // passes "edit_profile" as entry_point.
        Analytics.instance.flush();
        Bundle bundle = new Bundle();
        bundle.putString("entry_point", "edit_profile");
        BaseFragment pageLinkFragment = new PageLinkFragment();
        pageLinkFragment.setArguments(bundle);
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(getActivity());
        fragmentNavigator2.fragment = pageLinkFragment;
        fragmentNavigator2.replace();
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        this.doneButton = actionBarHelper.setupCloseButton(R.string.edit_profile, new DoneClickListener(this));
        actionBarHelper.setBackButton(R.drawable.instagram_x_outline_24, new EditProfileBackClickListener(this));
        // With no profile yet, the done button gets the refresh icon and no background and is
        // hidden. Otherwise its enabled state follows the username, and a username check runs,
        // which needs usernameEdit to exist.
        if (this.profileInfo == null) {
            actionBarHelper.setButtonChild(this.loadSuspended);
            this.doneButton.setBackground((Drawable) null);
            this.doneButton.setButtonResource(R.drawable.nav_refresh);
            this.doneButton.setVisibility(View.GONE);
            return;
        }
        actionBarHelper.setButtonChild(this.isEditable);
        updateDoneButton(this);
        checkUsername(this);
    }

    private void setTabBarVisibility(int i) {
        // Does nothing unless the host is a RootActivityHost.
        if (getHostActivity() instanceof RootActivityHost) {
            ((RootActivityHost) getHostActivity()).setTabBarVisibility(i);
        }
    }

    private void bindBusinessSection() {
        // Only business accounts get these rows. Making each ViewStub visible inflates its layout,
        // which is why page_text, category_text and contact_text are looked up only after that.
        if (this.currentUser.isBusinessAccount()) {
            this.businessPageStub.setVisibility(View.VISIBLE);
            this.pageText = (TextView) this.rootView.findViewById(R.id.page_text);
            this.pageText.setText(this.currentUser.hasFacebookPage() ? getString(R.string.claim_facebook_page) : this.currentUser.facebookPageName);
            this.rootView.findViewById(R.id.business_page).setOnClickListener(new BusinessPageClickListener(this));
            this.businessCategoryStub.setVisibility(View.VISIBLE);
            ((TextView) this.rootView.findViewById(R.id.category_text)).setText(this.currentUser.categoryName);
            this.rootView.findViewById(R.id.business_category).setOnClickListener(new BusinessCategoryClickListener(this));
            this.businessContactStub.setVisibility(View.VISIBLE);
            ((TextView) this.rootView.findViewById(R.id.contact_text)).setOnClickListener(new ContactClickListener(this));
        }
    }

    private void bindBioText() {
        // Applies only when there are bio links and bioInfo is set. The entities are linked into a
        // SpannableStringBuilder while the guard flag is false.
        if (this.mView != null && this.profileInfo != null && this.profileInfo.hasBioLinks() && this.profileInfo.bioInfo != null) {
            this.watcherGuard.enabled = false;
            BioInfo bioInfo = this.profileInfo.bioInfo;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bioInfo.text);
            HashtagEntityLinker.linkEntities(getContext(), null, bioInfo.entities, spannableStringBuilder);
            this.bioEdit.setText(spannableStringBuilder);
            this.watcherGuard.enabled = true;
        }
    }

    private void bindBusinessConversion() {
        boolean conversionAvailable;
        if (!this.currentUser.isBusinessAccount()) {
            // businessConversionAvailable is a Boolean, so null counts as unavailable. The section
            // is shown only to non-business accounts whose flag is true.
            if (this.currentUser.businessConversionAvailable == null || !this.currentUser.businessConversionAvailable.booleanValue()) {
                conversionAvailable = false;
            } else {
                conversionAvailable = true;
            }
            if (conversionAvailable) {
                this.businessConversionSection.setVisibility(View.VISIBLE);
                ((TextView) this.businessConversionSection.findViewById(R.id.business_conversion_entry)).setOnClickListener(new BusinessConversionClickListener(this));
            }
        }
    }
}
