package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// A tap on the location dialog's map: the point opens in the device's maps app, if one is there.
public final class MapClickListener implements View.OnClickListener {
    public final MapDialogHelper helper;
    public final Double latitude;
    public final Double longitude;

    public MapClickListener(MapDialogHelper helper, Double latitude, Double longitude) {
        this.helper = helper;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View view) {
        String point = this.latitude + "," + this.longitude;
        IntentUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)), view.getContext());
    }
}
