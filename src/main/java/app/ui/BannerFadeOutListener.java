package app.ui;

// Once the banner's old text has faded out, the current item is shown and faded in, and the next rotation is set.
public final class BannerFadeOutListener implements ViewAnimatorEndListener {
    public final GradientBannerController controller;

    public BannerFadeOutListener(GradientBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEnd() {
        GradientBannerController controller = this.controller;
        if (controller.bannerView == null || !controller.visible || controller.hints.isEmpty()) {
            return;
        }
        controller.bannerView.setText(GradientBannerController.buildBannerText(controller, controller.currentItem()));
        ViewAnimator.of(controller.bannerView).reset().alphaTo(1.0f).start();
        GradientBannerController.scheduleRotation(controller);
    }

    @Override
    public final void onCancel() {
    }
}
