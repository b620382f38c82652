package app.ui;

import android.location.Location;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

import info.greensoft.igplus.R;

public final class LocationSpan
        extends ClickableSpan {
    public final EditMediaInfoFragment fragment;

    public LocationSpan(EditMediaInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Location precedence: the coordinates in Y when both are set, then those from J, and
        // otherwise the fragment's G location.
        Location location = new Location("photo");
        if (this.fragment.Y != null && this.fragment.Y.J != null && this.fragment.Y.K != null) {
            location.setLatitude(this.fragment.Y.J);
            location.setLongitude(this.fragment.Y.K);
        } else {
            // If J has no coordinates, the Location object is replaced by G, which may carry
            // another provider name or be null.
            if (this.fragment.J.d() == null || this.fragment.J.e() == null) {
                location = this.fragment.G;
            } else {
                location.setLatitude(this.fragment.J.d());
                location.setLongitude(this.fragment.J.e());
            }
        }
        // The session token is registered with the fragment before the picker is created with that
        // same token.
        String token = LocationHelper.createSessionToken(this.fragment.X_2.C);
        LocationHelper.registerSessionToken(this.fragment, token);
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = CreationFragmentFactory.INSTANCE.get().create(token, location, this.fragment.J.DA());
        navigator.replace();
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // Styled as a plain blue link with no underline.
        paint.setUnderlineText(false);
        paint.setColor(ColorResolver.getColor(this.fragment.getContext(), R.color.blue_5));
    }
}
