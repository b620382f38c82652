package app.ui;

import android.view.ViewGroup;

// Swipes the story photo preview through its filter strip: sets the pipeline's filter and tells the preview the strip position.
public final class FilterPresenter {
    public final EffectPipeline pipeline;
    public final ViewGroup container;
    public PreviewEventListener listener;

    public FilterPresenter(EffectPipeline pipeline, ViewGroup container) {
        this.pipeline = pipeline;
        this.container = container;
    }

    public final void select(int position) {
        this.pipeline.setPosition(position);
        if (this.listener != null) {
            this.listener.onPositionChanged(position);
        }
    }
}
