/*
 * Drives a translation presenter through one translation request. onStart puts the presenter in
 * Loading. A result with text saves its id for the item's comments, shows the text and moves to
 * Translated. A failure, or a result without text, shows a toast and returns to Original through
 * showTranslationError.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class TranslationCallback extends RequestCallback {
    public final ProfileCallbacks host;

    public TranslationCallback(ProfileCallbacks host2) {
        this.host = host2;
    }

    /**
     * Both failure paths share this method, so a missing text and a failed request look the same
     * to the user.
     */
    public static void showTranslationError(TranslationCallback translationCallback) {
        Toast.makeText(ProfileCallbacks.getContext(translationCallback.host), R.string.translation_fail, Toast.LENGTH_SHORT).show();
        translationCallback.host.presenter.setState(TranslationState.Original);
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, 1408282956);
        showTranslationError(this);
        PerfTracer.endEvent(this, -1536032654, beginEvent);
    }

    @Override
    public final void onStart() {
        int beginEvent = PerfTracer.beginEvent(this, -740889471);
        this.host.presenter.setState(TranslationState.Loading);
        PerfTracer.endEvent(this, 841802490, beginEvent);
    }

    @Override
    public final void onSuccess(Object response) {
        int beginEvent = PerfTracer.beginEvent(this, 1429253139);
        TranslationResult translationResult = (TranslationResult) response;
        int beginEvent2 = PerfTracer.beginEvent(this, 366108963);
        if (translationResult.text == null) {
            showTranslationError(this);
        } else {
            // The id is saved before the presenter changes, keyed by the comment repository of
            // host.item.
            TranslationRepository.save(CommentRepository.forItem(this.host.item), translationResult.id);
            this.host.presenter.setTranslatedText(translationResult.text);
            this.host.presenter.setState(TranslationState.Translated);
        }
        PerfTracer.endEvent(this, -759787709, beginEvent2);
        PerfTracer.endEvent(this, -1600449587, beginEvent);
    }
}
