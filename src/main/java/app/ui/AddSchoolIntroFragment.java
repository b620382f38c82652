/*
 * Shows the "add school" intro screen and picks its buttons from the entry point and whatever
 * school info has been loaded. newInstance packs the entry point, school id and push flag into
 * arguments, and onCreate reads them back. onViewCreated caches the views. onResume then either
 * fetches school info, with the spinner showing and the response going to SchoolInfoCallback, or
 * calls setUpActions at once. setUpActions wires either a continue/decline upsell or the
 * onboarding buttons. A class-year pick comes back through onActivityResult and is sent to the
 * server, with the reply going to classYearCallback.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.school.fragment.UpdateSchoolViewModel;

import info.greensoft.igplus.R;

public final class AddSchoolIntroFragment extends BaseFragment implements ActionBarConfigurator {
    public Handler mainHandler;
    public ViewLogger loggerHelper;
    public String entryPoint;
    public String schoolId;
    /**
     * Stays null until school info is loaded; setUpActions reads it for the school name and to
     * choose between the upsell and onboarding flows.
     */
    public SchoolInfo schoolInfo;
    public UserSession userSession;
    public Button addSchoolButton;
    public TextView secondaryButton;
    private View loadingSpinner;
    public View contentContainer;
    private TextView subtitleView;
    public String schoolName;
    public TextView socialContextText;
    public ImageView socialFacepile;
    public UpdateSchoolViewModel viewModel = new UpdateSchoolViewModel();

    /**
     * The argument keys written here must match the ones onCreate reads back; a null schoolId
     * later makes onResume skip the network fetch.
     */
    public static BaseFragment newInstance(String entryPoint, String schoolId, boolean isPushNotification) {
        Bundle args = new Bundle();
        args.putString("ARGUMENT_ENTRY_POINT", entryPoint);
        args.putString("ARGUMENT_SCHOOL_ID", schoolId);
        args.putBoolean("ARGUMENT_IS_PUSH", isPushNotification);

        AddSchoolIntroFragment fragment = new AddSchoolIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getModuleName() {
        return "add_school_intro";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceOnCreate = PerfTracer.startTrace(this, -595193024);
        super.onCreate(savedInstanceState);
        // The session is parsed from the same argument bundle, so every factory-built instance
        // carries its session alongside the three keys below.
        this.userSession = ArgumentsParser.parse(mArguments);
        this.entryPoint = mArguments.getString("ARGUMENT_ENTRY_POINT", null);
        boolean isPush = mArguments.getBoolean("ARGUMENT_IS_PUSH", false);
        this.schoolId = mArguments.getString("ARGUMENT_SCHOOL_ID", null);
        this.loggerHelper = new ViewLogger(this, new BaseScreen());
        this.mainHandler = new Handler(Looper.getMainLooper());

        registerLifecycleListener(new ActivityAwareListener(getActivity()));

        // Nothing is logged without an entry point, and the session-will-start event also needs a
        // non-empty school id.
        if (this.entryPoint != null) {
            SchoolLogger.logEntryPoint(this.entryPoint, isPush);
            if (!TextUtils.isEmpty(this.schoolId)) {
                SchoolLogger.createSession("ig_school_session_will_start", this.schoolId).log();
            }
        }

        PerfTracer.stopTrace(this, -1295959118, traceOnCreate);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceOnCreateView = PerfTracer.startTrace(this, -399133938);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layout_add_school_intro_fragment, container, false);
        PerfTracer.stopTrace(this, 1518665177, traceOnCreateView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toggleLoading and setUpActions use these cached views, so neither may run before this
        // method has filled them in.
        this.loadingSpinner = view.findViewById(R.id.loading_spinner);
        this.contentContainer = view.findViewById(R.id.content_container);
        this.addSchoolButton = (Button) view.findViewById(R.id.add_school_button);
        this.secondaryButton = (TextView) view.findViewById(R.id.add_school_secondary_button);
        this.subtitleView = (TextView) view.findViewById(R.id.add_school_intro_subtitle);
        this.socialContextText = (TextView) view.findViewById(R.id.add_school_intro_social_context);
        this.socialFacepile = (ImageView) view.findViewById(R.id.social_context_facepile);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the class-year picker result; if the extras or the loaded school info
        // are missing, the precondition checks throw instead of sending a request.
        if (requestCode == 1) {
            Preconditions.checkNotNull(data.getExtras());
            String selectedClassYear = data.getExtras().getString("SelectClassYearBottomSheetFragment.SELECTED_CLASS_YEAR");
            Preconditions.checkNotNull(this.schoolInfo);
            // The year is saved against the loaded school's id rather than the schoolId argument;
            // the trailing null fills the last parameter with no value.
            ApiRequest request = ClassYearRequests.create(this.userSession, String.valueOf(this.schoolInfo.getSchoolId()), selectedClassYear, null);
            request.callback = this.classYearCallback;
            schedule(request);
            SchoolLogger.createEvent("ig_school_upsell_tap_continue_with_class_year").addParam("class_year", selectedClassYear).log();
        }
    }

    @Override
    public final void onResume() {
        int traceOnResume = PerfTracer.startTrace(this, -1854919842);
        super.onResume();
        // This runs on every resume, so the school info is fetched again each time the screen
        // comes back; without a school id, actions are set up straight away with schoolInfo
        // possibly null.
        if (!TextUtils.isEmpty(this.schoolId)) {
            toggleLoading(this, true);
            UserSession userSession = this.userSession;
            String schoolId = this.schoolId;
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
            requestBuilder.method = HttpMethod.GET;
            ApiRequestBuilder typedBuilder = requestBuilder.setResponseType(SchoolInfoResponse.class);
            // With schoolId "42" the path becomes "school/info/42/"; the bare "school/info/" form
            // is used only for an empty id.
            if (TextUtils.isEmpty(schoolId)) {
                typedBuilder.path = "school/info/";
            } else {
                typedBuilder.setPathFormat("school/info/%s/", schoolId);
            }
            ApiRequest request = typedBuilder.build();
            request.callback = new SchoolInfoCallback(this);
            schedule(request);
        } else {
            setUpActions(this);
        }
        PerfTracer.stopTrace(this, -1975900823, traceOnResume);
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.add_school_title);
        actionBarHelper.setBackButton(R.drawable.instagram_x_outline_24, new AddSchoolIntroCloseClickListener(this));
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setVisible(true);
    }

    /**
     * Builds the screen's text and buttons from the fragment's current state; it is static and
     * takes the fragment explicitly, so any caller must make sure the views are already bound.
     */
    public static void setUpActions(AddSchoolIntroFragment fragment) {
        SchoolLogger.createSession("ig_school_session_start", fragment.schoolId).log();
        // An empty or missing school name falls back to the generic "school" string, so the
        // subtitle always has a name to format.
        fragment.schoolName = fragment.schoolInfo == null ? null : fragment.schoolInfo.getName();
        if (TextUtils.isEmpty(fragment.schoolName)) {
            fragment.schoolName = fragment.getString(R.string.school);
        }
        fragment.subtitleView.setText(fragment.getString(R.string.add_school_intro_description, fragment.schoolName));
        String entryPoint = fragment.entryPoint;
        // Upsell entry points offer continue/decline; every other entry point gets the onboarding flow.
        int entryPointType;
        // onResume reaches this even when onCreate skipped logging for a null entry point; a null
        // entry point falls to the default onboarding flow.
        switch (entryPoint == null ? 0 : entryPoint.hashCode()) {
            // A matching hash alone is not enough: the equals check must also pass, so any other
            // string with the same hash ends up at -1 and gets onboarding.
            case 169606531:
                if (entryPoint.equals("inferred")) {
                    entryPointType = 0;
                    break;
                }
                entryPointType = -1;
                break;
            case 21668309:
                if (entryPoint.equals("entry_persistent_profile_prompt")) {
                    entryPointType = 1;
                    break;
                }
                entryPointType = -1;
                break;
            default:
                entryPointType = -1;
                break;
        }
        switch (entryPointType) {
            case 0:
            case 1:
                // The upsell flow needs a loaded school; if schoolInfo or its school is null,
                // these checks throw rather than showing a continue button with nothing behind it.
                Preconditions.checkNotNull(fragment.schoolInfo);
                Preconditions.checkNotNull(fragment.schoolInfo.school);
                fragment.addSchoolButton.setText(fragment.getString(R.string.continue_to));
                fragment.addSchoolButton.setOnClickListener(new ContinueClickListener(fragment));
                fragment.secondaryButton.setVisibility(View.VISIBLE);
                fragment.secondaryButton.setText(R.string.add_school_intro_decline_button);
                fragment.secondaryButton.setOnClickListener(new OptOutClickListener(fragment));
                SchoolLogger.createStep("upsell").log();
                return;
            default: {
                boolean hasSchool;
                // The onboarding secondary button is shown only when a school is already attached;
                // otherwise extra bottom padding replaces the space it would take.
                if (fragment.schoolInfo == null) {
                    hasSchool = false;
                } else {
                    hasSchool = fragment.schoolInfo.school != null;
                }
                fragment.addSchoolButton.setOnClickListener(new AddSchoolClickListener(fragment));
                if (hasSchool) {
                    fragment.secondaryButton.setVisibility(View.VISIBLE);
                    fragment.secondaryButton.setOnClickListener(new SecondaryClickListener(fragment));
                } else {
                    fragment.contentContainer.setPadding(0, 0, 0, fragment.getResources().getDimensionPixelSize(R.dimen.vertical_separator_padding_large));
                }
                SchoolLogger.createStep("onboarding").log();
                return;
            }
        }
    }

    public static void toggleLoading(AddSchoolIntroFragment fragment, boolean isLoading) {
        // Spinner and content are always shown opposite each other.
        fragment.loadingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        fragment.contentContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Both callbacks are created along with the fragment; classYearCallback receives the
     * class-year update sent from onActivityResult.
     */
    public final RequestCallback joinCallback = new JoinCallback(this);
    public final RequestCallback classYearCallback = new SchoolUpdateCallback(this);
}
