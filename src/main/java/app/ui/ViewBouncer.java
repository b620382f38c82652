/*
 * Gives each view a single spring-driven bounce animator, cached in the view's tag.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ViewBouncer {
    public final View targetView;
    public final SheetAnimator spring;

    private ViewBouncer(View view) {
        targetView = view;
        spring = ViewerComponent.getInstance().createSpring().addListener(new BouncerAnimationListener(this)).setCurrentValue(1.0);
    }

    /**
     * Later calls for the same view return the cached bouncer, so the spring, which starts at 1.0,
     * is shared.
     */
    public static ViewBouncer of(View view) {
        ViewBouncer viewBouncer = (ViewBouncer) view.getTag(R.id.view_bouncer);
        if (viewBouncer != null) {
            return viewBouncer;
        }
        ViewBouncer newBouncer = new ViewBouncer(view);
        view.setTag(R.id.view_bouncer, newBouncer);
        return newBouncer;
    }

    public final ViewBouncer bounce() {
        // Sets the spring velocity to 4 directly on the main thread. From other threads it posts
        // the change to the view's queue. Returns this, so calls can be chained.
        if (MainThreadHelper.isMainThread()) {
            spring.setVelocity(4.0F);
        } else {
            targetView.post(new BounceRunnable(this, 4.0F));
        }
        return this;
    }
}
