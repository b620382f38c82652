/*
 * Edits a business address for the contact-edit screen that opens it, which it reaches as its
 * target fragment. open copies that screen's arguments and sets it as the target. onCreateView
 * fills three fields from the contact's current address. Done and Remove both end in setAddress,
 * which writes a new BusinessInfo into the contact screen and pops this screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnera.model.business.Address;
import com.dalnera.model.business.BusinessInfo;

import info.greensoft.igplus.R;

/**
 * A business's address, from its contact options' address row: street, city and zip; Done gives the contact options
 * the address typed, Remove Address (once confirmed) takes it away. The contact options' Save sends it.
 */
public final class AddressFragment extends BaseFragment {
    private EditText street;
    private EditText city;
    private EditText zip;

    /**
     * The contact screen must be attached, because its activity drives the navigation; the request
     * code is 0.
     */
    public static void open(BusinessContactEditFragment contact) {
        new FragmentNavigator(contact.getActivity()).setFragmentWithArgs(new AddressFragment(), contact.getArguments())
                .setTargetFragment(contact, 0).commit();
    }

    @Override
    public String getModuleName() {
        return "business_address";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_address_fragment, container, false);
        // A null address leaves the three fields blank.
        Address address = contact().businessInfo.address;
        this.street = (EditText) view.findViewById(R.id.address_street);
        this.city = (EditText) view.findViewById(R.id.address_city);
        this.zip = (EditText) view.findViewById(R.id.address_zip);
        if (address != null) {
            this.street.setText(address.street);
            this.city.setText(address.city);
            this.zip.setText(address.zip);
        }
        view.findViewById(R.id.address_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Fields are trimmed, so an empty field gives an empty string, not null; this
                // screen leaves the two null arguments unset.
                setAddress(new Address(text(street), null, null, text(zip), text(city)));
            }
        });
        view.findViewById(R.id.address_remove).setOnClickListener(new RemoveAddressClickListener(this));
        return view;
    }

    /**
     * Works only while the target set in open is kept.
     */
    private BusinessContactEditFragment contact() {
        return (BusinessContactEditFragment) getTargetFragment();
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    // The contact options take the address (none, once removed), and this screen goes.
    public final void setAddress(Address address) {
        BusinessInfo info = contact().businessInfo;
        // BusinessInfo is rebuilt rather than changed: account name, email, phone and website
        // carry over and only the address is swapped.
        contact().businessInfo = new BusinessInfo(info.accountName, info.email, info.phoneContact, address, info.website);
        getFragmentManager().popBackStack();
    }
}
