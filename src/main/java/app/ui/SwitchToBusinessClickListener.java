package app.ui;

import android.content.Intent;
import android.view.View;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.modal.ModalActivity;

// The switch to a business account row starts the conversion flow for the account, as edit profile's entry does.
public final class SwitchToBusinessClickListener implements View.OnClickListener {
    public final BusinessProfileOptions options;

    public SwitchToBusinessClickListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.options.activity, BusinessConversionActivity.class);
        intent.putExtra("entry_point", "setting");
        intent.putExtra(ModalActivity.EXTRA_USER_ID, this.options.session.userId);
        this.options.activity.startActivity(intent);
    }
}
