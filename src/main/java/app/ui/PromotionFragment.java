/*
 * Screen for a single promotion, keyed by the media id in its arguments. When the view is created,
 * it installs the section builder as the list adapter and fetches the promotion, handing the
 * answer to PromotionSettingsCallback. Pause, resume and delete each post to an action path under
 * the same media id, and the list's progress bar is shown while a request is in flight. The
 * options menu is offered only to the owner, and only when the promotion's status maps to an enum.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

/**
 * One promotion: its status, review, reach, budget and card; its owner pauses, resumes or deletes
 * it from the options button, and asks for a review of a rejected one.
 */
public final class PromotionFragment extends ListViewFragment implements ActionBarConfigurator {
    /** Shows the status, error and request-review rows. */
    public static boolean statusRowsEnabled = true;

    public PromotionSectionBuilder sectionBuilder;
    /**
     * The promotion as loaded; the status checks and the appeal's status name read it.
     */
    public PromotionDetails promotion;
    public String entryPoint;
    public String mediaId;
    public String boostId;
    public boolean viewerIsOwner;
    public UserSession userSession;

    /** Opens the promotion of a post over the given screen. */
    public static void open(BaseFragment from, String mediaId) {
        Bundle arguments = new Bundle();
        arguments.putString("media_id", mediaId);
        // Only an AdsSettingsFragment carries an entry point; when opened from any other screen
        // the argument is null.
        arguments.putString("entry_point", from instanceof AdsSettingsFragment ? ((AdsSettingsFragment) from).entryPoint : null);
        FragmentNavigator navigator = new FragmentNavigator(from.getActivity());
        navigator.fragment = new PromotionFragment();
        // The arguments are set before replace so that the new fragment's onCreate can read them.
        navigator.fragment.setArguments(arguments);
        navigator.replace();
    }

    /** Opens the request for review of this rejected promotion. */
    public static void openAppeal(PromotionFragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString("AdsAppealFragment.BOOST_ID", fragment.boostId);
        arguments.putString("AdsAppealFragment.ENTRY_POINT", fragment.entryPoint);
        arguments.putString("AdsAppealFragment.MEDIA_ID", fragment.mediaId);
        arguments.putString("AdsAppealFragment.AD_STATUS", PromotionUtils.getStatusName(fragment.promotion));
        // Opens the appeal screen in a modal activity for the session's user, passing this
        // screen's ids and the current status name.
        new ModalLauncher(ModalActivity.class, AdsAppealFragment.class.getName(), arguments, fragment.getActivity(), fragment.userSession.getUserId()).launch();
    }

    @Override
    public String getModuleName() {
        return "promotion_settings";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.promotion);
        actionBar.setBackButtonVisible(true);
        // The overflow button is added only when the viewer owns the promotion and its status maps
        // to an enum. A null status enum gives no options button.
        if (this.viewerIsOwner && PromotionUtils.getStatusEnum(this.promotion) != null) {
            actionBar.addButton(ActionBarButtonType.OVERFLOW, v -> showOptions(this));
        }
    }

    /** The owner's choices for this promotion: pause or resume, and delete. */
    public static void showOptions(PromotionFragment fragment) {
        PromotionOptions options = new PromotionOptions(fragment.getActivity(), fragment, PromotionUtils.getStatusEnum(fragment.promotion));
        options.dialog = new AlertDialog.Builder(fragment.getActivity())
                .setItems(PromotionOptions.getOptions(options), new PromotionOptionsListener(options))
                .create();
        options.dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getSession(mArguments);
        this.mediaId = mArguments.getString("media_id");
        this.entryPoint = mArguments.getString("entry_point");
        this.sectionBuilder = new PromotionSectionBuilder(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_listview_with_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before reload, which starts the request right away.
        setListAdapter(this.sectionBuilder);
        reload(this);
    }

    public static void reload(PromotionFragment fragment) {
        setLoading(fragment, true);
        // An empty action makes the path end at the media id with a trailing slash and keeps the
        // builder's default method, so this call is the plain fetch.
        send(fragment, "", PromotionDetails.class, new PromotionSettingsCallback(fragment));
    }

    public static void setLoading(PromotionFragment fragment, boolean loading) {
        // This reads mView, so it only works while the fragment has a view.
        ListProgressBar.setProgressVisible(loading, fragment.mView);
    }

    /** Pauses the promotion, or resumes it; the screen reloads once the backend agrees. */
    public static void setPaused(PromotionFragment fragment, boolean pause) {
        setLoading(fragment, true);
        // For example, pause set to true posts to ads/promotions/<mediaId>/pause/, and false posts
        // to .../resume/. Both answers are parsed as PauseResponse.
        send(fragment, pause ? "pause/" : "resume/", PauseResponse.class, new PauseResumeCallback(fragment, pause));
    }

    public void deletePromotion() {
        setLoading(this, true);
        // On success the screen is left by pressing back, so the loading state is cleared only on
        // failure.
        send(this, "delete/", PauseResponse.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastHelper.show(getContext(), R.string.promotion_deleted);
                ContextHelper.pressBack(PromotionFragment.this);
            }

            @Override
            public void onFail(ApiError error) {
                setLoading(PromotionFragment.this, false);
                ToastHelper.show(getContext(), R.string.request_error);
            }
        });
    }

    private static void send(PromotionFragment fragment, String action, Class<?> answer, RequestCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(fragment.userSession);
        // For example, media id 123 with action delete/ gives ads/promotions/123/delete/, and an
        // empty action gives ads/promotions/123/.
        builder.path = "ads/promotions/" + fragment.mediaId + "/" + action;
        // Any non-empty action is sent as a POST; the empty action keeps the builder's default
        // method.
        if (!action.isEmpty()) {
            builder.method = HttpMethod.POST;
        }
        ApiRequest request = builder.parse(answer).build();
        request.callback = callback;
        fragment.schedule(request);
    }
}
