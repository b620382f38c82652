package app.ui;

// A confirmation page shown on its own: back leaves it, and it can close itself once done.
public abstract class ConfirmBaseFragment extends BaseFragment implements BackPressable {

    /** Closes this page: pops it when it was pushed over another screen, else closes its activity. */
    public void dismissFragment() {
        if (this.mFragmentManager != null && this.mFragmentManager.getBackStackEntryCount() > 0) {
            this.mFragmentManager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
