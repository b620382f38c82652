/*
 * Shows settings for a linked Ameba account: the username, an optional radio group of photo share
 * targets, and an unlink button. onCreate reads the UserSession from the fragment arguments, and
 * onStart schedules an options request using the stored access token. Its AmebaOptionsCallback
 * toggles loading, fills sharedPhotos and calls buildItems. buildItems is static and rebuilds the
 * whole list from the fragment's current fields each time, so user must already be set when it
 * runs.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AmebaAdvancedOptionsFragment extends SettingsListFragment implements AnalyticsModule {
    /**
     * Set true by AmebaOptionsCallback when the request starts and false when it finishes;
     * configureActionBar reads it for the primary button state.
     */
    public boolean loading;
    /**
     * Starts empty, so a buildItems call made before any successful response (for example after a
     * failed request) leaves out the share section.
     */
    public List<AmebaApiSharedPhoto> sharedPhotos = Collections.emptyList();
    public UserSession user;

    public static void buildItems(AmebaAdvancedOptionsFragment fragment) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SectionHeaderItem(R.string.username));
        arrayList.add(new TextRowModel(AmebaAccountStore.getAccount(fragment.user).username));
        // With no share targets, the header and radio group are skipped and only the username and
        // unlink rows remain.
        if (!fragment.sharedPhotos.isEmpty()) {
            arrayList.add(new SectionHeaderItem(R.string.share_photos_to));
            ArrayList options = new ArrayList();
            for (AmebaApiSharedPhoto amebaApiSharedPhoto : fragment.sharedPhotos) {
                options.add(new RadioOption(amebaApiSharedPhoto.id, amebaApiSharedPhoto.name));
            }
            // The stored share target from AmebaAccountStore selects the checked option;
            // SharePhotosCallback receives the same options list built above.
            arrayList.add(new RadioGroupItem(options, AmebaAccountStore.getShareTarget(fragment.user), new SharePhotosCallback(fragment, options)));
        }
        arrayList.add(new ButtonRowModel(R.string.unlink, new UnlinkClickListener(fragment)));
        fragment.setItems(arrayList);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitle(getString(R.string.x_options, getString(R.string.ameba)));
        actionBarBuilder.setBackButtonVisible(true);
        actionBarBuilder.setPrimaryButtonVisible(this.loading, null);
        actionBarBuilder.setButtonChild(this.loading);
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i = -1193064289;
        int outerCreate = PerfTracer.startFragment(this, i);
        super.onCreate(bundle);
        this.user = ArgumentsParser.getUserSession(this.mArguments);
        i = 1641481716;
        PerfTracer.endFragment(this, i, outerCreate);
    }

    @Override
    public void onStart() {
        int outerStart = PerfTracer.startFragment(this, 1201131642);
        super.onStart();
        // Every onStart schedules a fresh request, so returning to this screen fetches the options
        // again; the stored account must already hold an access token.
        ApiRequest apiRequest = new ApiRequest(RequestTask.create(new AmebaOptionsRequest(this.user.userId, AmebaAccountStore.getAccount(this.user).accessToken)).setMode(RequestMode.DEFAULT).withParser(new ResponseParser(OptionsResponseParser.class)));
        RequestCallback amebaOptionsCallback = new AmebaOptionsCallback(this);
        apiRequest.callback = amebaOptionsCallback;
        schedule(apiRequest);
        PerfTracer.endFragment(this, 1989530943, outerStart);
    }

    @Override
    public String getModuleName() {
        return "ameba_advanced_options";
    }
}
