package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

/** Positions the viewer's pages as the faces of a turning cube, seen from a set camera distance. */
public class CameraDistancePositioner implements ReboundViewPager.ItemPositioner {
    private final int cameraDistance;

    public CameraDistancePositioner(int cameraDistance) {
        this.cameraDistance = cameraDistance;
    }

    @Override
    public void positionItem(View page, float offset) {
        page.setCameraDistance(cameraDistance);
        page.setPivotX(offset < 0.0F ? page.getWidth() : 0.0F);
        page.setPivotY(page.getHeight() * 0.5F);
        page.setRotationY(offset * 90.0F);
    }
}
