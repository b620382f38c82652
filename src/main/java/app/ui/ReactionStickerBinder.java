package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

// Binds a story item's question sticker: a tap target over the sticker that hands its question to the viewer's response composer.
public final class ReactionStickerBinder {
    private ReactionStickerBinder() {
    }

    public static void bind(ReelQuestionStub stub, ReelItem item, ReelInteractionListener listener) {
        List<ReelMention> mentions = item.getItems(ReelContextType.QUESTION);
        if (mentions.isEmpty() || mentions.get(0).sticker == null) {
            stub.reset();
            return;
        }
        ReelMention mention = mentions.get(0);
        StickerData sticker = mention.sticker;
        QuestionModel question = new QuestionModel();
        question.id = sticker.id;
        question.text = sticker.question;
        question.textColor = sticker.textColor;
        question.backgroundColor = sticker.backgroundColor;
        View view = stub.getView();
        View target = view.findViewById(R.id.question_sticker_touch_target);
        view.setVisibility(View.VISIBLE);
        View parent = (View) view.getParent();
        // Placing needs the parent's size, so it waits for layout when the parent has not been laid out yet.
        Runnable place = () -> PollLayoutHelper.positionSticker(target, mention, parent.getWidth(), parent.getHeight(), 0.0f, false);
        if (ElevationCompat.isLaidOut(parent)) {
            place.run();
        } else {
            ViewUtils.runOnLayout(parent, place);
        }
        stub.question = question;
        stub.mediaId = item.media.getId();
        stub.listener = listener;
        target.setOnClickListener(stub);
    }
}
