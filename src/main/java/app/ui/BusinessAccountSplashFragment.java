/*
 * Shows the intro screen for converting to a business account, under a nav bar whose primary
 * button logs a proceed event and asks the conversion host for the next step. The experiment
 * variant and explanation flag read in onCreate decide what onCreateView builds: a static list of
 * value props for "new_stack", or otherwise a slide-card pager with a circle page indicator. While
 * the pager is shown, a main-looper handler holds a delayed message with what 1, which page
 * selection may replace and onPause removes. The host is looked up in onAttach and cleared in
 * onDetach, and view references are dropped in onDestroyView.
 */
package app.ui;

import X.CloseButtonClickListener;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.business.ui.BusinessNavBar;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

public final class BusinessAccountSplashFragment extends BaseFragment implements BackPressable, ActionBarConfigurable, BusinessNavBarListener, ActionBarConfigurator, SplashPagerListener {
    /**
     * Stays null until scheduleAutoAdvance first runs, so onPageSelected reschedules nothing
     * before the pager has started the timer.
     */
    private Handler autoAdvanceHandler;
    private UserSession splashArguments;
    private String entryPoint;
    private ConversionFlow host;

    /**
     * Kept on the fragment rather than the view, so a view rebuilt after onDestroyView reopens the
     * pager at the same page.
     */
    public int currentPage;

    public TextView explanationMessage;

    public CirclePageIndicator pageIndicator;

    private BusinessNavController navBarController;
    private BusinessNavBar navigationBar;
    /**
     * Starts at 3 and is replaced by the adapter's count in onCreateView. onPageSelected uses it
     * to find the last page.
     */
    public int pageCount;

    public ReboundViewPager pager;

    public String experimentVariant;

    public boolean showExplanation;

    /**
     * Once the last page has been selected this stays true, which stops onPageSelected from
     * rescheduling. Only scheduleAutoAdvance sets it back to false.
     */
    private boolean onLastPage;

    public BusinessAccountSplashFragment() {
        this.currentPage = 0;
        this.pageCount = 3;
    }

    @Override
    public void onPrimaryButtonClicked() {
        BusinessConversionLogger.logProceed("combined_intro", this.entryPoint,
                AccountHelper.getFbUserId(this.splashArguments));

        this.host.goToNextStep();
    }

    @Override
    public void onSecondaryButtonClicked() {
    }

    @Override
    public void onNavBarAttached() {
    }

    @Override
    public void onPageChanged(int newPosition, int oldPosition) {
    }

    @Override
    public void onTransitionStarted(int newPosition) {
    }

    @Override
    public void onTransitionEnded(int oldPosition) {
    }

