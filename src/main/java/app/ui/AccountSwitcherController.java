/*
 * Drives an account switcher spinner in the action bar title and relays account and user events
 * from it. The constructor builds the header controller and, when the secondary switcher flag is
 * on, a secondary controller, both given this object as their callback. setUpAccountSpinner must
 * succeed before the update callbacks have any effect: until it stores spinnerAdapter,
 * onCountsUpdated and onItemsUpdated do nothing. Avatar taps and name taps both open the tapped
 * user's profile under the "direct_inbox" source.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.ui.widget.base.TriangleSpinner;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AccountSwitcherController implements UserActionListener, AccountListener, LifecycleListener
{
    private final BaseFragment host;
    public AccountHeaderController headerController;
    public SecondaryAccountController secondaryController;
    public final UserSession session;
    public ShareSpinnerAdapter spinnerAdapter;

    public AccountSwitcherController(BaseFragment fragment, UserSession session, AnalyticsModule moduleProvider)
    {
        this.host = fragment;
        this.session = session;
        this.headerController = new AccountHeaderController(fragment, session, moduleProvider, this);
        // secondaryController stays null when the flag is off, so each use of it must be
        // null-checked, as setUpAccountSpinner does.
        if ((Boolean)ConfigHelper.get(ExperimentFlags.secondarySwitcher))
        {
            this.secondaryController = new SecondaryAccountController(fragment, session, this);
        }
    }

    public final boolean setUpAccountSpinner(ActionBarHelper helper)
    {
        // The spinner is installed only when the fragment is attached and the spinnerEnabled flag
        // is on, and either more than one account is logged in or the spinner experiment and
        // one-tap login are both enabled. Otherwise nothing is inflated and false is returned; for
        // example, a single account with one-tap login off gives false.
        if ((host.isAdded()) && ((LoggedInAccounts.INSTANCE.getAccounts().size() > 1) ||
                ((Boolean)ConfigHelper.get(ExperimentFlags.spinnerExperiment) && OneTapLoginStore.getInstance().isEnabled())) &&
                ExperimentFlags.spinnerEnabled.get())
        {
            // The adapter is seeded from a separate list built from the logged-in accounts.
            List accountResults = new ArrayList(LoggedInAccounts.INSTANCE.getAccounts());
            View inflatedTitle = helper.inflateCustomTitle(R.layout.multiple_accounts_spinner, 0, 0);
            TriangleSpinner spinner = (TriangleSpinner)inflatedTitle.findViewById(R.id.spinner);
            spinner.setPopupBackgroundResource(R.drawable.fb_bridge_shadow);
            // The drop-down spans the full screen width in pixels.
            spinner.setDropDownWidth(host.getContext().getResources().getDisplayMetrics().widthPixels);
            spinnerAdapter = new ShareSpinnerAdapter(this, accountResults, session, true, true);
            // Both controllers refresh only after the new adapter is stored in spinnerAdapter.
            headerController.refresh();
            if (secondaryController != null)
            {
                secondaryController.refresh();
            }
            spinner.setOnTouchListener(new SpinnerTouchListener(this));
            spinner.setAdapter(spinnerAdapter);
            // The adapter is both the data source and the selection handler, so picking an entry
            // is handled inside the adapter.
            spinner.setOnItemSelectedListener(spinnerAdapter);
            return true;
        }
        return false;
    }

    @Override
    public final void onAccountSelected(OneTapEntry entry)
    {
        // Account selection is handled by the header controller alone.
        headerController.selectAccount(entry);
    }

    @Override
    public final void onCountsUpdated(Map unreadCounts)
    {
        if (spinnerAdapter != null)
        {
            // A local reference keeps the clear, the refill and the refresh on one adapter, even
            // though the field is public.
            ShareSpinnerAdapter snapshot = spinnerAdapter;
            // The count map is converted into the adapter's new rows, which replace its previous
            // accounts entirely.
            List tabModels = PermissionChecker.convertCounts(unreadCounts);
            snapshot.accounts.clear();
            snapshot.accounts.addAll(tabModels);
            AdapterRefresher.refresh(snapshot, 216008795);
        }
    }

    @Override
    public final void onDetached()
    {
    }

    @Override
    public final void onItemsUpdated(List visibleItems)
    {
        if (spinnerAdapter != null)
        {
            spinnerAdapter.setItems(visibleItems);
        }
    }

    @Override
    public final void onRefreshed()
    {
    }

    @Override
    public final void onStoryViewed(ProfileItem item)
    {
    }

    @Override
    public final void onUserAvatarClicked(User user)
    {
        Context context = host.getContext();
        PermissionChecker.openProfile(context, session, user, "direct_inbox", AnalyticsSource.create(context, 0));
    }

    @Override
    public final void onUserNameClicked(User user)
    {
        Context context = host.getContext();
        PermissionChecker.openProfile(context, session, user, "direct_inbox", AnalyticsSource.create(context, 0));
    }

    @Override
    public final void onUserUnfollowed(User user)
    {
    }
}
