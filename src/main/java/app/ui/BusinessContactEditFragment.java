/*
 * onCreate reads the session from the arguments and copies the current user into a BusinessInfo.
 * It also decides whether the call-to-action switch is hidden. onCreateView then builds the whole
 * form in code from that state, and onCreate must therefore have run first. The public fields are
 * shared with BusinessContactForm, the save listener and BusinessInfoRequestCallback, which read
 * and set them from outside.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalnera.model.business.Address;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.model.business.PublicPhoneContact;

import info.greensoft.igplus.R;

/**
 * The edit screen of a business profile's public contact options, opened by edit profile's contact row: the public
 * email, the call-to-action switch (where call to action is offered) and the phone and address the profile has (a tap
 * on the address edits or removes it, AddressFragment);
 * Save checks them and sends them (BusinessInfoSaveClickListener).
 */
public final class BusinessContactEditFragment extends BaseFragment {
    public UserSession session;
    public User businessProfile;
    public BusinessInfo businessInfo;
    /**
     * This is set only in onCreateView and stays null until then. The request callback reads the
     * saved email through it.
     */
    public BusinessContactForm contactForm;
    /**
     * It is kept so that BusinessInfoRequestCallback.onFail can enable Save again after a failed
     * request.
     */
    public View saveButton;
    /**
     * This is computed once in onCreate and read when the switch is created.
     */
    public boolean callToActionHidden;
    /**
     * On success the request callback reads both flags. The profile's call-to-action value changes
     * only when one of them is true, and it then takes callToActionAdded.
     */
    public boolean callToActionAdded;
    public boolean callToActionRemoved;

    @Override
    public String getModuleName() {
        return "business_contact_edit";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(getArguments());
        this.businessProfile = this.session.getCurrentUser();
        User profile = this.businessProfile;
        // An empty phone or street gives null, so hasNoContactInfo counts it as absent. Only the
        // street is checked, so an address with a city but no street is dropped. The phone number
        // fills both number fields of PublicPhoneContact.
        this.businessInfo = new BusinessInfo(profile.getUsername(), profile.email,
                TextUtils.isEmpty(profile.phone) ? null : new PublicPhoneContact(null, profile.phone, profile.phone, null),
                TextUtils.isEmpty(profile.street) ? null : new Address(profile.street, null, null, profile.postalCode, profile.city),
                null);
        // The switch is hidden unless the account passes EmployeeCheck or the flag's value is
        // exactly Boolean.TRUE. A null flag value counts as off.
        this.callToActionHidden = !(EmployeeCheck.isEligible(this.session, profile) || Boolean.TRUE.equals(ExperimentFlags.callToActionExperiment.get()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. On a screen with density 2.0, 16 * 2.0 gives 32 px.
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        scrollView.addView(form);

        EditText email = new EditText(inflater.getContext());
        email.setId(R.id.email);
        email.setHint(R.string.email);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setText(this.businessInfo.email);
        form.addView(email);
        // The phone row is read-only text. Only the address row gets a click handler.
        addRow(form, R.string.phone_number, this.businessInfo.phoneContact == null ? null : this.businessInfo.phoneContact.phoneNumber);
        // addRow returns the row so that the listener can be attached to it. AddressFragment.open
        // receives this fragment.
        addRow(form, R.string.address, this.businessInfo.address == null ? null : this.businessInfo.address.street).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                AddressFragment.open(BusinessContactEditFragment.this);
            }
        });

        Switch callToAction = new Switch(inflater.getContext());
        callToAction.setText(R.string.business_contact_call_to_action);
        callToAction.setChecked(this.businessProfile.hasCallToAction());
        // GONE keeps the hidden switch from taking space. The view still exists, so
        // getCallToActionEnabled still reads its checked state.
        callToAction.setVisibility(this.callToActionHidden ? View.GONE : View.VISIBLE);
        form.addView(callToAction);

        TextView save = new TextView(inflater.getContext());
        save.setId(R.id.save);
        save.setText(R.string.save);
        save.setPadding(0, padding, 0, padding);
        form.addView(save);
        this.saveButton = save;
        // The form is created before the save listener, which reads email and switch through it.
        this.contactForm = new BusinessContactForm(this, email, callToAction);
        save.setOnClickListener(new BusinessInfoSaveClickListener(this));
        return scrollView;
    }

    private static TextView addRow(LinearLayout form, int labelId, String value) {
        TextView row = new TextView(form.getContext());
        // A missing value leaves only the label followed by ": ".
        row.setText(form.getResources().getString(labelId) + ": " + (value == null ? "" : value));
        form.addView(row);
        return row;
    }
}
