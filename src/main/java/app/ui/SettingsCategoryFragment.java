/*
 * Shows the top-level settings menu and, when the search experiment gate is on for the session, a
 * typeahead search header above it. onCreate parses the session from the fragment arguments and
 * creates the SettingsMenuBuilder that rebuildItems depends on. onResume calls rebuildItems to
 * fill the on-screen list and, under the same gate, to refill the shared visibleItems list with a
 * flat set of sub-options from every section. The search text survives recreation through
 * onSaveInstanceState and onViewCreated and is pushed back into the header at the end of onResume.
 * A time-spent event spans the fragment's life, started in onCreate and stopped in onDestroy.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalnera.ui.widget.typeahead.TypeaheadHeader;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingsCategoryFragment extends SettingsListFragment implements ActionBarConfigurator {
   /**
    * Assigned here only in onViewCreated, in the same branch that creates searchHeader, and
    * re-applied to the header at the end of onResume.
    */
   public String searchQuery;
   /**
    * Built in onCreate; rebuildItems reads both it and its userSession, so nothing may call
    * rebuildItems before onCreate has run.
    */
   public SettingsMenuBuilder optionsBuilder;
   /**
    * This listener and searchListener are created once per fragment and attached to searchHeader
    * in onViewCreated.
    */
   private final ModuleNameProvider searchTextListener = new SearchTextAdapter(this);
   /**
    * Flat option list rebuilt by rebuildItems under the search gate; it is cleared and refilled on
    * each rebuild and is kept apart from the list passed to setItems.
    */
   public final List visibleItems = new ArrayList();
   private final SearchListener searchListener = new SearchAdapter(this);
   public UserSession session;
   /**
    * Created only when the search gate is on, so it stays null otherwise; onSaveInstanceState
    * checks for that.
    */
   private TypeaheadHeader searchHeader;

   /**
    * Resolves a display title for three row model types with the same priority: a non-zero
    * titleRes is looked up in the fragment's resources, else the title's toString is used, else
    * the empty string. For example a SettingsItem with titleRes 0 and title "Account" yields
    * "Account". Any other object, including null, falls through to "".
    */
   public static String getItemTitle(SettingsCategoryFragment fragment, Object item) {
      String title;
      if(item instanceof SettingsItem) {
         SettingsItem settingsItem = (SettingsItem)item;
         if(settingsItem.titleRes != 0) {
            title = fragment.getResources().getString(settingsItem.titleRes);
         } else if(settingsItem.title != null) {
            title = settingsItem.title.toString();
         } else {
            title = "";
         }
      } else if(item instanceof OptionRow) {
         OptionRow optionRow = (OptionRow)item;
         if(optionRow.titleRes != 0) {
            title = fragment.getResources().getString(optionRow.titleRes);
         } else if(optionRow.title != null) {
            title = optionRow.title.toString();
         } else {
            title = "";
         }
      } else if(item instanceof BadgeRowModel) {
         BadgeRowModel badgeRow = (BadgeRowModel)item;
         if(badgeRow.titleRes != 0) {
            title = fragment.getResources().getString(badgeRow.titleRes);
         } else if(badgeRow.title != null) {
            title = badgeRow.title.toString();
         } else {
            title = "";
         }
      } else {
         title = "";
      }

      return title;
   }

   @Override
   public final String getModuleName() {
      return "settings_category_options";
   }

   @Override
   public final void configureActionBar(ActionBarHelper actionBarHelper) {
      actionBarHelper.setTitleRes(R.string.settings);
      // The back arrow appears only when the back stack has entries: a count of 0 hides it, while
      // 1 or more shows it.
      actionBarHelper.setBackButtonVisible(this.mFragmentManager.getBackStackEntryCount() > 0);
      ActionBarStyleBuilder actionConfig = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
      // The glyph tint is read from a theme attribute, so it follows whatever theme the context
      // currently uses.
      actionConfig.colorFilter = ColorFilters.create(ThemeUtil.getColor(this.getContext(), R.attr.actionBarGlyphColor));
      actionBarHelper.applyStyle(actionConfig.build());
   }

   /**
    * Rebuilds the visible menu from optionsBuilder each time it is called, which onResume does on
    * every resume. Top-level rows are created with true as the second argument; the time-spent,
    * business, orders and internal rows are added only when their experiment, user or employee
    * check passes, and the logins section comes last. The search list further down repeats the
    * same checks, so it starts with the same top-level entries built with false.
    */
   public static void rebuildItems(SettingsCategoryFragment fragment) {
      SettingsMenuBuilder builder = fragment.optionsBuilder;
      // The user is read once from the builder's session and reused for the business check and for
      // the logins section.
      User user = builder.userSession.getUser();
      List items = new ArrayList();
      items.add(SettingsMenuBuilder.createFollowInviteItem(builder, true));
      if(SettingsExperiments.timeSpentEnabled(builder.userSession)) {
         items.add(SettingsMenuBuilder.createTimeSpentItem(builder, true));
      }

      items.add(SettingsMenuBuilder.createNotificationsItem(builder, true));
      if(user.isBusiness()) {
         items.add(SettingsMenuBuilder.createBusinessItem(builder, true));
      }

      items.add(SettingsMenuBuilder.createPrivacyItem(builder, true));
      items.add(builder.createPaymentsItem(true));
      if(SettingsExperiments.ordersEnabled(builder.userSession)) {
         items.add(builder.createOrdersItem(true));
      }

      items.add(SettingsMenuBuilder.createAccountItem(builder, true));
      items.add(SettingsMenuBuilder.createHelpItem(builder, true));
      items.add(SettingsMenuBuilder.createAboutItem(builder, true));
      // The internal entry appears if either the research gate is on or the session belongs to an
      // employee; when both are true it is still added only once.
      if(ExperimentFlags.researchSettingsGate.get(builder.userSession).booleanValue() || EmployeeCheck.isEmployee(builder.userSession)) {
         items.add(SettingsMenuBuilder.createInternalItem(builder, true));
      }

      builder.addLoginsSection(items, user);
      // Only this list is handed to setItems; visibleItems, built below, is never passed to it
      // here.
      fragment.setItems(items);
      // The clear inside this branch matters because rebuildItems runs on every resume; without it
      // the flat list would gain a duplicate copy of every entry each time the screen returns.
      if(ExperimentFlags.searchGate.get(fragment.session).booleanValue()) {
         // Flat list of every option, used as the source for settings search
         fragment.visibleItems.clear();
         // searchBuilder is the same optionsBuilder that was built from fragment.session in
         // onCreate, so these top-level entries mirror the ones above but use false as the flag.
         SettingsMenuBuilder searchBuilder = fragment.optionsBuilder;
         List searchItems = fragment.visibleItems;
         searchItems.add(SettingsMenuBuilder.createFollowInviteItem(searchBuilder, false));
         if(SettingsExperiments.timeSpentEnabled(searchBuilder.userSession)) {
            searchItems.add(SettingsMenuBuilder.createTimeSpentItem(searchBuilder, false));
         }

         searchItems.add(SettingsMenuBuilder.createNotificationsItem(searchBuilder, false));
         if(searchBuilder.userSession.getUser().isBusiness()) {
            searchItems.add(SettingsMenuBuilder.createBusinessItem(searchBuilder, false));
         }

         searchItems.add(SettingsMenuBuilder.createPrivacyItem(searchBuilder, false));
         searchItems.add(searchBuilder.createPaymentsItem(false));
         if(SettingsExperiments.ordersEnabled(searchBuilder.userSession)) {
            searchItems.add(searchBuilder.createOrdersItem(false));
         }

         searchItems.add(SettingsMenuBuilder.createAccountItem(searchBuilder, false));
         searchItems.add(SettingsMenuBuilder.createHelpItem(searchBuilder, false));
         searchItems.add(SettingsMenuBuilder.createAboutItem(searchBuilder, false));
         if(ExperimentFlags.researchSettingsGate.get(searchBuilder.userSession).booleanValue() || EmployeeCheck.isEmployee(searchBuilder.userSession)) {
            searchItems.add(SettingsMenuBuilder.createInternalItem(searchBuilder, false));
         }

         // After the top-level entries, each section appends its own sub-options to visibleItems
         // in menu order: follow and invite, notifications, business, privacy, account, help,
         // about, research or employee, then logins. Each section gets a fresh builder bound to
         // this fragment and its session.
         FollowAndInviteOptionsBuilder followController = new FollowAndInviteOptionsBuilder(new ListAdapterHelper(fragment.session, fragment, fragment, new SettingsAdapterCallback(fragment, fragment.session)), fragment, fragment, fragment.session);
         List followItems = fragment.visibleItems;
         followController.addFacebookContactsOption(followItems);
         followController.addContactsOption(followItems);
         followController.addFacebookInviteOption(followItems);
         followController.addWhatsAppInviteOption(followItems);
         followController.addContactsSyncOption(followItems);
         SystemShareInviteClickListener inviteListener = new SystemShareInviteClickListener(followController);
         followItems.add(new SettingsItem(R.string.invite_friends, inviteListener));
         NotificationOptionsBuilder notificationController = new NotificationOptionsBuilder(fragment.getActivity(), fragment.session);
         List notificationItems = fragment.visibleItems;
         NotificationsClickListener notificationsListener = new NotificationsClickListener(notificationController);
         notificationItems.add(new SettingsItem(R.string.gdpr_push_notification_settings, notificationsListener));
         notificationController.addEmailSmsOption(notificationItems);
         notificationController.addFacebookNotificationOption(notificationItems);
         // Business options and the business switch row are added only for business accounts, with
         // false passed to addSwitchOption.
         if(fragment.session.getUser().isBusiness()) {
            List businessItems = fragment.visibleItems;
            BusinessOptionsBuilder businessOptions = new BusinessOptionsBuilder(fragment, fragment.session, fragment.getModuleName());
            businessOptions.addAllItems(businessItems);
            BusinessProfileOptions businessProfileOptions = new BusinessProfileOptions(fragment.session, fragment, fragment);
            businessProfileOptions.addSwitchOption(businessItems, false);
         }

         List privacyItems = fragment.visibleItems;
         PrivacyOptionsBuilder privacyOptions = new PrivacyOptionsBuilder(fragment);
         privacyOptions.populateItems(privacyItems);
         List accountItems = fragment.visibleItems;
         AccountOptionsBuilder accountOptions = new AccountOptionsBuilder(fragment, fragment, fragment.mArguments, fragment.session);
         accountOptions.addAllItems(accountItems);
         HelpSection helpController = new HelpSection(fragment.session, fragment);
         List helpItems = fragment.visibleItems;
         ReportProblemClickListener reportProblemListener = new ReportProblemClickListener(helpController);
         helpItems.add(new SettingsItem(R.string.report_problem, reportProblemListener));
         HelpCenterClickListener2 helpCenterListener = new HelpCenterClickListener2(helpController);
         helpItems.add(new SettingsItem(R.string.instagram_help_center, helpCenterListener));
         HelpClickListener helpListener = new HelpClickListener(helpController);
         helpItems.add(new SettingsItem(R.string.privacy_and_security_help, helpListener));
         AboutOptionsBuilder aboutOptions = new AboutOptionsBuilder(fragment, fragment.session);
         List aboutItems = fragment.visibleItems;
         aboutOptions.addAppUpdates(aboutItems);
         aboutOptions.addAboutAds(aboutItems);
         aboutOptions.addRateAds(aboutItems);
         aboutOptions.addPrivacyPolicy(aboutItems);
         aboutOptions.addTermsOfService(aboutItems);
         OpenSourceLibrariesClickListener openSourceListener = new OpenSourceLibrariesClickListener(aboutOptions);
         aboutItems.add(new SettingsItem(R.string.open_source_libraries, openSourceListener));
         // The outer check matches the rule for the internal entry. Inside it, research items need
         // the gate and employee items need employee status, so an employee without the gate gets
         // only the employee items.
         if(ExperimentFlags.researchSettingsGate.get(fragment.session).booleanValue() || EmployeeCheck.isEmployee(fragment.session)) {
            ResearchSection researchSection = new ResearchSection(fragment.getActivity(), fragment.getContext(), fragment.mFragmentManager);
            if(ExperimentFlags.researchSettingsGate.get(fragment.session).booleanValue()) {
               researchSection.addResearchItems(fragment.visibleItems, R.string.research_settings);
            }

            if(EmployeeCheck.isEmployee(fragment.session)) {
               researchSection.addEmployeeItems(fragment.visibleItems, R.string.test_settings, fragment.session);
            }
         }

         // Logins come last and use the session's current user rather than the user read at the
         // start of the method.
         fragment.optionsBuilder.addLoginsSection(fragment.visibleItems, fragment.session.getUser());
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The returned trace token is handed back to endTrace at the end of the method.
      int trace = PerfTracer.startTrace(this, -502458204);
      super.onCreate(savedInstanceState);
      // The session is parsed before the SettingsMenuBuilder is created, because the builder keeps
      // it and rebuildItems reads the user from it.
      this.session = ArgumentsParser.parse(this.mArguments);
      // Because this event starts here and stops in onDestroy, it covers the fragment's whole life
      // rather than each visible period.
      TimeSpentAnalytics.getInstance().logger.startEvent(EventType.SETTINGS);
      SettingsEventLogger.log("settings_screen_entered");
      this.optionsBuilder = new SettingsMenuBuilder(this.session, this.mFragmentManager, this.getActivity(), this);
      PerfTracer.endTrace(this, 1594634894, trace);
   }

   @Override
   public final void onDestroy() {
      int trace = PerfTracer.startTrace(this, 1049378675);
      super.onDestroy();
      TimeSpentAnalytics.getInstance().logger.stopEvent(EventType.SETTINGS);
      PerfTracer.endTrace(this, 1957715500, trace);
   }

   @Override
   public final void onResume() {
      int trace = PerfTracer.startTrace(this, 212485248);
      // On API 24 and above, the locale is re-applied to the resources and this fragment is
      // installed as the action bar configurator before super.onResume; lower versions skip both
      // steps.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         LocaleHelper.applyLocale(this.getResources());
         ActionBarHelper actionBarHelper = ActionBarHelper.from(this.getActivity());
         actionBarHelper.setConfigurator(this);
         ActionBarHelper.resetToDefault(actionBarHelper);
      }

      super.onResume();
      // Rebuilding on each resume makes both lists reflect the current session, user and
      // experiment values whenever the screen returns.
      rebuildItems(this);
      // searchQuery is set in onViewCreated only alongside searchHeader, so on that path the
      // header exists when the saved text is applied.
      if(this.searchQuery != null) {
         this.searchHeader.setSearchString(this.searchQuery);
      }
      PerfTracer.endTrace(this, 1218639865, trace);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The header exists only under the search gate; the text saved here is read back in
      // onViewCreated with "" as the default.
      if(this.searchHeader != null) {
         outState.putString("query", this.searchHeader.getSearchString());
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Under the gate the header is added above the list rows with addHeaderView. A restored
      // query is only stored at this point and is applied later in onResume; a fresh fragment with
      // no saved state leaves searchQuery null.
      if(ExperimentFlags.searchGate.get(this.session).booleanValue()) {
         this.searchHeader = new TypeaheadHeader(this.getContext());
         this.searchHeader.searchTextListener = this.searchTextListener;
         this.searchHeader.searchListener = this.searchListener;
         this.searchHeader.setSearchHint(this.getString(R.string.search));
         if(savedInstanceState != null) {
            this.searchQuery = savedInstanceState.getString("query", "");
         }

         ListView listView = this.getListView();
         listView.addHeaderView(this.searchHeader);
      }
   }
}
