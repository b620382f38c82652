/*
 * Puts a message's text, or a shared media's caption, into a lazily obtained text view. It styles
 * the view from the outgoing or incoming scheme, chosen by the caller's isSentBy flag.
 * onOffsetChanged slides the same view as the row is swiped.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Shows a direct message's text in its bubble, in the colours of the side that sent it. */
public final class MessageTextBinder implements DoubleTapListener {
    public final Context context;
    public final UserSession userSession;
    public final BubbleColors colors;
    public final DirectThreadHost threadHost;
    public final SwipeableRow row;
    public final LazyViewStub textStub;

    public MessageTextBinder(Context context, UserSession userSession, BubbleColors colors, DirectThreadHost threadHost, SwipeableRow row, LazyViewStub textStub) {
        this.context = context;
        this.userSession = userSession;
        this.colors = colors;
        this.threadHost = threadHost;
        this.row = row;
        this.textStub = textStub;
    }

    public void bindText(MessageItem item, boolean isSentBy) {
        TextView textView = (TextView) this.textStub.get();
        textView.setText(item.message.text);
        applyColors(textView, isSentBy);
    }

    // A media message that reaches a text row shows what it says of itself: its caption, if any.
    public void bindMedia(MessageItem item, boolean isSentBy) {
        TextView textView = (TextView) this.textStub.get();
        Media media = item.message.getSharedMedia();
        textView.setText(media != null && media.hasCaption() ? media.getCaption() : item.message.text);
        applyColors(textView, isSentBy);
    }

    private void applyColors(TextView textView, boolean isSentBy) {
        // With no colours, the view keeps whatever colours and background it already has.
        if (this.colors == null) {
            return;
        }
        ColorScheme scheme = isSentBy ? this.colors.outgoing : this.colors.incoming;
        textView.setTextColor(scheme.messageTextColors);
        textView.setLinkTextColor(scheme.linkColor);
        if (scheme.messageBubbleBackground != null && scheme.messageBubbleBackground.getConstantState() != null) {
            // newDrawable().mutate() gives this bubble its own drawable, so later changes to it do
            // not spread to other views built from the same scheme background.
            textView.setBackground(scheme.messageBubbleBackground.getConstantState().newDrawable().mutate());
        }
    }

    @Override
    public void onOffsetChanged(float offset) {
        View textView = this.textStub.get();
        // Only the text view moves, by the swipe offset in pixels; zero puts it back in place.
        textView.setTranslationX(offset);
    }
}
