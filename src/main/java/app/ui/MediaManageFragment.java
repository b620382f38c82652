package app.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.creation.base.MediaSession;

import java.util.List;

// The creation flow's manage step: the post's items in their order; a tap drops an item while more than one is left.
public class MediaManageFragment extends BaseFragment {
    @Override
    public String getModuleName() {
        return "manage";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreationActivity host = (CreationActivity) getActivity();
        final LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (final MediaSession item : (List<MediaSession>) host.creationSession.H()) {
            final ImageView thumbnail = new ImageView(inflater.getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(host.pathOf(item)));
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (host.creationSession.N.size() > 1) {
                        host.creationSession.N.remove(item);
                        list.removeView(thumbnail);
                    }
                }
            });
            list.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        }
        return list;
    }
}
