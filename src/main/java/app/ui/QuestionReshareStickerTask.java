/*
 * Adds a question-response reshare sticker to the live editor using the question, response and
 * responder held in the host's reshare config. The sticker is horizontally centred a quarter of
 * the way down the screen, added automatically, cannot be dragged or removed, and its scale is
 * limited to 0.25 to 1.5.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.Collections;

public final class QuestionReshareStickerTask implements Runnable {
	public final CameraController liveController;
	public final CameraBuilder stickerHost;

	public QuestionReshareStickerTask(CameraController liveController, CameraBuilder stickerHost) {
		this.liveController = liveController;
		this.stickerHost = stickerHost;
	}

	@Override
	public final void run() {
		EditorController controller = this.liveController.editor;
		StickerConfig config = this.stickerHost.reshareConfig;
		Context context = controller.rootView.getContext();
		StickerFrame frame = new StickerFrame();
		frame.id = "question_response_reshare_sticker_id";
		// The single frame and the sticker share the same fixed id.
		QuestionSticker sticker = new QuestionSticker("question_response_reshare_sticker_id", Collections.singletonList(frame));
		sticker.type = StickerType.QUESTION_RESPONSE_RESHARE;
		int dimen = context.getResources().getDimensionPixelSize(R.dimen.question_sticker_width);
		// For example, a 1080 × 1920 screen with a 600 px sticker gives x = 540 − 300 = 240 and y
		// = 480.
		int horizontalStartOffset = Math.round(ViewUtils.getScreenWidth(context) / 2.0f) - (dimen / 2);
		int verticalStartOffset = Math.round(ViewUtils.getScreenHeight(context) * 0.25f);
		ReshareStickerDrawable stickerDrawable = new ReshareStickerDrawable(context, config.question, config.response, config.responder, dimen);
		ShareRequestBuilder requestBuilder = new ShareRequestBuilder();
		requestBuilder.placementMode = PlacementMode.AUTOMATICALLY_ADDED;
		requestBuilder.draggable = false;
		requestBuilder.maxScale = 1.5f;
		requestBuilder.minScale = 0.25f;
		ShareRequestBuilder positionedBuilder = requestBuilder.setPosition(horizontalStartOffset, verticalStartOffset);
		positionedBuilder.removable = false;
		ShareRequest shareRequest = positionedBuilder.build();
		controller.editorContainer.addSticker(sticker.build(), stickerDrawable, shareRequest);
	}
}
