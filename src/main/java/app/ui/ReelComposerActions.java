/*
 * Turns editor actions into changes on one shared DrawingEditorController: entering and leaving
 * drawing mode, posting navigation and edit events to the compose context, undoing, committing
 * from the music overlay, and toggling sound. Every action reaches its collaborators through the
 * state field, so that controller must be fully built before any action runs. Several actions end
 * with refreshLayout so the compose context lays out again after the change.
 */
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
      EditorStateTracker.forSession(drawingView.userSession).notifyChanged();
      // The panel state depends on whether the canvas already holds a drawing, so reopening keeps
      // the non-empty state.
      if (DrawingToolsPanel.getDrawingController(drawingView).view.hasDrawing()) {
         drawingView.setState(PanelState.ACTIVE_HAS_DRAWING);
      } else {
         drawingView.setState(PanelState.ACTIVE_EMPTY);
      }

      StrokeWidthTool tool = drawingView.strokeWidthTool;
      // Resets the stroke width tool to full mode, not dragging, scale 1 and zero offset, then
      // redraws it before scheduling its collapse.
      tool.mode = StrokeMode.FULL;
      tool.dragging = false;
      tool.scaleSpring.setCurrentValue(1.0D);
      tool.dragOffset = 0.0F;
      tool.invalidate();
      StrokeWidthTool.collapseAfter(tool, 1000);
      UserPrefs userPrefs = UserPrefs.get(drawingView.userSession);
      int toolsVersion = drawingView.toolsVersion;
      userPrefs.prefs.edit().putInt("drawing_tools_version", toolsVersion).apply();
      this.state.composeContext.refreshLayout();
      CameraController.hide(this.state.cameraController);
   }

   public final void exitDrawingMode() {
      // The event is read before posting so cleanup below runs only if the post left the same
      // event current.
      CameraEvent cameraEvent = this.state.composeContext.currentEvent;
      this.state.composeContext.post(new EffectEditState());
      if (this.state.composeContext.currentEvent == cameraEvent) {
         DrawingToolsPanel drawingView = this.state.drawingView;
         drawingView.eyedropperController.clear();
         drawingView.setState(PanelState.AVAILABLE);
         // A sticker is saved only with the flag on and at least one stroke; an empty drawing
         // saves nothing.
         if (ExperimentFlags.autoOpenBrush.get()
            && !DrawingToolsPanel.getDrawingController(this.state.drawingView).view.drawingData.strokes.isEmpty()) {
            DrawingEditorController.saveDrawingSticker(this.state);
         }
      }
   }

   public final void onBackPressed() {
      this.state.composeContext.post(new ExitEvent());
   }

   public final void onPhotoEdited() {
      this.state.composeContext.post(new PhotoEditedEvent());
      this.state.composeContext.refreshLayout();
   }

   public final void onStickerAdded() {
      this.state.composeContext.post(new StickerAddedEvent());
   }

   public final void undoStroke() {
      this.state.cameraController.undo();
   }

   public final void onMusicOverlayRequested() {
      if (this.state.shareRegistry.isAllowed(ShareCapability.SAVE_STORY)) {
         this.state.cameraController.commit();
      } else {
         ToastHelper.show(this.state.rootView.getContext(), R.string.music_overlay_cant_save_story_alert);
      }
   }

   public final void setSoundEnabled(boolean enabled) {
      CameraController.hide(this.state.cameraController);
      // For example, setSoundEnabled(false) shows SOUND_OFF and passes muted true to each
      // listener.
      boolean muted = !enabled;
      this.state.setOverlayState(muted ? ButtonVisibility.SOUND_OFF : ButtonVisibility.SOUND_ON);
      for (DrawingListener listener : this.state.listeners) {
         listener.onSoundChanged(muted);
      }

      this.state.composeContext.refreshLayout();
   }
}
