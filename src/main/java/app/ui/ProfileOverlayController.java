/*
 * Shows a multi-page creator nux overlay, driven by a spring whose value runs from 0 (hidden) to 1
 * (shown). The first show inflates the overlay from its stub. Each spring update slides the pager
 * in from the right and fades it in, while the parent's browser slides out to the left and fades
 * out. Back presses step the pager back one page, then hide the overlay. When the spring settles
 * at 0, the pager resets, a tooltip may appear, and the playback manager is told the overlay is
 * gone. onAnimationUpdate uses views created by inflateNux, so the spring must not move before
 * show has run.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

public final class ProfileOverlayController implements SpringListener, ActionBarConfigurable, ReboundViewPager.PageListener {

    public final ChannelBrowserController parentFields;
    /**
     * Records which entry point opened the overlay; it chooses the spring call in show and gates
     * the tooltip in showTooltip.
     */
    public ProfileOverlayTarget nuxState = ProfileOverlayTarget.NONE;
    public ReboundViewPager viewPager;
    public final UserSession sessionHelper;
    private View nuxView;
    private View backgroundView;
    private TextView backButton;
    private CirclePageIndicator pageIndicator;
    private final View parentView;
    private final ViewStub nuxStub;
    private final Spring springAnimation;

    public ProfileOverlayController(View view, ChannelBrowserController parentFields, UserSession sessionHelper) {
        this.parentView = view;
        this.nuxStub = (ViewStub) view.findViewById(R.id.create_channel_nux_stub);
        this.parentFields = parentFields;
        this.sessionHelper = sessionHelper;
        Spring spring = SpringSystem.get().createSpring().setSpringConfig(SpringConfig.of(40.0d, 8.0d));
        spring.clamped = true;
        this.springAnimation = spring.addListener(this);
    }

    public final boolean handleBack() {
        // Only an exact 0 counts as hidden, so a back press during the hide animation is still
        // consumed.
        if (this.springAnimation.currentValue == 0.0d) {
            return false;
        }
        // For example, from page 2 the pager animates to page 1; page 0 hides the overlay instead.
        if (this.viewPager.currentPage > 0) {
            ReboundViewPager pager = this.viewPager;
            pager.animateToPage(pager.currentPage - 1, 1.0f);
            return true;
        }
        hideNux();
        return true;
    }

    public final void hideNux() {
        // The parent is notified only when the overlay is not already at 0, so repeated hides
        // notify it once.
        if (this.springAnimation.currentValue != 0.0d) {
            this.springAnimation.setEndValue(0.0d);
            this.parentFields.onProfileOverlayChanged(this);
        }
    }

    public final boolean isChannelCreated() {
        // Returns the negation of the stored nux-dismissed flag.
        return !UserPrefs.get(this.sessionHelper).isNuxDismissed();
    }

    public final void show(ProfileOverlayTarget target) {
        // Does nothing once the spring is exactly at 1. Otherwise it inflates the overlay if
        // needed and records the target. SETTINGS uses animateTo and every other target uses
        // setEndValue, and the playback manager is told an overlay is showing.
        if (this.springAnimation.currentValue != 1.0d) {
            inflateNux();
            this.nuxState = target;

            if (target == ProfileOverlayTarget.SETTINGS) {
                this.springAnimation.animateTo(1.0d);
            } else {
                this.springAnimation.setEndValue(1.0d);
            }

            this.parentFields.viewerFragment.mVideoPlaybackStateManager.setOverlayShowing(true);
        }
    }

    private void inflateNux() {
        if (this.nuxView == null) {
            this.nuxView = this.nuxStub.inflate();
            this.viewPager = (ReboundViewPager) this.nuxView.findViewById(R.id.view_pager);
            Context context = this.viewPager.getContext();
            CreatorNuxPagerAdapter adapter = new CreatorNuxPagerAdapter(context, this);
            this.viewPager.setAdapter(adapter);

            this.pageIndicator = (CirclePageIndicator) this.nuxView.findViewById(R.id.page_indicator);
            this.pageIndicator.setActiveColor(ColorResolver.getColor(context, R.color.white));
            this.pageIndicator.setInactiveColor(ColorResolver.getColor(context, R.color.grey_4));
            this.pageIndicator.setPages(0, 3);
            // The indicator is registered before this controller, so it gets page events first.
            this.viewPager.addPageListener(this.pageIndicator);
            this.viewPager.addPageListener(this);

            this.backgroundView = this.nuxView.findViewById(R.id.background);
            this.backButton = (TextView) this.nuxView.findViewById(R.id.back_button);
            AvatarViewBuilder builder = new AvatarViewBuilder(this.backButton);
            builder.clickable = true;
            builder.clickListener = new ProfileOverlayBackListener(this);
            builder.build();
        }
    }

    @Override
    public final void onPageScrolled(int position, int offset) {
        // The label reads cancel on the first page and back on later pages, matching handleBack,
        // which hides the overlay from page 0.
        this.backButton.setText(position == 0 ? R.string.cancel : R.string.back);
    }

    @Override
    public final void onAnimationStart(Spring spring) {
    }

    @Override
    public final void onAnimationEnd(Spring spring) {
        // Only settling at 0 triggers the cleanup; settling anywhere else has no visible effect.
        if (this.springAnimation.currentValue == 0.0d) {
            showTooltip();
        } else {
            double value = this.springAnimation.currentValue;
            int comparison = value > 1.0d ? 1 : value == 1.0d ? 0 : -1;
        }
    }

    @Override
    public final void onAnimationCancel(Spring spring) {
    }

    private void showTooltip() {
        // Before the first inflate there is no pager or overlay, so nothing resets and the
        // playback overlay flag is left unchanged.
        if (this.nuxView != null) {
            this.viewPager.setCurrentPage(0);
            ChannelBrowserController parent = this.parentFields;
            // The tooltip shows once the nux is dismissed (its last page made the channel) and the
            // overlay was opened from SETTINGS or DIALOG.
            if (!isChannelCreated() && (this.nuxState == ProfileOverlayTarget.SETTINGS || this.nuxState == ProfileOverlayTarget.DIALOG)) {
                // The horizontal margin is 12dp, rounded. The top margin is minus half the profile
                // button height: for example, a 96 px button gives -48.
                int margin = Math.round(ViewUtils.dpToPx(parent.activity, 12.0f));

                int topMargin = Math.round(parent.profileButton.getHeight() / -2.0f);
                TooltipBuilder tooltipBuilder = new TooltipBuilder(parent.activity, new TooltipText(parent.activity.getResources().getString(R.string.igtv_creator_nux_add_to_your_channel_tool_tip)))
                        .setAnchor(margin, topMargin, true, parent.profileButton);
                tooltipBuilder.position = TooltipPosition.ABOVE_ANCHOR;
                tooltipBuilder.cancelable = false;
                tooltipBuilder.tooltipListener = new NuxTooltipListener(parent);
                tooltipBuilder.build().show();
            }

            parent.viewerFragment.mVideoPlaybackStateManager.setOverlayShowing(false);
        }
    }

    @Override
    public final void onAnimationUpdate(Spring spring) {
        // For a spring value v, the overlay's alpha is v and the pager's shift is (1 - v) times
        // the parent width; for example, v 0.25 with a width of 1080 gives an alpha of 0.25 and a
        // shift of 810 px.
        float alpha = (float) spring.getCurrentValue();
        float translation = (1.0f - (float) spring.getCurrentValue()) * this.parentView.getWidth();

        this.viewPager.setTranslationX(translation);
        this.viewPager.setAlpha(alpha);
        this.backButton.setAlpha(alpha);
        this.backgroundView.setAlpha(alpha);
        this.pageIndicator.setAlpha(alpha);

        ChannelBrowserController parent = this.parentFields;
        float parentScale = (float) spring.getCurrentValue();
        float width = (float)parent.rootView.getWidth();
        // The browser moves the opposite way, by -v times the root width, with alpha 1 - v; for
        // example, v 0.25 with a width of 1080 gives -270 px and an alpha of 0.75.
        float browserTranslation = width * parentScale * -1.0f;
        float browserAlpha = 1.0f - parentScale;
        parent.channelBrowser.setTranslationX(browserTranslation);
        parent.profileHeader.setTranslationX(browserTranslation);
        parent.profileHeader.setAlpha(browserAlpha);
        parent.channelBrowser.setAlpha(browserAlpha);
        parent.bottomGradientFade.setAlpha(browserAlpha);
        ToolbarStateManager.get(parent.activity).setEnabled(true);
        // The overlay is GONE only at exactly 0, so it stays visible throughout the hide
        // animation.
        this.nuxView.setVisibility(spring.getCurrentValue() > 0.0d ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onPageTransformed(View view) {
    }

    @Override
    public final void onScrolled(float offset, float position, Slide slide) {
    }

    @Override
    public final void onSlideChanged(Slide oldSlide, Slide newSlide) {
    }

    @Override
    public final void onPageChanged(int position, int total) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageSettled(int currentPage, int totalPages) {
    }
}
