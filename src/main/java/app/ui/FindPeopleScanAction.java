package app.ui;

import android.graphics.RectF;
import android.view.View;

import com.dalnera.modal.TransparentModalActivity;

// The find-people row's nametag scan button: the nametag screen opens in its scanner, from the button.
public final class FindPeopleScanAction implements View.OnClickListener {
    public final FindPeopleListener listener;

    public FindPeopleScanAction(FindPeopleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        RectF origin = new RectF();
        ViewUtils.getViewRect(view, origin);
        new ModalLauncher(TransparentModalActivity.class, "nametag", NametagRectProvider.instance.getFactory().buildModalArgs(origin, ProfileTrayLocation.PROFILE_SIDE_TRAY, true), this.listener.getActivity(), this.listener.session.userId).launch(this.listener.getActivity());
    }
}
