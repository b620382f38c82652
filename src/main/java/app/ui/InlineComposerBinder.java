/*
 * Creates and binds the inline comment composer row of a feed item. The constructor reads the
 * inline-composer experiment flag once, createView picks the InlineComposerHolder constructor from
 * it, and in the disabled branch wires listeners through attachListeners. bind links the holder to
 * an item and its CarouselState, then shows the composer filled with the state's tagText when
 * state.flagged is set, or clears and hides an already inflated composer otherwise.
 */
package app.ui;

import android.content.Context;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class InlineComposerBinder {

    public final UserSession user;
    public final ComposerSettings settings;
    public final ComposerDataSource dataSource;
    public final ComposerCallbacks callbacks;
    public final ComposerConfig config;
    public final boolean inlineEnabled;

    public InlineComposerBinder(final UserSession user,
                                final ComposerSettings settings,
                                final ComposerDataSource dataSource,
                                final ComposerCallbacks callbacks,
                                final ComposerConfig config) {
        this.user = user;
        this.settings = settings;
        this.dataSource = dataSource;
        this.callbacks = callbacks;
        this.config = config;
        // Read once here, so a later change of the flag does not reach views made by this binder.
        this.inlineEnabled = ExperimentFlags.inlineComposerEnabled.getValue(user);
    }

    public final View createView(final Context context, final ViewGroup container) {
        final View view = LayoutInflater.from(context)
                                        .inflate(R.layout.row_feed_inline_composer, container, false);
        final InlineComposerHolder holder;
        // With the flag on, the dependencies go straight to the holder constructor; with it off,
        // the view-only constructor is used and listeners are attached separately.
        if (this.inlineEnabled) {
            holder = new InlineComposerHolder(view, this.user,
                    this.config, this.callbacks, this.dataSource, this.settings);
        } else {
            holder = new InlineComposerHolder(view);
            attachListeners(holder, this.user, this.config,
                    this.callbacks, this.dataSource, this.settings);
        }
        view.setTag(holder);
        return view;
    }

    public static final void bind(final InlineComposerHolder holder,
                                  final FeedItem item,
                                  final CarouselState state) {
        // Leave the composer untouched while the user is editing in it
        if (holder.composerRoot != null && holder.composerEdit.isFocusableInTouchMode()) {
            return;
        }
        // The previously bound state is cleared of its swipe listener before this holder registers
        // with the new state, so one holder is attached to one state at a time.
        if (holder.itemState != null) {
            holder.itemState.setSwipeListener(null);
        }
        holder.feedItem = item;
        holder.itemState = state;
        state.setSwipeListener(holder);
        // This writes false into the shared state, so flagged stays false for anything that reads
        // this state afterwards, such as ComposerButtonHolder, which then neither shows nor fades
        // its button.
        if (item.noInlineComposer) {
            state.flagged = false;
        }
        if (state.flagged) {
            holder.ensureComposerInflated();
            final String text = state.tagText;
            // Text is replaced only when it differs, so a rebind with the same text keeps the
            // user's cursor; otherwise the cursor moves to the end, e.g. tagText "hi" over "h"
            // gives "hi" with the cursor at 2.
            if (!text.equals(holder.composerEdit.getText().toString())) {
                holder.composerEdit.setText(text);
                Selection.setSelection(holder.composerEdit.getText(), holder.composerEdit.length());
            }
            // Measured after the text is set so it reflects the new content.
            holder.lineCount = holder.composerEdit.getLineCount();
            ComposerAnimator.show(holder);
            holder.composerRoot.setVisibility(View.VISIBLE);
            return;
        }
        // A null composerRoot means the composer was never inflated, so there is nothing to clear
        // or hide.
        if (holder.composerRoot != null) {
            holder.composerEdit.setText("");
            holder.lineCount = holder.composerEdit.getLineCount();
            ComposerAnimator.hide(holder);
            holder.composerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * holder.composerRoot, avatar, composerEdit and postButton are dereferenced, so they must
     * already exist; dataSource alone may be null, in which case no mention listener is added.
     */
    public static void attachListeners(final InlineComposerHolder holder,
                                       final UserSession user,
                                       final ComposerConfig config,
                                       final ComposerCallbacks callbacks,
                                       final ComposerDataSource dataSource,
                                       final ComposerSettings settings) {
        final Context context = holder.composerRoot.getContext();
        holder.avatar.setUrl(user.getUser()
                                 .getProfilePicUrl());
        holder.composerEdit.setOnClickListener(new ComposerClickListener(holder, config));
        holder.composerEdit.callback = new ComposerTextCallback(holder);
        holder.composerEdit.setOnFocusChangeListener(new ComposerFocusListener(callbacks, holder, context, user, settings));
        // The watcher is kept on the holder as well as attached to the edit text.
        holder.textWatcher = new ComposerTextWatcher(holder, config);
        holder.composerEdit.addTextChangedListener(holder.textWatcher);
        holder.postButton.setOnClickListener(new ComposerSubmitListener(holder, user, context, settings));
        holder.composerEdit.setOnEditorActionListener(new ComposerEditorActionListener(holder));
        if (dataSource != null) {
            dataSource.addListener(new ComposerMentionCallback(holder));
        }
        holder.detachCallback = new ComposerDetachCallback(holder);
    }
}
