package app.ui;

import android.net.Uri;

// Opens the link of a home feed simple action unit when its button is tapped, and logs the tap.
public final class SimpleActionClickHandler implements TilesListener {
    private final BaseFragment fragment;
    private final AnalyticsModule module;

    public SimpleActionClickHandler(BaseFragment fragment, AnalyticsModule module) {
        this.fragment = fragment;
        this.module = module;
    }

    @Override
    public void onSimpleActionClicked(SimpleActionItem item, SimpleActionState state) {
        AnalyticsEventBuilder.create("simple_action_clicked", module).addString("id", item.id)
                .addInt("position", state == null ? -1 : state.position).log();
        if (item.actionUrl != null) {
            IntentUtils.openUri(Uri.parse(item.actionUrl), fragment);
        }
    }
}
