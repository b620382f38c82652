package app.ui;

// A superzoom effect tile shrinks while pressed and grows back when let go, following its spring.
public final class PressListener implements SpringListener {
    public final SuperZoomViewHolder holder;

    public PressListener(SuperZoomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float scale = (float) spring.getCurrentValue();
        this.holder.iconView.setScaleX(scale);
        this.holder.iconView.setScaleY(scale);
    }
}
