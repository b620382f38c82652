package app.ui;

import com.dalnera.ui.widget.drawing.StrokeWidthTool;

import info.greensoft.igplus.R;

import java.util.Set;

public final class ReelComposerActions {
   public final DrawingEditorController state;

   public ReelComposerActions(DrawingEditorController drawingEditorController) {
      this.state = drawingEditorController;
   }

   public final void activateDrawingTools() {
      DrawingToolsPanel drawingView = this.state.drawingView;
      // Sessions are notified before the panel state changes.
      SessionNotifier.forSession(drawingView.session).notifyChanged();
      if (DrawingToolsPanel.getDrawingController(drawingView).model.hasDrawing()) {
         drawingView.setState(PanelState.ACTIVE_HAS_DRAWING);
      } else {
         drawingView.setState(PanelState.ACTIVE_EMPTY);
      }

      StrokeWidthTool tool = drawingView.strokeWidthTool;
      // The stroke tool is reset to full mode with a scale of 1.0 each time the drawing tools are
      // activated.
      tool.k = StrokeMode.FULL;
      tool.C = false;
      tool.h.L(1.0D);
      tool.H = 0.0F;
      tool.invalidate();
      StrokeWidthTool.B(tool, 1000);
      UserPrefs userPrefs = UserPrefs.get(drawingView.session);
      int toolsVersion = drawingView.toolsVersion;
      // The current tools version is saved to preferences each time the tools are activated.
      userPrefs.prefs.edit().putInt("drawing_tools_version", toolsVersion).apply();
      this.state.editorContainer.refresh();
      CameraController.hide(this.state.colorBarHost);
   }

   public final void exitDrawingMode() {
      CameraEvent cameraEvent = (CameraEvent)this.state.composeContext.currentEvent;
      this.state.composeContext.post(new EffectEditState());
      // Cleanup happens only if the posted event left the current state unchanged; a transition to
      // another state skips it.
      if (this.state.composeContext.currentEvent == cameraEvent) {
         DrawingToolsPanel drawingView = this.state.drawingView;
         drawingView.bitmapHolder.clear();
         drawingView.setState(PanelState.AVAILABLE);
         if ((Boolean)ExperimentFlags.autoOpenBrush.get()
            && !((BrushState)DrawingToolsPanel.getDrawingController(this.state.drawingView).model.data).items.isEmpty()) {
            DrawingEditorController.saveDrawingSticker(this.state);
         }
      }
   }

   public final void onBackPressed() {
      this.state.composeContext.post(new ExitEvent());
   }

   public final void onPhotoEdited() {
      this.state.composeContext.post(new PhotoEditedEvent());
      this.state.editorContainer.refresh();
   }

   public final void onStickerAdded() {
      this.state.composeContext.post(new StickerAddedEvent());
   }

   public final void undoStroke() {
      this.state.colorBarHost.undo();
   }

   public final void onMusicOverlayRequested() {
      if (this.state.sessionController.can(ShareCapability.SAVE_STORY)) {
         this.state.colorBarHost.commit();
      } else {
         ToastUtils.show(this.state.rootView.getContext(), R.string.music_overlay_cant_save_story_alert);
      }
   }

   public final void setSoundEnabled(boolean enabled) {
      CameraController.hide(this.state.colorBarHost);
      boolean muted = !enabled;
      this.state.setOverlayState(muted ? OverlayState.SOUND_OFF : OverlayState.SOUND_ON);
      // Listeners receive the muted value, which is the inverse of enabled.
      for (SoundListener listener : (Set<SoundListener>) this.state.listeners) {
         listener.onSoundChanged(muted);
      }

      this.state.editorContainer.refresh();
   }
}
