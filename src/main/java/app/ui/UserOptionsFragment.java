/*
 * Builds a single long settings list for the signed-in user, grouped into headed sections
 * separated by dividers. It draws on helper builders created once in onCreate and others created
 * on each build. onResume rebuilds the list every time and starts loading presence settings. For
 * non-business users it keeps the private-account switch row in privateAccountRow, which
 * updatePrivateToggle flips and setAccountPrivate backs with a POST request. onActivityResult
 * closes the screen after one request succeeds or navigates after a specific cancel, and onPause
 * dismisses any progress dialog that is still showing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class UserOptionsFragment extends SettingsListFragment implements ActionBarConfigurator {
   /**
    * Set by buildItems only for non-business users; updatePrivateToggle writes to it, so the list
    * must have been built first.
    */
   public SettingsRowModel privateAccountRow;
   /**
    * Created in onCreate and passed to the follow and invite builder on every build.
    */
   public ListAdapterHelper adapterHelper;
   /**
    * Holds the BusinessOptionsBuilder created in onCreate. buildItems adds its claim-page and
    * biz-payments rows for every user, and its other rows only for business accounts.
    */
   public BusinessOptionsBuilder aboutSection;
   /**
    * Holds the AboutOptionsBuilder that supplies the app-update, ads, policy, terms and rate rows
    * of the about section.
    */
   public AboutOptionsBuilder profileSection;
   public UserSession session;
   /**
    * Created in onCreate; it supplies rows to both the account section and the privacy and
    * security section.
    */
   public PrivacyOptionsBuilder privacySection;
   public boolean isUpdating;

   @Override
   public final String getModuleName() {
      return "user_options";
   }

   @Override
   public final void configureActionBar(ActionBarHelper actionBarHelper) {
      actionBarHelper.setTitleRes(R.string.settings);
      // The back arrow shows only when the back stack holds at least one entry.
      actionBarHelper.setBackButtonVisible(this.mFragmentManager.getBackStackEntryCount() > 0);
      ActionBarStyleBuilder actionConfig = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
      actionConfig.colorFilter = ColorFilters.create(ThemeUtil.getColor(this.getContext(), R.attr.actionBarGlyphColor));
      actionBarHelper.applyStyle(actionConfig.build());
   }

   /**
    * Recreates every row from scratch on each call, which onResume makes on every resume, and
    * hands the full list to setItems at the end. Sections follow a fixed order: add-on row,
    * invite, find friends, account, business, privacy and security, notifications, support, about
    * and logins, then research and employee sections when their checks pass.
    */
   public final void buildItems() {
      User user = this.session.getUser();
      UserPrefs.load(this.session);
      List allItems = new ArrayList();
      // The add-on's own settings open from the first row.
      allItems.add(new SettingsItem(R.string.addon_settings, new AddonSettingsClickListener()));
      FollowAndInviteOptionsBuilder followController = new FollowAndInviteOptionsBuilder(this.adapterHelper, this, this, this.session);
      allItems.add(new SectionHeaderItem(R.string.invite_friends));
      followController.addFacebookInviteOption(allItems);
      followController.addWhatsAppInviteOption(allItems);
      followController.addContactsSyncOption(allItems);
      allItems.add(new SettingsItem(R.string.invite_friends, new SystemShareInviteClickListener(followController)));
      allItems.add(new SectionHeaderItem(R.string.find_friends_follow_people));
      followController.addFacebookContactsOption(allItems);
      followController.addContactsOption(allItems);
      // Each section ends with a DividerItem and the next begins with a SectionHeaderItem. The
      // business, research and employee sections add theirs only when their condition holds.
      allItems.add(new DividerItem());
      AccountOptionsBuilder accountController = new AccountOptionsBuilder(this, this, this.mArguments, this.session);
      allItems.add(new SectionHeaderItem(R.string.account));
      accountController.addTimeSpent(allItems);
      this.privacySection.addPasswordItem(allItems);
      this.privacySection.addSavedLoginItem(allItems);
      allItems.add(new SettingsItem(R.string.save_profile_overflow_title, new SaveProfileClickListener(accountController)));
      accountController.addCloseFriends(allItems);
      // A fresh SettingsMenuBuilder is created here only to produce the orders and payments rows,
      // both with false as their flag.
      SettingsMenuBuilder commerceItems = new SettingsMenuBuilder(this.session, this.mFragmentManager, this.getActivity(), this);
      if(SettingsExperiments.ordersEnabled(this.session)) {
         allItems.add(commerceItems.createOrdersItem(false));
      }

      allItems.add(commerceItems.createPaymentsItem(false));
      allItems.add(new SettingsItem(R.string.posts_you_liked, new LikedPostsClickListener(accountController)));
      allItems.add(new SettingsItem(R.string.gdpr_original_photo, new OriginalPhotoClickListener(accountController)));
      this.privacySection.addSearchHistoryItem(allItems);
      accountController.addRequestVerification(allItems);
      allItems.add(new SettingsItem(R.string.gdpr_language, new LanguageClickListener(accountController)));
      // The private-account switch is shown only to non-business users. Its checked state starts
      // from whether privacyStatus is PrivacyStatusPrivate, and it gets a click listener and a
      // toggle listener.
      if(!user.isBusiness()) {
         this.privateAccountRow = new SettingsRowModel(R.string.private_account, user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate, new PrivateAccountClickListener(this, user), new PublicPrivacyToggleListener(this, user));
         allItems.add(this.privateAccountRow);
         allItems.add(new TextRow(this.getString(R.string.private_account_explanation)));
      }

      accountController.addRemainingItems(allItems);
      // Created for every user because the non-business branch below also uses it for the switch,
      // signup and label rows.
      BusinessProfileOptions businessProfileOptions = new BusinessProfileOptions(this.session, this, this);
      if(user.isBusiness()) {
         allItems.add(new DividerItem());
         allItems.add(new SectionHeaderItem(R.string.business_settings));
      }

      // These two rows are added for every account type. For non-business users no business header
      // precedes them, so they follow the account rows.
      this.aboutSection.addClaimFacebookPage(allItems);
      this.aboutSection.addBizPayments(allItems);
      if(user.isBusiness()) {
         this.aboutSection.addShopping(allItems, user);
         this.aboutSection.addBrandedContent(allItems);
         this.aboutSection.addQuickReplies(allItems);
         this.aboutSection.addBusinessTutorials(allItems);
         businessProfileOptions.addSwitchOption(allItems, false);
      } else {
         // isChinaExperiment is true only when businessFlag is non-null and true; a null flag
         // counts as false.
         boolean isChinaExperiment = user.businessFlag != null && user.businessFlag.booleanValue();
         // With the flag set, an enabled signup gate adds only the grow-business row, while a
         // disabled gate adds the switch row with true plus a business signup row. Without the
         // flag, the switch row is added with true.
         if(isChinaExperiment) {
            if(ExperimentFlags.businessSignupGate.get().booleanValue()) {
               businessProfileOptions.addGrowBusinessOption(allItems);
            } else {
               businessProfileOptions.addSwitchOption(allItems, isChinaExperiment);
               allItems.add(new SettingsItem(R.string.gdpr_business_signup_option_title, new BusinessSignupClickListener(businessProfileOptions)));
            }
         } else {
            businessProfileOptions.addSwitchOption(allItems, true);
         }

         // The label value picks an extra text row. "static" adds the fixed string, and
         // "social_context" adds the social context text only when it is non-null. Any other
         // value, including null, adds nothing.
         String label = ExperimentFlags.businessProfileLabel.get();
         if("static".equals(label)) {
            allItems.add(new TextRow(businessProfileOptions.activity.getString(R.string.switch_to_business_profile_value)));
         } else if("social_context".equals(label) && BusinessContext.getSocialContext() != null) {
            allItems.add(new TextRow(BusinessContext.getSocialContext()));
         }
      }

      allItems.add(new DividerItem());
      allItems.add(new SectionHeaderItem(R.string.privacy_and_security));
      this.privacySection.addAccountPrivacyItem(allItems);
      allItems.add(new SettingsItem(R.string.gdpr_blocked_accounts, new BlockedAccountsClickListener(this.privacySection)));
      allItems.add(new SettingsItem(R.string.gdpr_activity_status, new ActivityStatusClickListener(this.privacySection)));
      this.privacySection.addResharingItem(allItems);
      allItems.add(new SettingsItem(R.string.gdpr_reel_controls_title, new ReelControlsClickListener(this.privacySection)));
      allItems.add(new SettingsItem(R.string.gdpr_profanity_filter_settings, new ProfanityFilterClickListener(this.privacySection)));
      this.privacySection.addPhotosOfYouItem(allItems);
      allItems.add(new SettingsItem(R.string.gdpr_linked_accounts, new LinkedAccountsClickListener(accountController)));
      this.privacySection.addAccessDataItem(allItems);
      this.privacySection.addLoginSecurityItem(allItems);
      this.privacySection.addTwoFactorItem(allItems);
      this.privacySection.addDataDownloadItem(allItems);
      allItems.add(new SettingsItem(R.string.gdpr_contacts_syncing_option_title, new ContactsSyncClickListener(accountController)));
      HelpSection helpController = new HelpSection(this.session, this);
      allItems.add(new SettingsItem(R.string.privacy_and_security_help, new HelpClickListener(helpController)));
      allItems.add(new DividerItem());
      NotificationOptionsBuilder notificationController = new NotificationOptionsBuilder(this.getActivity(), this.session);
      allItems.add(new SectionHeaderItem(R.string.notifications));
      allItems.add(new SettingsItem(R.string.gdpr_push_notification_settings, new NotificationsClickListener(notificationController)));
      notificationController.addEmailSmsOption(allItems);
      notificationController.addFacebookNotificationOption(allItems);
      allItems.add(new DividerItem());
      allItems.add(new SectionHeaderItem(R.string.support));
      allItems.add(new SettingsItem(R.string.instagram_help_center, new HelpCenterClickListener2(helpController)));
      allItems.add(new SettingsItem(R.string.report_problem, new ReportProblemClickListener(helpController)));
      allItems.add(new DividerItem());
      allItems.add(new SectionHeaderItem(R.string.about));
      this.profileSection.addAppUpdates(allItems);
      this.profileSection.addAboutAds(allItems);
      this.profileSection.addPrivacyPolicy(allItems);
      this.profileSection.addTermsOfService(allItems);
      allItems.add(new SettingsItem(R.string.open_source_libraries, new OpenSourceLibrariesClickListener(this.profileSection)));
      this.profileSection.addRateAds(allItems);
      allItems.add(new DividerItem());
      // Logins section: log-out options for the current user, followed by the add-account row.
      AccountSettingsOptionsBuilder accountItems = new AccountSettingsOptionsBuilder(this.getActivity(), this.mFragmentManager, this.session, this);
      allItems.add(new SectionHeaderItem(R.string.logins));
      accountItems.addLogOutOptions(allItems, user);
      accountItems.addAddAccountOption(allItems);
      // The research and employee checks are independent, so an employee with the research gate on
      // sees both sections, each with its own divider and header.
      ResearchSection researchSection = new ResearchSection(this.getActivity(), this.getContext(), this.mFragmentManager);
      if(ExperimentFlags.researchSettingsGate.get(this.session).booleanValue()) {
         allItems.add(new DividerItem());
         allItems.add(new SectionHeaderItem(R.string.research_settings));
         researchSection.addResearchItems(allItems, R.string.user_options);
      }

      if(EmployeeCheck.isEmployee(this.session)) {
         allItems.add(new DividerItem());
         allItems.add(new SectionHeaderItem(R.string.employees_only));
         researchSection.addEmployeeItems(allItems, R.string.user_options, this.session);
      }

      this.setItems(allItems);
   }

   @Override
   public final void onResume() {
      int trace = PerfTracer.startTrace(this, 1821236141);
      // On API 24 and above, the locale and action bar configurator are refreshed before
      // super.onResume.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         LocaleHelper.applyLocale(this.getResources());
         ActionBarHelper actionBarHelper = ActionBarHelper.from(this.getActivity());
         actionBarHelper.setConfigurator(this);
         ActionBarHelper.resetToDefault(actionBarHelper);
      }

      super.onResume();
      // Rows are rebuilt before presence settings start loading; AccountsLoadCallback receives the
      // result.
      this.buildItems();
      SettingsLinks.loadPresenceSettings(this.getContext(), this.getLoaderManager(), this.session, new AccountsLoadCallback(this));
      PerfTracer.endTrace(this, -1663525119, trace);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only two cases act: a success for request 11, and a cancel for request 12 that carries the
      // extra. For example, RESULT_OK with request 12, or a cancel with no data, falls through
      // with no effect.
      super.onActivityResult(requestCode, resultCode, data);
      // Request 12 only acts on a cancel that
      // carries the extra set to true.
      if(resultCode != Activity.RESULT_OK) {
         if(resultCode == Activity.RESULT_CANCELED && requestCode == 12 && data != null && data.getBooleanExtra("android.intent.extra.KEY_EVENT", false)) {
            FragmentNavigator navigator = new FragmentNavigator(this.getActivity());
            navigator.fragment = Analytics.instance.getLogger().createEvent("setting", null);
            navigator.replace();
         }
      } else if(requestCode == 11) {
         // Close the whole settings screen once the flow reported success
         if(this.getActivity() instanceof ModalActivity) {
            this.getActivity().finish();
         } else {
            this.mFragmentManager.popBackStack();
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      int trace = PerfTracer.startTrace(this, -929919562);
      super.onCreate(savedInstanceState);
      // The session is parsed first because every builder created below is bound to it.
      this.session = ArgumentsParser.parse(this.mArguments);
      UserSession currentSession = this.session;
      // The adapter helper gets a SettingsAdapterCallback bound to this fragment and to the same
      // session.
      this.adapterHelper = new ListAdapterHelper(currentSession, this, this, new SettingsAdapterCallback(this, currentSession));
      this.profileSection = new AboutOptionsBuilder(this, this.session);
      this.privacySection = new PrivacyOptionsBuilder(this);
      this.aboutSection = new BusinessOptionsBuilder(this, this.session, this.getModuleName());
      PerfTracer.endTrace(this, 934972288, trace);
   }

   @Override
   public final void onPause() {
      int trace = PerfTracer.startTrace(this, -1085995294);
      super.onPause();
      // Looks up a progress dialog by its "ProgressDialog" tag and dismisses it if one is found;
      // when none is present nothing happens.
      BaseScreen progressDialog = (ProgressDialogFragment)this.mFragmentManager.findFragmentByTag("ProgressDialog");
      if(progressDialog != null) {
         progressDialog.dismiss();
      }
      PerfTracer.endTrace(this, -422832325, trace);
   }

   /**
    * Sends a POST whose path follows the user's current privacyStatus: PrivacyStatusPrivate goes
    * to accounts/set_private/, and any other value goes to accounts/set_public/. The built request
    * is then scheduled through the fragment.
    */
   public static void setAccountPrivate(UserOptionsFragment fragment, User user) {
      ApiRequestBuilder builder = new ApiRequestBuilder(fragment.session);
      builder.method = HttpMethod.POST;
      String path;
      if(user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
         path = "accounts/set_private/";
      } else {
         path = "accounts/set_public/";
      }

      builder.path = path;
      builder.callback = new PrivacyRequestCallback(fragment);
      ApiRequest request = builder.build().get();
      request.callback = new PrivacyUpdateCallback(fragment, fragment.session.getUser());
      fragment.schedule(request);
   }

   /**
    * Writes the new checked value into the stored switch row and refreshes the adapter so the row
    * redraws. It needs privateAccountRow to exist, which buildItems ensures only for non-business
    * users.
    */
   public static void updatePrivateToggle(UserOptionsFragment fragment, boolean checked) {
      fragment.privateAccountRow.checked = checked;
      AdapterRefresher.refresh((ListAdapter2)fragment.mAdapter, -979850175);
   }
}
