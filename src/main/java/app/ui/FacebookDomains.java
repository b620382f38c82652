package app.ui;

import android.net.Uri;

// The linked network's web domain, from its address.
public final class FacebookDomains {
    private FacebookDomains() {
    }

    public static String getDomain() {
        return Uri.parse(ReportUrlFactory.get().getFacebookUrl()).getHost();
    }
}
