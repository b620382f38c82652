/*
 * A conversion step that must run inside BusinessConversionActivity, whose importedPageName it
 * reads. onCreate reads the account and entry point from the arguments and shows the page-created
 * dialog, and onCreateView builds the layout in code. The public switch exists only if the account
 * is private when the view is built. switchPrivacy changes the in-memory user first, then sends
 * the request, whose answer goes to PrivacySwitchCallback, and setLoading enables Next only when
 * nothing is loading and the account is public.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.business.ui.BusinessNavBar;

import info.greensoft.igplus.R;

// The business conversion's page import ("page_import_info"), once a new page is made: the "page created" dialog names
// it, the screen shows the page the business takes its info from, and a private account, which a business can't be,
// is switched to public here (PrivacySwitchCallback); Next goes on to the contact review.
public final class PageImportFragment extends BaseFragment {
    public UserSession account;
    public String entryPoint;
    public boolean inProgress;
    public TextView publicNotice;
    public Switch publicSwitch;
    private BusinessNavBar navBar;

    @Override
    public final String getModuleName() {
        return "page_import";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mArguments must be set, since both reads go through it; the entry point also tags the
        // dialog.
        this.account = ArgumentsParser.parse(this.mArguments);
        this.entryPoint = this.mArguments.getString("entry_point");
        BusinessProfileUtils.showPageCreatedDialog(getContext(), pageName(), this.entryPoint, "page_import_info", this.account);
    }

    private String pageName() {
        // The cast fails if any other activity hosts the fragment.
        return ((BusinessConversionActivity) getActivity()).importedPageName;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        root.setPadding(padding, padding, padding, padding);
        TextView page = new TextView(inflater.getContext());
        page.setText(getString(R.string.page_import_title, pageName()));
        root.addView(page);
        User user = this.account.getCurrentUser();
        // The notice and switch are added only for a private account, so publicSwitch stays null
        // otherwise, and setLoading checks for that.
        if (user.isPrivate()) {
            this.publicNotice = new TextView(inflater.getContext());
            this.publicNotice.setText(R.string.need_to_be_public);
            root.addView(this.publicNotice);
            this.publicSwitch = new Switch(inflater.getContext());
            this.publicSwitch.setText(R.string.page_import_public_account);
            this.publicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isPublic) {
                    switchPrivacy(isPublic);
                }
            });
            root.addView(this.publicSwitch);
        }
        this.navBar = new BusinessNavBar(inflater.getContext());
        this.navBar.setPrimaryButtonText(R.string.next);
        this.navBar.setPrimaryButtonOnclickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BusinessConversionActivity) getActivity()).goToNextStep();
            }
        });
        root.addView(this.navBar);
        // Sets the buttons' first state: a private account gets an enabled switch and a disabled
        // Next.
        setLoading(this, false);
        return root;
    }

    /** The account made public (or private again): the change shows at once, and is undone if the backend refuses it. */
    private void switchPrivacy(boolean isPublic) {
        // While a request is pending, further toggles change neither the user nor the backend.
        if (this.inProgress) {
            return;
        }
        User user = this.account.getCurrentUser();
        // All three privacy fields change together, so isPrivate, privateAccount and privacyStatus
        // agree with the switch.
        user.privacyStatus = isPublic ? PrivacyStatus.PrivacyStatusPublic : PrivacyStatus.PrivacyStatusPrivate;
        user.privateAccount = !isPublic;
        user.isPrivate = !isPublic;
        // The flag is set before the request is scheduled, so a second toggle in between is
        // ignored.
        this.inProgress = true;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.account);
        builder.method = HttpMethod.POST;
        builder.callback = new PrivacySwitchCallback(this);
        // The switch turned on sends "accounts/set_public/", turned off "accounts/set_private/".
        schedule(builder.setPath(isPublic ? "accounts/set_public/" : "accounts/set_private/").setResponseType(PrivacyUpdateResponse.class).build());
    }

    /** While the switch is sent, neither it nor Next can be used. */
    public static void setLoading(PageImportFragment fragment, boolean loading) {
        if (fragment.publicSwitch != null) {
            fragment.publicSwitch.setEnabled(!loading);
        }
        if (fragment.navBar != null) {
            // Next needs both no pending request and a public account: loading false with a
            // private user still leaves it disabled.
            fragment.navBar.setPrimaryButtonEnabled(!loading && !fragment.account.getCurrentUser().isPrivate());
        }
    }
}
