/*
 * Shows each CommentPrompt as a plain white TextView in a RecyclerView, one row per array element.
 * Tapping a row posts that prompt's text through the overlay's buttonsContainer.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

// The live viewer's row of comment prompts: a tapped prompt is posted as the viewer's comment.
public final class CommentPromptsAdapter extends RecyclerView.Adapter<CommentPromptsAdapter.PromptHolder> {
    public final LiveViewerOverlay overlay;
    public final CommentPrompt[] prompts;

    public CommentPromptsAdapter(LiveViewerOverlay overlay, CommentPrompt[] prompts) {
        this.overlay = overlay;
        this.prompts = prompts;
    }

    @Override
    public PromptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(0xFFFFFFFF);
        // Padding is in raw pixels: 24 on the left and right, 12 on the top and bottom.
        view.setPadding(24, 12, 24, 12);
        return new PromptHolder(view);
    }

    @Override
    public void onBindViewHolder(PromptHolder holder, int position) {
        final CommentPrompt prompt = this.prompts[position];
        holder.textView.setText(prompt.text);
        // The listener captures the prompt bound at this position, so a recycled view posts the
        // prompt it now shows. Only the text is posted, not the key.
        holder.textView.setOnClickListener(view -> CommentPromptsAdapter.this.overlay.buttonsContainer.postComment(prompt.text));
    }

    @Override
    public int getItemCount() {
        // An empty array gives an empty row.
        return this.prompts.length;
    }

    public static final class PromptHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public PromptHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
