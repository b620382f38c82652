package app.ui;

// A sheet shown over a consent screen (FragmentBottomSheet); it stays on the flow's account.
public abstract class BaseTermsFragment extends BaseFragment implements TermsScreen {
}