    @Override
    public void onPageSelected(int position, int positionOffsetPixels) {
        // Only middle pages reschedule. With 3 pages, position 1 restarts the 2.5 second timer,
        // while positions 0 and 2 leave any pending message as it is.
        if (!this.onLastPage && this.autoAdvanceHandler != null && position < this.pageCount - 1 && position > 0)
            scheduleAutoAdvance(this);

        // The flag is sticky: with 3 pages, selecting 2 and then 1 leaves it true, so the second
        // selection does not reschedule.
        this.onLastPage = (this.onLastPage || position == this.pageCount - 1);
        this.currentPage = position;
        this.pageIndicator.setVisibility(View.VISIBLE);
        this.pageIndicator.setPages(position, this.pageCount);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionbarhelper) {
        actionbarhelper.setBackButton(R.drawable.instagram_x_outline_24, new CloseButtonClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared again in onDetach. Back presses and the primary button depend on this lookup
        // having run.
        this.host = ConversionControllerProvider.get(this.getActivity());
    }

    @Override
    public boolean onBackPressed() {
        // When the fragment is not attached it returns false and leaves the back press to default
        // handling.
        if (this.host != null) {
            BusinessConversionLogger.logCancel("combined_intro", this.entryPoint, null,
                    AccountHelper.getFbUserId(this.splashArguments));

            this.host.goToPreviousStep();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        int traceToken = PerfTracer.beginFragmentEvent(this, 1987683918);
        super.onCreate(bundle);
        // The session and entry point come from the fragment arguments, and every logger call in
        // this class reuses entryPoint.
        this.splashArguments = SessionFactory.fromArguments(this.mArguments);
        this.entryPoint = this.mArguments.getString("entry_point");
        BusinessConversionLogger.logStepStart("combined_intro", this.entryPoint, null,
                AccountHelper.getFbUserId(this.splashArguments));
        LifecycleListenerSet adapterbuilder = new LifecycleListenerSet();
        adapterbuilder.add(new ActivityAwareListener(this.getActivity()));
        this.registerLifecycleListenerSet(adapterbuilder);
        // Both values must be set here, before onCreateView, which calls equals on
        // experimentVariant to choose the layout.
        this.experimentVariant = ExperimentFlags.businessSplashVariant.get();
        this.showExplanation = ExperimentFlags.businessSplashExplanationEnabled.get();
        PerfTracer.endFragmentEvent(this, 1973180077, traceToken);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater,
                             ViewGroup viewgroup, Bundle bundle) {
        int traceToken = PerfTracer.beginFragmentEvent(this, -1706720679);
        View v = layoutinflater.inflate(
                R.layout.business_account_splash_fragment, viewgroup, false);
        // For old_slide_card with the explanation enabled, the title and subtitle are hidden and
        // the explanation text is set once. The explanationMessage field then stays null and no
        // subscription is made.
        if (this.experimentVariant.equals("old_slide_card")
                && this.showExplanation) {
            v.findViewById(R.id.title).setVisibility(View.GONE);
            v.findViewById(R.id.subtitle).setVisibility(View.GONE);
            TextView explanationView = (TextView) v
                    .findViewById(R.id.explanation_message);
            explanationView.setText(R.string.business_account_splash_explanation_message);
        } else {
            this.explanationMessage = (TextView) v
                    .findViewById(R.id.explanation_message);
            Subscriber.subscribe(this, new ExplanationMessageCallback(this));
        }
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
        if (this.experimentVariant.equals("new_stack"))
            v.findViewById(R.id.subtitle).setVisibility(View.INVISIBLE);

        // The "new_stack" variant gets no pager or indicator, so both fields stay null and no
        // auto-advance is ever scheduled.
        if (this.experimentVariant.equals("new_stack")) {
            LinearLayout linearlayout = (LinearLayout) v
                    .findViewById(R.id.value_props);
            SplashContentHelper.bindValueProps(linearlayout);
        } else {
            this.pager = (ReboundViewPager) v
                    .findViewById(R.id.business_account_splash_pager);
            this.pager.setVisibility(View.VISIBLE);
            this.pageIndicator = (CirclePageIndicator) v
                    .findViewById(R.id.page_indicator);
            this.pageIndicator.setVisibility(View.VISIBLE);
            this.pageIndicator.setPages(this.currentPage, this.pageCount);
            this.pager
                    .addPageListener(this);
            // The fragment and the indicator both listen, so each page change updates the
            // indicator and the last-page tracking.
            this.pager.addPageListener(this.pageIndicator);
            SlideCardAdapter adapter = SplashContentHelper.createAdapter(
                    this.getContext(), this.pager,
                    this.experimentVariant, this.showExplanation, null);
            this.pager.setAdapter(adapter);
            // From here on the adapter's real count replaces the default of 3 in the last-page
            // checks.
            this.pageCount = adapter.getCount();
            this.pager.setCurrentPage(this.currentPage);
            // The first auto-advance message is sent only when the pager is built.
            scheduleAutoAdvance(this);
        }
        this.navigationBar = (BusinessNavBar) v
                .findViewById(R.id.navigation_bar);
        this.navigationBar.attachView(
                v.findViewById(R.id.scroll_content), true);
        this.navBarController = new BusinessNavController(
                this, this.navigationBar,
                R.string.get_started, -1);
        // Paired with the unregister in onDestroyView, so each created view registers exactly one
        // controller.
        this.registerLifecycleListener(this.navBarController);
        PerfTracer.endFragmentEvent(this, -1599425260, traceToken);
        return v;
    }

    @Override
    public void onDestroyView() {
        int traceToken = PerfTracer.beginFragmentEvent(this, -642745240);
        super.onDestroyView();
        // The views are released so a destroyed view isn't held. The handler and page state are
        // kept for the next view.
        this.unregisterLifecycleListener(this.navBarController);
        this.navigationBar = null;
        this.explanationMessage = null;
        this.pageIndicator = null;
        this.pager = null;
        PerfTracer.endFragmentEvent(this, -656229563, traceToken);
    }

    @Override
    public void onDetach() {
        int traceToken = PerfTracer.beginFragmentEvent(this, -1779670884);
        super.onDetach();
        this.host = null;
        PerfTracer.endFragmentEvent(this, 817365728, traceToken);
    }

    @Override
    public void onPause() {
        int traceToken = PerfTracer.beginFragmentEvent(this, -1663328542);
        super.onPause();
        // Removes the pending message so nothing fires while paused. A new one is sent only
        // through scheduleAutoAdvance.
        if (this.autoAdvanceHandler != null
                && this.autoAdvanceHandler.hasMessages(1))
            this.autoAdvanceHandler.removeMessages(1);
        PerfTracer.endFragmentEvent(this, 1481155227, traceToken);
    }

    // Replaces any pending auto-advance message with one delayed by 2.5 seconds.
    public static void scheduleAutoAdvance(BusinessAccountSplashFragment fragment) {
        // Created once per fragment on the main looper and reused by later calls.
        if (fragment.autoAdvanceHandler == null)
            fragment.autoAdvanceHandler = new AutoAdvanceHandler(fragment,
                    Looper.getMainLooper());

        // Clearing the flag lets later middle-page selections reschedule again.
        fragment.onLastPage = false;
        if (fragment.autoAdvanceHandler.hasMessages(1))
            fragment.autoAdvanceHandler.removeMessages(1);

        // What 1 is the same code that onPause and the check above look for.
        Message autoAdvanceMessage = fragment.autoAdvanceHandler.obtainMessage(
                1, null);
        fragment.autoAdvanceHandler
                .sendMessageDelayed(autoAdvanceMessage, 2500);
    }

    @Override
    public String getModuleName() {
        return "business_account_splash";
    }

    @Override
    public void onPageSettled(int position, int previousPosition) {

    }

    @Override
    public void onScrolled(float offset, float velocity, CarouselScrollState carouselScrollState) {

    }

    @Override
    public void onScrollStateChanged(CarouselScrollState newState, CarouselScrollState oldState) {

    }

    @Override
    public void onBottomActionClicked(View view) {

    }

    @Override
    public void onNavBarDetached() {

    }
}
