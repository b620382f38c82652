/*
 * Activity status settings screen built from presence preferences. onCreate resolves the session
 * from the arguments and loads UserPrefs for it. Each onResume rebuilds the rows from those prefs
 * and starts a presence settings load whose callback holds the fragment. Rows come in pairs of a
 * toggle and its explanation text, and the thread pair is shown only when the presenceThread
 * config flag is true. Both toggles share one PresenceUpdateCallback created for the fragment.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.content.Context;
import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStatusFragment extends SettingsListFragment implements ActionBarConfigurator {
    @Override
    public String getModuleName() {
        return "activity_status_option";
    }

    private UserSession session;
    private UserPrefs presenceSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.start(this, 1233688475);

        super.onCreate(savedInstanceState);
        session = ArgumentsParser.parse(mArguments);
        // Must be set before onResume, because buildItems reads this field.
        presenceSettings = UserPrefs.fromSession(session);

        PerfTracer.stop(this, 2047958350, traceId);
    }

    @Override
    public void onResume() {
        int traceId = PerfTracer.start(this, -727368514);

        super.onResume();
        // Rows are shown from the prefs already held before the load starts, and the list is
        // rebuilt every time the screen resumes.
        setItems(buildItems(this));

        SettingsLinks.loadPresenceSettings(getContext(), getLoaderManager(), session,
                new PresenceLoadCallback(this));

        PerfTracer.stop(this, -2034695331, traceId);
    }

    /**
     * Static, taking the fragment explicitly; the list holds both SettingsRowModel and TextRow
     * objects, hence the raw List type.
     */
    public static List buildItems(ActivityStatusFragment fragment) {
        Context context = fragment.getContext();
        UserPrefs presenceSettings = fragment.presenceSettings;
        LoaderManager loaderManager = fragment.getLoaderManager();
        UserSession session = fragment.session;
        PresenceUpdateCallback update = new PresenceUpdateCallback(fragment);

        List outItems = new ArrayList();
        outItems.add(new SettingsRowModel(R.string.presence_permission_name, presenceSettings.isPresenceEnabled(), new PresencePermissionListener(context, loaderManager, session, update)));
        outItems.add(new TextRow(context.getString(R.string.presence_permission_explanation)));

        // The config value is cast to Boolean and unboxed, so the flag must be present as a
        // Boolean for this check to run.
        if (((Boolean) ConfigHelper.get(ExperimentFlags.presenceThread))) {
            outItems.add(new SettingsRowModel(R.string.presence_thread_permission_name, presenceSettings.isPresenceThreadEnabled(), new PresenceThreadPermissionListener(context, loaderManager, session, update)));
            outItems.add(new TextRow(context.getString(R.string.presence_thread_permission_explanation)));
        }
        return outItems;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.gdpr_activity_status);
        actionBar.setBackButtonVisible(true);
    }
}
