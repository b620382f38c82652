/*
 * Sets one click listener on the bottom banner that reads the banner action from AppSettings at
 * each click, not at bind time. The value "upgrade_page" opens the upgrade screen for a result,
 * and any other value is opened as a URI.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;

/** Binds the bottom banner's click to the action the remote config names: the upgrade screen or a link. */
public class UpgradeLinkBinder {

    public static void bindUpgradeClick(final MainActivity activity, BottomBannerView bannerView) {
        // With a null banner, nothing is bound.
        if (bannerView == null) return;
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = AppSettings.getBottomBannerAction();
                if (action.equals("upgrade_page")) {
                    activity.startActivityForResult(new Intent(activity, UpgradeToPremiumActivity.class),
                            UpgradeToPremiumActivity.PREMIUM_REQUEST_CODE);
                } else {
                    // Any value other than "upgrade_page" goes to ACTION_VIEW, so it must parse as
                    // a URI that some installed app can open.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
                }
            }
        });
    }
}
