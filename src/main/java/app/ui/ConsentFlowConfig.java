package app.ui;

import android.content.Context;

import java.util.List;

// One request of the consent flow: whose flow, the screen being answered and the answer to each of its items.
public final class ConsentFlowConfig {
    public final Context context;
    public final MegaphoneUserType userType;
    public final ApiRequestBuilder params = new ApiRequestBuilder(null);

    public ConsentFlowConfig(Context context, MegaphoneUserType userType, ConsentScreenType screenType, String flowId, String stepKey) {
        this.context = context;
        this.userType = userType;
        this.params.path(userType == MegaphoneUserType.NEW_USER ? "consent/new_user_flow/" : "consent/existing_user_flow/").configurePost().setResponseClass(ConsentResponse.class);
        if (screenType != null) {
            this.params.addParam("current_screen_key", screenType.key());
        }
        this.params.addParam("flow_id", flowId);
        this.params.addParam("step", stepKey);
    }

    /** Item i is answered with mode i; an item that isn't there is left out. */
    public void setItems(List<ConsentItem> items, List<ConsentMode> modes) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                this.params.addParam(items.get(i).key, modes.get(i).name().toLowerCase(java.util.Locale.US));
            }
        }
    }
}
