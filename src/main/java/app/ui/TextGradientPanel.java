/*
 * Manages the gradient backdrop of the text-to-camera mode. onStateChanged shows, reveals or hides
 * the gradient, text view and panel, driving the gradient with revealSpring when animations are on
 * and setting visibility directly when they are off. setGradientSet reads the saved style index
 * for the chosen set; updateGradientAlpha and applyGradientBackground then apply that style to the
 * gradient view, the circle swatch and the editor's text controller. The opaque choice comes from
 * shared preferences, and the camera switch shows only when the gradient is transparent and an
 * editor is active.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import info.greensoft.igplus.R;

public final class TextGradientPanel implements TextPanelCallbacks {
    public GradientSet gradientSet;
    /**
     * Index into gradientSet.styles; setGradientSet keeps it in range with a modulo.
     */
    public int gradientIndex;
    public boolean enabled;
    public boolean opaque;
    /**
     * Target alpha of the gradient view: 1 when opaque, otherwise the current style's alpha.
     */
    public float alpha = 1.0f;

    public final UserPrefs prefs;
    public final CaptureState host;
    public final TextEditorHost editor;

    public final View textView;
    public final View gradientView;
    private final View panelView;
    public final View alphaToggleButton;
    private final View cameraSwitchView;
    public final Spring revealSpring;

    public TextGradientPanel(UserSession userSession, View textView, View gradientColorView, View panelView, View cameraSwitchView, CaptureState captureState, TextEditorHost editor) {
        this.editor = editor;
        this.host = captureState;
        this.prefs = UserPrefs.forUser(userSession);
        this.textView = textView;
        this.gradientView = gradientColorView;
        this.panelView = panelView;
        this.cameraSwitchView = cameraSwitchView;
        Spring spring = SpringSystem.getInstance().createSpring();
        // Clamped so the reveal does not overshoot its end value of 0 or 1.
        spring.overshootClamped = true;
        this.revealSpring = spring.addListener(new PanelSpringListener(this));
        AvatarViewBuilder textViewBuilder = new AvatarViewBuilder(textView);
        textViewBuilder.listener = new BackgroundTouchListener(this);
        textViewBuilder.build();
        this.alphaToggleButton = panelView.findViewById(R.id.alpha_toggle_button);
        AvatarViewBuilder alphaToggleBuilder = new AvatarViewBuilder(alphaToggleButton);
        alphaToggleBuilder.listener = new AlphaToggleListener(this);
        alphaToggleBuilder.build();
        // The camera switch is optional, and every use of it checks for null.
        if (cameraSwitchView != null) {
            AvatarViewBuilder cameraSwitchBuilder = new AvatarViewBuilder(cameraSwitchView.findViewById(R.id.camera_switch_button));
            cameraSwitchBuilder.listener = new CameraSwitchListener(this);
            cameraSwitchBuilder.build();
        }
        // Defaults to opaque when no preference is stored; the toggle is selected when the
        // gradient is transparent.
        this.opaque = this.prefs.sharedPrefs.getBoolean("text_to_camera_gradient_is_opaque", true);
        this.alphaToggleButton.setSelected(!this.opaque);
    }

    @Override
    public final void onStateChanged(TextToCamState state) {
        switch (state) {
            case HIDDEN:
                // With animations off the gradient is hidden at once instead of springing to 0.
                if (host.animationsEnabled) {
                    revealSpring.setEndValue(0.0);
                } else {
                    gradientView.setVisibility(View.GONE);
                }
                ViewAnimator.setViewsHidden(host.animationsEnabled, textView, panelView);
                updateCameraSwitch(this, false);
                return;
            case EDITING_OVERLAY:
                ViewAnimator.setViewsVisible(host.animationsEnabled, panelView, textView);
                // The gradient view is not touched here, so it keeps whatever state it had.
                updateCameraSwitch(this, !opaque && editor.hasActiveEditor());
                return;
            case REVEALED:
                if (host.animationsEnabled) {
                    revealSpring.setEndValue(1.0);
                } else {
                    // Without the spring, the stored alpha must be applied directly before the
                    // view is shown.
                    gradientView.setAlpha(alpha);
                    gradientView.setVisibility(View.VISIBLE);
                }
                ViewAnimator.setViewsVisible(host.animationsEnabled, panelView, textView);
                updateCameraSwitch(this, !opaque && editor.hasActiveEditor());
                return;
            // Other states leave the views unchanged.
            default:
        }
    }

    @Override
    public final void drawGradient(Canvas canvas) {
        if (gradientView.getVisibility() == View.VISIBLE) {
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other users of the same drawable. The view alpha is mapped to 0..255, so 0.5 becomes
            // 127, and it is reset to 255 after drawing so the view itself still draws at full
            // strength.
            Drawable background = gradientView.getBackground().mutate();
            if (background != null) {
                background.setAlpha((int) (gradientView.getAlpha() * 255.0f));
                background.draw(canvas);
                background.setAlpha(255);
            }
        }
    }

    @Override
    public final void onOffsetChanged(float f) {
    }

    @Override
    public final void applyOpacityTo(TextLayerState textLayerState) {
        // Text layers are marked transparent exactly when the gradient is not opaque.
        textLayerState.transparent = !opaque;
    }

    @Override
    public final void applyEnabledTo(CameraViewState cameraViewState) {
        cameraViewState.enabled = enabled;
    }

    @Override
    public final void setGradientSet(GradientSet gradientSet) {
        this.gradientSet = gradientSet;
        // The saved index is keyed by set name and wrapped by the style count: a saved 7 with 5
        // styles gives 2. styles must be non-empty for the modulo. gradientSet is assigned first
        // because both helpers below index into it.
        this.gradientIndex = prefs.sharedPrefs.getInt("text_to_camera_gradient_background_index_" + gradientSet.name, 0) % gradientSet.styles.length;
        updateGradientAlpha(this);
        applyGradientBackground(this);
    }

    @Override
    public final void rotateCameraSwitch() {
        if (cameraSwitchView != null) {
            // rotationBy is relative, so each call adds another half turn counterclockwise.
            cameraSwitchView.animate().rotationBy(-180.0f).start();
        }
    }

    @Override
    public final void onPanelVisibilityChanged(boolean isRevealed) {
        if (isRevealed) {
            // Only the text view and alpha toggle change here; the panel and gradient keep their
            // state.
            ViewAnimator.setViewsVisible(host.animationsEnabled, textView, alphaToggleButton);
            updateCameraSwitch(this, !opaque && editor.hasActiveEditor());
            return;
        }
        ViewAnimator.setViewsHidden(host.animationsEnabled, textView, alphaToggleButton);
        updateCameraSwitch(this, false);
    }

    public static void updateCameraSwitch(TextGradientPanel panel, boolean visible) {
        if (panel.cameraSwitchView != null) {
            if (visible) {
                ViewAnimator.setViewsVisible(panel.host.animationsEnabled, panel.cameraSwitchView);
            } else {
                ViewAnimator.setViewsHidden(panel.host.animationsEnabled, panel.cameraSwitchView);
            }
        }
    }

    public static void updateGradientAlpha(TextGradientPanel panel) {
        float targetAlpha = panel.opaque ? 1.0f : panel.gradientSet.styles[panel.gradientIndex].alpha;
        panel.alpha = targetAlpha;
        
        // A hidden gradient only has its stored alpha updated, and the REVEALED path applies that
        // alpha later.
        if (panel.gradientView.getVisibility() == View.VISIBLE) {
            float currentAlpha = targetAlpha;
            if (panel.host.animationsEnabled) {
                panel.revealSpring.reset();
            }
            // An alpha of 0 hides the view instead of drawing it invisibly.
            panel.gradientView.setVisibility(currentAlpha > 0.0f ? View.VISIBLE : View.GONE);
            panel.gradientView.setAlpha(currentAlpha);
        }
    }

    public static void applyGradientBackground(TextGradientPanel panel) {
        GradientStyle style = panel.gradientSet.styles[panel.gradientIndex];
        // Two separate drawables are built from the style: a full backdrop for the gradient view
        // and, below, an oval for the swatch.
        GradientDrawable gradientDrawable = new GradientDrawable(style.orientation, style.colors);
        gradientDrawable.setDither(true);
        panel.gradientView.setBackground(gradientDrawable);

        LayerDrawable layerDrawable = (LayerDrawable) panel.textView.findViewById(R.id.circle).getBackground();
        GradientDrawable drawable = new GradientDrawable(style.orientation, style.colors);
        drawable.setShape(GradientDrawable.OVAL);
        int borderSize = panel.textView.getResources().getDimensionPixelSize(R.dimen.text_background_color_picker_border_size);
        // A stroke of color 0 leaves a transparent ring of the border size around the oval fill.
        drawable.setStroke(borderSize, 0);
        // Only the fill layer is swapped, and invalidateSelf redraws the layered swatch.
        layerDrawable.setDrawableByLayerId(R.id.fill, drawable);
        layerDrawable.invalidateSelf();

        TextEditorHost editor = panel.editor;
        // The editor's controller gets the same style, then reapplies its background and refreshes
        // its views.
        editor.textController.gradientStyle = style;
        TextModeController.applyBackground(editor.textController);
        TextModeController.refreshViews(editor.textController);
    }
}
