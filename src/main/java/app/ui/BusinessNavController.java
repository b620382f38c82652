/*
 * Wraps a BusinessNavBar for a business flow screen and keeps it in step with a
 * BusinessNavBarListener. The constructors set the primary button text, and they either set or
 * hide the secondary button. onViewCreated attaches click listeners that receive this controller.
 * startProgress and stopProgress toggle the spinner on the primary button, record it in
 * progressShowing and notify the listener. onDestroyView drops both references, so the progress
 * methods must not run after it.
 */
package app.ui;

import android.view.View;

import com.dalnera.business.ui.BusinessNavBar;

import info.greensoft.igplus.R;

public final class BusinessNavController extends BaseController {
    public BusinessNavBarListener listener;
    public BusinessNavBar navBar;
    public boolean progressShowing;
    private View secondaryView;

    public BusinessNavController(BusinessNavBarListener backPressListener, BusinessNavBar businessNavBar) {
        // By default the primary button reads "next", and -1 means there is no secondary button.
        this(backPressListener, businessNavBar, R.string.next, -1);
    }

    public BusinessNavController(BusinessNavBarListener backPressListener, BusinessNavBar businessNavBar, int primaryTextRes, int secondaryTextRes) {
        this.listener = backPressListener;
        this.navBar = businessNavBar;
        this.navBar.setPrimaryButtonText(primaryTextRes);
        // The value -1 acts as a sentinel that hides the secondary button instead of labelling it.
        if (secondaryTextRes != -1) {
            this.navBar.setSecondaryButtonText(secondaryTextRes);
        } else {
            this.navBar.showSecondaryButton(false);
        }
    }

    public BusinessNavController(BusinessNavBarListener backPressListener, BusinessNavBar businessNavBar, int primaryTextRes, int secondaryTextRes, View view) {
        this(backPressListener, businessNavBar, primaryTextRes, secondaryTextRes);
        this.secondaryView = view;
        // The extra view is stored and handed to the nav bar after the base constructor has
        // configured the buttons.
        this.navBar.attachView(this.secondaryView, true);
    }

    public final void stopProgress() {
        this.progressShowing = false;
        // progressShowing is public, so other code can read whether the primary button is showing
        // its spinner.
        this.navBar.setShowProgressBarOnPrimaryButton(this.progressShowing);
        this.listener.onProgressStopped();
    }

    public final void startProgress() {
        this.progressShowing = true;
        this.navBar.setShowProgressBarOnPrimaryButton(this.progressShowing);
        this.listener.onProgressStarted();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone the controller stops referencing the listener and the bar.
        // startProgress and stopProgress would then fail on these null fields.
        this.listener = null;
        this.navBar = null;
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        // Both listeners receive this controller, so clicks can reach its listener and progress
        // state.
        this.navBar.setPrimaryButtonOnclickListeners(new PrimaryButtonClickListener(this));
        this.navBar.setSecondaryButtonOnclickListeners(new SecondaryButtonClickListener(this));
    }
}
