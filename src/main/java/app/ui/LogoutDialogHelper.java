/*
 * Runs the logout flow: decides which confirmation dialog to show, then hands the real logout to
 * listener objects built around this helper. logOut is the entry point; it checks whether logout
 * is allowed and whether drafts exist, then uses the one-tap login store's state to pick the
 * log-out-of-all, plain logout, remember-login or one-tap upsell dialog. Each static show method
 * takes the helper and uses its activity, session and event logger, so a helper must be
 * constructed first. Experiment values choose among dialog styles, with variants 1, 2 and 3 adding
 * a lock image, a redesign style, or both.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;

import com.dalnera.pendingmedia.store.PendingMediaStore;

import info.greensoft.igplus.R;

public final class LogoutDialogHelper {
    public final Activity activity;
    public final LogoutCallback callback;
    public final AnalyticsModule eventLogger;
    public final UserSession session;

    /**
     * Activity, callback and event logger go through Checks.notNull; the session is stored as
     * given.
     */
    public LogoutDialogHelper(Activity activity, UserSession session, LogoutCallback callback, AnalyticsModule eventLogger) {
        this.activity = Checks.notNull(activity);
        this.session = session;
        this.callback = Checks.notNull(callback);
        this.eventLogger = Checks.notNull(eventLogger);
    }

    public final void logRememberChoice(boolean remember) {
        // The event name depends on the choice, and the redesign variant is attached as
        // test_variant, but the event is sent only when the logging experiment is on.
        String eventName = remember ? "logout_one_tap_redesign_remember_tapped" : "logout_one_tap_redesign_cancel_tapped";
        int variant = (Integer) ExperimentValue.get(Experiments.logoutOneTapRedesignVariant, this.session);
        if ((Boolean) ExperimentValue.get(Experiments.logoutOneTapRedesignLoggingEnabled, this.session)) {
            AnalyticsEvent.obtain(eventName, this.eventLogger).putInt("test_variant", variant).log();
        }
    }

    /**
     * Returns true only when the illustrated-dialog experiment is on and the redesign variant is 1
     * or 3; for example, variant 2 returns false and the caller builds its own dialog. Variant 1
     * adds the lock image and variant 3 shows the same dialog without it.
     */
    public static boolean showRememberLoginDialog(LogoutDialogHelper helper, DialogInterface.OnClickListener rememberListener, DialogInterface.OnClickListener notNowListener) {
        User user = helper.session.getCurrentUser();
        int intValue = (Integer) ExperimentValue.get(Experiments.logoutOneTapRedesignVariant, helper.session);
        if (!((Boolean) ExperimentValue.get(Experiments.rememberLoginIllustratedDialogEnabled, helper.session)) || !(intValue == 1 || intValue == 3)) {
            return false;
        }
        DialogBuilder builder = new DialogBuilder(helper.activity).setTitle(R.string.remember_login_info_title);
        builder = builder.setMessage(TextFormatter.format(helper.activity.getResources(), R.string.remember_login_info_body_with_username, user.getUsername()).toString()).setPositiveButton(R.string.remember, rememberListener).setNegativeButton(R.string.not_now, notNowListener);
        if (intValue == 1) {
            builder.setImage(R.drawable.lock_circle);
        }
        builder.build().show();
        return true;
    }

    /**
     * Launches the survey and logs the load, then marks the upsell as shown and persists the store
     * before the dialog appears, so the mark holds even if the user cancels.
     */
    public static void showOneTapUpsellDialog(LogoutDialogHelper helper, boolean checkedByDefault) {
        SurveyLauncher.launch(helper.activity, helper.session, "YOUR_SURVEY_INTEGRATION_ID");
        String userId = helper.session.userId;
        LogoutLogger.logOneTapEvent("logout_d1_loaded", helper.eventLogger, checkedByDefault, userId);
        OneTapLoginStore store = OneTapLoginStore.getInstance();
        // getOrCreateEntry may return a new entry, so it is put back into the map before persist
        // writes it out.
        OneTapLoginEntry entry = OneTapLoginStore.getOrCreateEntry(store, userId);
        entry.upsellShown = true;
        store.entries.put(userId, entry);
        store.persist();
        OneTapLogoutListener listener = new OneTapLogoutListener(helper, userId);
        DialogBuilder builder = new DialogBuilder(helper.activity).setTitle(R.string.log_out_of_instagram);
        String upsellText = helper.activity.getString(R.string.one_tap_upsell_text);
        // Show the one-tap checkbox in place of the message text
        builder.checkBox.setChecked(checkedByDefault);
        builder.checkBox.setText(upsellText);
        builder.checkBox.setOnCheckedChangeListener(new DialogCheckBoxListener(builder, listener));
        // The checkbox row replaces the message body.
        builder.checkBox.setVisibility(View.VISIBLE);
        builder.checkBoxContainer.setVisibility(View.VISIBLE);
        builder.messageView.setVisibility(View.GONE);
        DialogCheckedClickListener clickListener = new DialogCheckedClickListener(builder, listener);
        builder.setPositiveButtonText(builder.context.getString(R.string.log_out), clickListener).setNegativeButton(R.string.cancel, new OneTapLogoutCancelListener(helper)).create().show();
    }

    /**
     * Every allowed path shows exactly one dialog and returns. Decision order for a single
     * account: saved login gives the plain dialog with saved login, a disabled store gives it
     * without, no entry gives the upsell with the box checked, an opted-out entry gives the upsell
     * unchecked, and any other entry gives the remember-login dialog.
     */
    public final void logOut(boolean logOutOfAll) {
        if (LogoutChecker.canLogOut(this.session, this.activity)) {
            // Drafts would be lost on logout, so ask first
            if (PendingMediaStore.getInstance().hasPendingMedia()) {
                new DialogBuilder(this.activity).setTitle(R.string.log_out_with_drafts).setMessage(R.string.save_draft_logout_text).setPositiveButton(R.string.log_out, new LogoutWithDraftsClickListener(this, logOutOfAll)).setNegativeButton(R.string.cancel, null).create().show();
                return;
            }
            OneTapLoginStore store = OneTapLoginStore.getInstance();
            String userId;
            if (logOutOfAll) {
                // The remember-login prompt for all accounts needs saved accounts, an enabled
                // store and the global flag; otherwise the plain log-out-of-all dialog is shown.
                if (store.hasSavedAccounts() && store.isEnabled() && Experiments.logoutAllRememberLoginEnabled.getGlobalValue()) {
                    LogoutDialogHelper.showRememberLoginInfoDialog(this, true);
                    return;
                } else {
                    LogoutDialogHelper.showLogoutAllDialog(this);
                    return;
                }
            } else if (store.hasSavedLogin(this.session.userId)) {
                LogoutDialogHelper.showLogoutDialog(this, true);
                return;
            } else if (!store.isEnabled()) {
                LogoutDialogHelper.showLogoutDialog(this, false);
                return;
            } else if (!store.hasEntry(this.session.userId)) {
                LogoutDialogHelper.showOneTapUpsellDialog(this, true);
                return;
            } else {
                userId = this.session.userId;
                // The containsKey check keeps get from being dereferenced when the map has no
                // entry for this user.
                boolean optedOut = store.entries.containsKey(userId) && store.entries.get(userId).optedOut;
                if (optedOut) {
                    LogoutDialogHelper.showOneTapUpsellDialog(this, false);
                    return;
                } else {
                    LogoutDialogHelper.showRememberLoginInfoDialog(this, false);
                    return;
                }
            }
        }
        // Reached only when canLogOut is false, because every allowed branch above returns.
        LogoutChecker.handleBlockedLogout(this.session, this.activity, true);
    }

    /**
     * Launches the survey, logs the dialog load, then shows confirm and cancel buttons whose
     * listeners take the helper.
     */
    public static void showLogoutAllDialog(LogoutDialogHelper helper) {
        SurveyLauncher.launch(helper.activity, helper.session, "YOUR_SURVEY_INTEGRATION_ID");
        LogoutLogger.logLogoutAllEvent("logout_d2_loaded", helper.eventLogger);
        new DialogBuilder(helper.activity).setTitle(R.string.log_out_of_all_title).setPositiveButton(R.string.log_out, new LogoutAllConfirmListener(helper)).setNegativeButton(R.string.cancel, new LogoutAllCancelListener(helper)).create().show();
    }

    /**
     * The accept and decline listeners get the store and user, so the logout and the remember
     * choice happen in them. The redesigned path applies only to single-account logout with its
     * experiment on; it first tries the illustrated dialog and builds an IconDialog by hand only
     * if that returns false.
     */
    public static void showRememberLoginInfoDialog(LogoutDialogHelper helper, boolean logOutOfAll) {
        User user = helper.session.getCurrentUser();
        OneTapLoginStore store = OneTapLoginStore.getInstance();
        LogoutLogger.logLogoutEvent("logout_d3_loaded", helper.eventLogger);
        RememberLoginAcceptListener acceptListener = new RememberLoginAcceptListener(helper, logOutOfAll, store, user);
        RememberLoginDeclineListener declineListener = new RememberLoginDeclineListener(helper, logOutOfAll, store, user);
        if (!logOutOfAll && Experiments.rememberLoginRedesignEnabled.getValue(helper.session)) {
            User currentUser = helper.session.getCurrentUser();
            if (!showRememberLoginDialog(helper, acceptListener, declineListener)) {
                IconDialog iconDialog = new IconDialog(helper.activity);
                iconDialog.title = iconDialog.context.getString(R.string.remember_login_info_title);
                String message = TextFormatter.format(helper.activity.getResources(), R.string.remember_login_info_body_with_username, currentUser.getUsername())
                        .toString();
                iconDialog.messageView.setText(message);
                iconDialog.messageView.setVisibility(View.VISIBLE);
                iconDialog.positiveText = iconDialog.context.getString(R.string.remember);
                iconDialog.positiveListener = acceptListener;
                iconDialog.negativeText = iconDialog.context.getString(R.string.not_now);
                iconDialog.negativeListener = declineListener;
                // Variant 1 gives image plus redesign style, 2 gives image only, 3 gives style
                // only, and others the plain look. Variants 1 and 3 get here only when the
                // illustrated-dialog experiment is off.
                switch ((Integer) ExperimentValue.get(Experiments.logoutOneTapRedesignVariant, helper.session)) {
                    case 1:
                        {
                            iconDialog.setImage(R.drawable.lock_circle).applyRedesignStyle();
                            break;
                        }
                    case 2:
                        {
                            iconDialog.setImage(R.drawable.lock_circle);
                            break;
                        }
                    case 3:
                        {
                            iconDialog.applyRedesignStyle();
                            break;
                        }
                    default:
                        break;
                }
                // Title and message are bound after their text and style are set, so the bound
                // views show the final content.
                IconDialog.bindTitle(iconDialog);
                IconDialog.bindMessage(iconDialog);
                // Vertical layout puts the positive action on the first button. Horizontal layout
                // puts it on the second, in bold blue, with the negative on the first, in normal
                // black. The -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                if (iconDialog.verticalButtons) {
                    IconDialog.bindButton(iconDialog, iconDialog.firstButton, iconDialog.firstButtonText, iconDialog.positiveText, iconDialog.positiveListener, -1);
                    IconDialog.bindButton(iconDialog, iconDialog.secondButton, iconDialog.secondButtonText, iconDialog.negativeText, iconDialog.negativeListener, -2);
                } else {
                    iconDialog.firstButtonText.setTextColor(ResourceCompat.getColor(iconDialog.context, R.color.black));
                    iconDialog.secondButtonText.setTextColor(ResourceCompat.getColor(iconDialog.context, R.color.blue_5));
                    iconDialog.firstButtonText.setTypeface(null, Typeface.NORMAL);
                    iconDialog.secondButtonText.setTypeface(null, Typeface.BOLD);
                    IconDialog.bindButton(iconDialog, iconDialog.secondButton, iconDialog.secondButtonText, iconDialog.positiveText, iconDialog.positiveListener, -1);
                    IconDialog.bindButton(iconDialog, iconDialog.firstButton, iconDialog.firstButtonText, iconDialog.negativeText, iconDialog.negativeListener, -2);
                }
                // The divider is only needed when both buttons are shown
                if (iconDialog.firstButton.getVisibility() == 0 && iconDialog.secondButton.getVisibility() == 0) {
                    if (iconDialog.verticalButtons) {
                        iconDialog.buttonDivider.getLayoutParams().height = 1;
                    } else {
                        iconDialog.buttonDivider.getLayoutParams().width = 1;
                    }
                    iconDialog.buttonDivider.setVisibility(View.VISIBLE);
                }
                iconDialog.dialog.show();
            }
        } else {
            new DialogBuilder(helper.activity).setTitle(logOutOfAll ? R.string.remember_login_info_of_all : R.string.remember_login_info)
                    .setMessage(logOutOfAll ? R.string.remember_login_info_of_all_body : R.string.remember_login_info_body)
                    .setPositiveButton(R.string.remember_info_confirm_button, acceptListener).setNegativeButton(R.string.not_now, declineListener).create().show();
        }
    }

    /**
     * hasSavedLogin goes to the confirm listener, so the logout step can depend on whether a
     * one-tap login was already saved.
     */
    public static void showLogoutDialog(LogoutDialogHelper helper, boolean hasSavedLogin) {
        SurveyLauncher.launch(helper.activity, helper.session, "YOUR_SURVEY_INTEGRATION_ID");
        LogoutLogger.logLogoutEvent("logout_d2_loaded", helper.eventLogger);
        new DialogBuilder(helper.activity).setTitle(R.string.log_out_of_instagram).setPositiveButton(R.string.log_out, new LogoutConfirmListener(helper, hasSavedLogin)).setNegativeButton(R.string.cancel, new LogoutCancelListener(helper)).create().show();
    }
}
