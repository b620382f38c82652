/*
 * Shows an intro pager of three slide cards for business registration, with a nav bar that either
 * continues registration or converts an existing account. onCreate reads the user and entry point
 * from the arguments and logs entry, and onCreateView builds the pager, indicator and nav
 * controller. onPageSelected keeps currentPage current, and the continue handler reads it for
 * logging. Each user action logs an analytics event with the same "intro" step, entry point and
 * account id. Conversion starts an activity with request code 11, and onActivityResult matches on
 * that code.
 */
package app.ui;

import android.support.v4.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.business.ui.BusinessNavBar;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.slidecardpageadapter.SlideCardViewModel;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** Business Registration Intro Page. */
public final class BusinessRegistrationSplashFragment
    extends BaseFragment
    implements BackPressable, ActionBarConfigurable, BusinessNavBarListener, OnPageSelectedListener {
  private ActivityAwareListener lifecycleHelper;
  private BusinessNavController conversionNavController;

  /**
   * Page shown by the pager; it survives onDestroyView, so a recreated view reopens on the last
   * selected card.
   */
  public int currentPage = 0;
  /**
   * Starts at 3 and is reset to the slide list size in onCreateView, so the indicator's page total
   * follows the card list.
   */
  public int pageCount = 3;

  private ScrollView scrollView;
  private BusinessNavBar signUpNavBar;

  /**
   * Read once in onCreate and sent with every logged event and with the conversion extras.
   */
  public String entryPoint;
  public TextView explanationMessage;
  public CirclePageIndicator pageIndicator;
  public ReboundViewPager viewPager;
  public UserSession user;

  @Override
  public final String getModuleName() {
    return "business_registration_splash";
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    int priorPerfTrace = PerfTracer.startTrace(this, 444073120);
    super.onCreate(savedInstanceState);

    // The user and entry point must be read before logging, because the account id and entry point
    // go into the enter event.
    user = ArgumentsParser.parse(mArguments);
    entryPoint = mArguments.getString("entry_point");

    // Log an event to registration logger to signify that this fragment has started.
    String accountId = AccountHelper.getAccountId(user);
    BusinessSignupLogger.logEvent(
            RegistrationEvent.BUSINESS_REGISTRATION_ENTER.getName(), "intro", entryPoint, accountId)
        .log();

    // Released and unregistered in onDestroy, which pairs with this registration.
    lifecycleHelper = new ActivityAwareListener(getActivity());
    registerLifecycleListener(lifecycleHelper);
    PerfTracer.endTrace(this, -1052806735, priorPerfTrace);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view;
    int priorPerfTrace = PerfTracer.startTrace(this, -1768568033);

    view = inflater.inflate(R.layout.business_reg_splash_fragment, container, false);

    viewPager = (ReboundViewPager) view.findViewById(R.id.switch_business_pager);

    pageIndicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
    // Runs before pageCount is recomputed below; with the initial 3 and three cards the totals
    // match.
    pageIndicator.setPages(currentPage, pageCount);

    viewPager.addPageListener(this);
    // The indicator listens to the pager as well as this fragment, so page changes reach both.
    viewPager.addPageListener(pageIndicator);

    List<SlideCardViewModel> slideCards = new ArrayList<>();
    slideCards.add(
        SlideCardViewModel.create(
            R.drawable.insights, getString(R.string.insights),
            getString(R.string.learn_about_follower)));
    slideCards.add(
        SlideCardViewModel.create(
            R.drawable.promote, getString(R.string.promotion),
            getString(R.string.create_promotions)));
    slideCards.add(
        SlideCardViewModel.create(
            R.drawable.profile, getString(R.string.business_profile),
            getString(R.string.add_phone_email_web_and_location)));
    // Adding or removing a card above changes the page total used by onPageSelected.
    pageCount = slideCards.size();
    SlideCardAdapter adapter =
        new SlideCardAdapter(slideCards, viewPager, R.layout.slide_card, true, false);
    viewPager.setAdapter(adapter);
    // Restores the retained page after view recreation; it is 0 on first creation.
    viewPager.setCurrentPage(currentPage);

    scrollView = (ScrollView) view.findViewById(R.id.business_splash_scroll_view);
    explanationMessage = (TextView) view.findViewById(R.id.explanation_message);
    signUpNavBar = (BusinessNavBar) view.findViewById(R.id.business_sign_up_nav_bar);
    conversionNavController =
        new BusinessNavController(
            this, signUpNavBar, R.string.sign_up, R.string.convert_existing_account, scrollView);
    // Hides the nav bar's secondary button, built with the convert-existing-account label, unless
    // the user's account is logged in.
    signUpNavBar.setSecondaryButtonHidden(!user.getAccount().isLoggedIn());
    // Unregistered in onDestroyView, which pairs this listener with the view lifetime.
    registerLifecycleListener(conversionNavController);
    Subscriber.subscribe(this, new CountListener(this));
    PerfTracer.endTrace(this, -1673834041, priorPerfTrace);
    return view;
  }

  @Override
  public final void onDestroy() {
    int priorPerfTrace = PerfTracer.startTrace(this, -1149976222);
    super.onDestroy();

    lifecycleHelper.release();
    unregisterLifecycleListener(lifecycleHelper);
    lifecycleHelper = null;
    PerfTracer.endTrace(this, -972057951, priorPerfTrace);
  }

  @Override
  public final void configureActionBar(ActionBarHelper uiConfig) {
    uiConfig.setBackButtonVisible(true);
  }

  @Override
  public final void onDestroyView() {
    int priorPerfTrace = PerfTracer.startTrace(this, 240643437);
    super.onDestroyView();

    // Drops the nav controller and bar that onCreateView created, since a new view builds new
    // ones.
    unregisterLifecycleListener(conversionNavController);
    explanationMessage = null;
    signUpNavBar = null;
    conversionNavController = null;
    PerfTracer.endTrace(this, 757915628, priorPerfTrace);
  }

  @Override
  public final void onCardSwiped(float offset, float velocity, CarouselScrollState state) {
  }

  @Override
  public final void onCardDismissed() {
  }

  @Override
  public final void onCarouselReset() {
  }

  @Override
  public final void onCardViewReplaced(CarouselScrollState f, CarouselScrollState index) {
  }

  @Override
  public final void onCardMoved(int f, int index) {
  }

  @Override
  public final void onCarouselViewAttached(View f) {
  }

  @Override
  public final void onCarouselViewChosen(int f) {
  }

  @Override
  public final void onCarouselViewScrolled(int f, int index) {
  }

  @Override
  public final void onCarouselViewSettled(int state) {
  }

  /**
   * Only logs a cancel event and returns false; it does no navigation itself.
   */
  @Override
  public final boolean onBackPressed() {
    String accountId = AccountHelper.getAccountId(user);
    PendingAnalyticsEvent eventsStream =
        BusinessSignupLogger.logEvent(
                RegistrationEvent.BUSINESS_REGISTRATION_CANCEL.getName(), "intro", entryPoint, accountId);

    eventsStream.log();
    return false;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 11 is the one onConvertAccountClicked starts with, so only a successful
    // conversion pops this fragment and forwards the result to the target fragment. Super is
    // called in every case.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 11)) {
      mFragmentManager.popBackStackImmediate();
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(requestCode, resultCode, data);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /** Shows the blocking fragment in blocking mode, otherwise logs the step and opens the target page. */
  @Override
  public final void onContinueClicked() {
    // In blocking consent mode no registration event is logged; the exposure is logged and the
    // main container is replaced without any back stack entry being added.
    if (ConsentSession.getInstance().mode == ConsentMode.BLOCKING) {
      ExperimentUtils.instance.logExposure();
      BlockingFragment fragment = new BlockingFragment();
      FragmentTransaction ft = mFragmentManager.beginTransaction();
      ft.replace(R.id.layout_container_main, fragment);
      ft.setTransition(FragmentTransaction.TRANSIT_NONE);
      ft.commit();
    } else {
      // The slide index is 1-based: with currentPage 0 the event records slide_cards 1, and on the
      // last of three cards it records 3.
      RequestSink requestSink = RequestSink.create()
          .putString("component", "slide_cards")
          .putInt("slide_cards", currentPage + 1);
      String accountId = AccountHelper.getAccountId(user);

      PendingAnalyticsEvent event =
          BusinessSignupLogger.logEvent(
              RegistrationEvent.BUSINESS_REGISTRATION_FINISH_STEP.getName(), "intro", entryPoint, accountId);
      if (requestSink != null) {
        event.putObject("default_values", requestSink);
      }
      event.log();

      // The next page is resolved from the entry point and the target_page_id argument, then shown
      // by replacement under the default back stack name.
      BaseFragment f = Analytics.instance.get().getChildFragment(entryPoint,
          mArguments.getString("target_page_id"));

      FragmentNavigator fn = new FragmentNavigator(getActivity());
      fn.fragment = f;
      fn.backStackName = MegaphoneSource.DEFAULT_TAG;
      fn.replace();
    }
  }

  @Override
  public final void onConvertAccountClicked() {
    String accountId = AccountHelper.getAccountId(user);
    PendingAnalyticsEvent event =
        BusinessSignupLogger.logEvent(
            RegistrationEvent.BUSINESS_REGISTRATION_TAP_COMPONENT.getName(), "intro", entryPoint, accountId);

    event.putString("component", "convert_existing_account")
        .log();
    Intent intent = new Intent(getContext(), BusinessConversionActivity.class);
    // This refers to the fragment's own argument bundle, so the puts below also change mArguments.
    Bundle bundle = mArguments;
    bundle.putString("entry_point", entryPoint);
    // -1 is the intro_entry_position passed for every conversion started from this screen.
    bundle.putInt("intro_entry_position", -1);
    bundle.putString("target_page_id",
        mArguments.getString("target_page_id"));
    intent.putExtras(bundle);
    // The result returns through onActivityResult with request code 11.
    IntentUtils.startActivityForResult(intent, 11, BusinessRegistrationSplashFragment.this);
  }

  @Override
  public final void onPageSelected(int newPosition, int oldPosition) {
    // Stored so that onContinueClicked logs the card the user was on and a recreated view reopens
    // it.
    currentPage = newPosition;
    pageIndicator.setVisibility(View.VISIBLE);
    pageIndicator.setPages(newPosition, pageCount);
  }
}
