package app.ui;

// Fades a feed post's inline composer in and out as it is shown and hidden.
public final class ComposerAnimator {
    private static final long DURATION_MS = 200L;

    public static void show(InlineComposerHolder holder) {
        if (holder.collapsed || holder.composerRoot.getAlpha() < 1.0f) {
            holder.composerRoot.setAlpha(0.0f);
            holder.composerRoot.animate().alpha(1.0f).setDuration(DURATION_MS).start();
        }
        holder.collapsed = false;
    }

    public static void hide(InlineComposerHolder holder) {
        holder.composerRoot.animate().cancel();
        holder.composerRoot.setAlpha(1.0f);
        holder.collapsed = true;
    }
}
