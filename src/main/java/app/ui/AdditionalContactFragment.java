/*
 * A registration step that asks the user to save an already verified phone number as an additional
 * contact. onCreate reads the number and its verification code from the arguments and requires
 * both. onCreateView builds the layout, shows the number in national format in the title and
 * creates the next-button controller. Pressing next schedules a save request whose shared callback
 * drives the button's loading state and, on success, calls goToNextStep. The view-bound fields
 * exist only between onCreateView and onDestroyView, which undoes the listener and event
 * registrations.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.phonenumbers.PhoneNumberUtil;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.phonenumber.model.CountryCodeData;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

public final class AdditionalContactFragment extends BaseFragment
    implements NextStepCallbacks, BackPressable, BackPressHandler
{

    /**
     * A single callback instance is created with the fragment and reused by every request
     * scheduled from onNextPressed.
     */
    public final RequestCallback requestCallback = new AdditionalContactCallback(this);

    private TextView detailText;
    /**
     * Null until onCreateView assigns it, so the callback's onStart and onFinish depend on the
     * view having been built.
     */
    public NextButtonController nextButtonController;
    public NotificationBar notificationBar;
    /**
     * Taken from the arguments in onCreate and checked there, so it is non-null afterwards;
     * verificationCode below follows the same rule.
     */
    public String phoneNumber;
    private TextView skipButton;
    private TextView titleText;
    public String verificationCode;

    public AdditionalContactFragment()
    {
    }

    // Reports the result to the session settings when available, otherwise launches the next step
    public static void goToNextStep(AdditionalContactFragment additionalcontactfragment, boolean flag)
    {
        // The flag becomes 1 when true and 0 when false. If the activity has no session settings,
        // the next step is launched with a session rebuilt from the arguments.
        SessionSettings sessionsettings = SessionUtils.fromActivity(additionalcontactfragment.getActivity());
        if (sessionsettings != null)
        {
            sessionsettings.onAdditionalContactDone(flag ? 1 : 0);
        } else
        {
            new NextStepLauncher(additionalcontactfragment, SessionFactory.fromArguments(additionalcontactfragment.mArguments), additionalcontactfragment).launch();
        }
    }

    @Override
    public final boolean allowsBack()
    {
        return true;
    }

    @Override
    public final String getModuleName()
    {
        return "nux_additional_contact";
    }

    @Override
    public final ContactType getRegistrationType()
    {
        return ContactType.EMAIL;
    }

    @Override
    public final FindFriendsSearchEvent getStepType()
    {
        return FindFriendsSearchEvent.ADDITIONAL_CONTACT;
    }

    @Override
    public final void onAppBackgrounded()
    {
        AnalyticsEvents.StepViewBackgrounded.withStep(getStepType()).log();
    }

    @Override
    public final void onAppForegrounded()
    {
    }

    @Override
    public final boolean onBackPressed()
    {
        // Logs the back press for this step and returns false.
        AnalyticsEvents.RegBackPressed.withStep(getStepType()).log();
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        int i = PerfTracer.beginLifecycle(this, -400610349);
        super.onCreate(bundle);
        verificationCode = mArguments.getString("verification_code");
        phoneNumber = mArguments.getString("phone_number");
        // A missing argument fails creation at once rather than later, during formatting or when
        // the save request is built.
        Preconditions.checkNotNull(verificationCode);
        Preconditions.checkNotNull(phoneNumber);
        PerfTracer.endLifecycle(this, 1770111685, i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        int i = PerfTracer.beginLifecycle(this, -1667755995);
        AnalyticsEvents.RegScreenLoaded.withStep(getStepType()).log();
        View view = RegUiHelper.inflateRegContainer(layoutinflater, viewgroup);
        ViewGroup contentContainer = (ViewGroup)view.findViewById(R.id.content_container);
        // Attaches the step's own layout inside the shared container, choosing the new or the old
        // layout.
        layoutinflater.inflate(RegUiHelper.isNewRegLayout() ? R.layout.new_nux_additional_contact_fragment : R.layout.nux_additional_contact_fragment, contentContainer, true);
        notificationBar = (NotificationBar)view.findViewById(R.id.notification_bar);
        skipButton = (TextView)view.findViewById(R.id.skip_button);
        skipButton.setText(R.string.skip_text);
        skipButton.setOnClickListener(new SkipButtonClickListener(this));
        detailText = (TextView)view.findViewById(R.id.field_detail);
        titleText = (TextView)view.findViewById(R.id.field_title);
        // If parsing fails, the title falls back to showing the number exactly as it was passed in
        // the arguments.
        String formattedNumber = phoneNumber;
        try
        {
            PhoneNumberUtil phonenumberutil = PhoneNumberUtil.getInstance(getActivity());
            // Parsing relative to the device's region lets a number without a country code be read
            // as local before it is formatted nationally.
            formattedNumber = phonenumberutil.format(phonenumberutil.parse(formattedNumber, CountryCodeData.getDeviceCountry(getActivity()).regionCode), PhoneFormat.NATIONAL);
        }
        catch (PhoneNumberParseException e)
        {
            AnalyticsEvents.AdditionalPhoneNumberParseFail.withStep(getStepType()).log();
        }
        // One experiment flag selects both the title and the subtitle, so the updated or the
        // original copy is always used as a pair.
        boolean flag1 = ComposerExperiments.updatedAdditionalPhoneCopy.get().booleanValue();
        int j;
        if (flag1)
        {
            j = R.string.additional_phone_title_updated;
        } else
        {
            j = R.string.additional_phone_title;
        }
        // The title resource is a format string that the formatted number is filled into.
        titleText.setText(StringFormatter.format(getResources().getString(j), formattedNumber));
        detailText.setText(flag1 ? R.string.additional_phone_subtitle_updated : R.string.additional_phone_subtitle);
        ProgressButton progressbutton = (ProgressButton)view.findViewById(R.id.next_button);
        RegUiHelper.styleProgressButton(progressbutton);
        nextButtonController = new NextButtonController(this, progressbutton);
        // Registered as a lifecycle listener here and removed in onDestroyView, along with the
        // event registration made on the next line.
        registerLifecycleListener(nextButtonController);
        EventRegistry.instance.register(this);
        PerfTracer.endLifecycle(this, 1069600968, i);
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        int i = PerfTracer.beginLifecycle(this, -934732912);
        super.onDestroyView();
        unregisterLifecycleListener(nextButtonController);
        EventRegistry.instance.unregister(this);
        PerfTracer.endLifecycle(this, -754821389, i);
    }

    @Override
    public final void onEndSession()
    {
    }

    @Override
    public final void onNextPressed()
    {
        // The session is rebuilt from the arguments. The callback is attached before scheduling so
        // that it receives start, finish and the result.
        ApiRequest apirequest = EditProfileRequests.saveAdditionalContact(SessionFactory.fromArguments(mArguments), phoneNumber, verificationCode, false);
        apirequest.callback = requestCallback;
        schedule(apirequest);
        AnalyticsEvents.RegNextPressed.withStep(getStepType()).log();
    }

    @Override
    public final void onStartSession()
    {
    }

    @Override
    public final void setSkipEnabled(boolean flag)
    {
        // Only valid after onCreateView, which is where skipButton is assigned.
        skipButton.setEnabled(flag);
    }

}
