package app.ui;

// A sheet shown over a consent screen (DialogBuilder2); it stays on the flow's account.
public abstract class BaseTermsFragment extends BaseFragment implements TermsScreen {
}
