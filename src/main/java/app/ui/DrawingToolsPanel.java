/*
 * Runs the drawing overlay: tool buttons, brush palette, stroke-width slider, eyedropper and a GL
 * canvas. The constructor builds a button for each ToolType, maps each view to its brush name, and
 * loads brushes from a built-in list or from the server. setState is the central state machine:
 * each PanelState decides which controls show and whether the canvas takes input. Entering or
 * leaving the active states opens or closes the editor and attaches or detaches listeners. The
 * DrawingController over the canvas is created lazily and is reached by most methods through
 * getDrawingController.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.text.FittingTextView;
import com.dalnera.ui.widget.drawing.EyedropperColorPickerTool;
import com.dalnera.ui.widget.drawing.FloatingIndicator;
import com.dalnera.ui.widget.drawing.StrokeWidthTool;
import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DrawingToolsPanel
  implements EyedropperListener, DrawingPanelListener
{
  /**
   * colour is what the controls currently show and may be forced to white for animated brushes;
   * defaultColour keeps the user's pick so it can be restored.
   */
  private int colour = Color.WHITE;
  private int defaultColour = Color.WHITE;
  private DrawingController drawingController;
  private final EyedropperColorPickerTool eyedropper;
  public final EyedropperController eyedropperController;
  /**
   * Horizontal reach of the floating stroke indicator: 100 dp converted to pixels.
   */
  private final float maxStrokeWidth;
  public final View palette;
  private final ReboundViewPager pager;
  public final StrokeWidthTool strokeWidthTool;
  public final BrushManager brushManager;
  public final BrushProvider brushProvider;
  public final CameraStateProvider cameraStateProvider;
  public final FittingTextView doneButton;
  private final DrawingEditorController editor;
  private final FloatingIndicator strokeIndicator;
  public final FittingTextView undoButton;
  public final UserSession userSession;
  private final LazyViewStub viewSource;
  private final View secondaryPanel;
  public final int toolsVersion;
  /**
   * Starts as HIDDEN, so the first move to AVAILABLE counts as coming from hidden and resets
   * canvas, colour and brush.
   */
  public PanelState state = PanelState.HIDDEN;
  
  /**
   * toolViews and toolKeys cover the same views: the list keeps ToolType order, and the map gives
   * each view's brush name for highlighting.
   */
  public final List toolViews = new ArrayList();
  public final Map toolKeys = new HashMap();
  private final Drawable collapsedIcon;
  private final ToolType defaultTool = ToolType.PEN;

  public DrawingToolsPanel(CameraStateProvider cameraStateProvider, UserSession userSession, View parentView, DrawingEditorController editor, LazyViewStub viewSource, ReboundViewPager pager, View secondaryPanel, EyedropperController eyedropperController)
  {
    this.cameraStateProvider = cameraStateProvider;
    this.userSession = userSession;
    Resources resources = parentView.getResources();
    this.editor = editor;
    this.viewSource = viewSource;
    this.eyedropperController = eyedropperController;
    this.eyedropper = ((EyedropperColorPickerTool)parentView.findViewById(R.id.eyedropper_color_picker_tool));
    this.collapsedIcon = resources.getDrawable(R.drawable.overlay_brush_size);
    // Read once here, with 0 when the preference is unset.
    this.toolsVersion = UserPrefs.get(this.userSession).prefs.getInt("drawing_tools_version", 0);
    this.brushProvider = new BrushProvider(this);
    // The brush manager's developer flag comes from a shared preference and is false when absent.
    this.brushManager = new BrushManager(this.brushProvider, SharedPrefsHolder.instance().prefs.getBoolean("brush_developer", false));
    this.maxStrokeWidth = ViewUtils.dpToPx(resources.getDisplayMetrics(), 100.0F);
    this.strokeIndicator = ((FloatingIndicator)parentView.findViewById(R.id.floating_stroke_width_indicator));
    this.strokeWidthTool = ((StrokeWidthTool)parentView.findViewById(R.id.stroke_width_tool));
    this.strokeWidthTool.setColour(this.colour);
    this.pager = pager;
    this.secondaryPanel = secondaryPanel;
    this.doneButton = ((FittingTextView)parentView.findViewById(R.id.done_button));
    this.undoButton = ((FittingTextView)parentView.findViewById(R.id.undo_button));
    AvatarViewBuilder paletteBuilder = new AvatarViewBuilder(this.undoButton);
    paletteBuilder.clickListener = new UndoClickListener(this);
    paletteBuilder.build();
    this.palette = parentView.findViewById(R.id.brush_palette);
    this.palette.addOnLayoutChangeListener(new PaletteLayoutListener(this));
    // Every ToolType gets a view. Only interactive ones are clickable; non-interactive ones are
    // GONE but are still added to toolViews, so selection updates touch them too.
    for (ToolType type : ToolType.values())
    {
      ImageView toolView = (ImageView)parentView.findViewById(type.viewId);
      this.toolKeys.put(toolView, type.brushName);
      if (type.interactive)
      {
        AvatarViewBuilder toolBuilder = new AvatarViewBuilder(toolView);
        toolBuilder.clickListener = new ToolClickListener(this, type);
        toolBuilder.build();
        toolView.setVisibility(type.visibleInitially ? View.VISIBLE : View.INVISIBLE);
      }
      else
      {
        toolView.setVisibility(View.GONE);
      }
      toolViews.add(toolView);
    }
    // Brushes are loaded last, after brushManager and brushProvider exist.
    loadBrushes(this);
  }

  public final void resetDrawing()
  {
    // Checks for an existing controller first, so a reset never creates the controller just to
    // clear it.
    if (hasDrawingController(this)) {
      getDrawingController(this).view.clear();
    }
  }

  public final View getAnchorView()
  {
    // Returns the inflated view when there is one, otherwise the stub itself, without inflating.
    return viewSource.isInflated() ? this.viewSource.getView() : this.viewSource.stub;
  }

  public static void applyBrush(DrawingToolsPanel d, RenderEffect brush, boolean resetWidth)
  {
    // True when the canvas had no brush yet; that first brush then starts at its default width, as
    // if resetWidth were set.
    boolean restoreWidth = getDrawingController(d).view.getBrush() == null;
    // A null brush falls back to the default tool's brush (PEN). If that is missing too, nothing
    // changes.
    if (brush == null) {
      brush = d.brushProvider.findBrush(d.defaultTool.brushName);
    }
    if (brush == null) {
      return;
    }
    getDrawingController(d).view.setBrush(brush);
    brush.setColour(d.defaultColour);
    // Keep the slider at the same relative position within the new brush's width range
    StrokeWidthTool tool = d.strokeWidthTool;
    float minWidth = brush.getStrokeWidth();
    float maxWidth = brush.getBrushSize();
    float oldWidth = tool.strokeWidth;
    float oldMin = tool.minWidth;
    // Example: an old range of 2 to 10 with width 6 gives a fraction of 0.5. A new range of 4 to
    // 20 then puts the width at 4 + 0.5 × 16 = 12.
    float fraction = (oldWidth - oldMin) / (tool.maxWidth - oldMin);
    // The new range runs from the brush's getStrokeWidth() to its getBrushSize().
    tool.minWidth = minWidth;
    tool.maxWidth = maxWidth;
    float newMin = tool.minWidth;
    tool.strokeWidth = newMin + fraction * (tool.maxWidth - newMin);
    StrokeWidthTool.refresh(tool);
    // Normally the brush takes the carried-over slider width. A first brush, or resetWidth,
    // instead applies the brush's getSpacing() value to both slider and brush.
    if ((!restoreWidth) && (!resetWidth)) {
      brush.setStrokeWidth(d.strokeWidthTool.strokeWidth);
    } else {
      float defaultWidth = brush.getSpacing();
      d.strokeWidthTool.setStrokeWidthDp(defaultWidth);
      brush.setStrokeWidth(defaultWidth);
    }
    // The canvas brush size comes from brush.getSize(); then the highlight and colour controls are
    // refreshed for the new brush.
    getDrawingController(d).view.setBrushSize(brush.getSize());
    d.updateToolSelection();
    d.updateToolVisibility();
  }
  
  public static DrawingController getDrawingController(DrawingToolsPanel d)
  {
    // Double-checked creation under the panel's lock: the first caller builds the controller over
    // the GL view from viewSource, and later calls get the same instance.
    if (d.drawingController == null) {
      synchronized (d)
      {
        if (d.drawingController == null) {
          d.drawingController = new DrawingController(d, (GLDrawingView)d.viewSource.getView());
        }
      }
    }
    return d.drawingController;
  }

  public final boolean handleBack()
  {
    // While there is a drawing, back queues a clear-all on the canvas's event queue and is
    // consumed. From ACTIVE_EMPTY it steps back to AVAILABLE. In any other state it returns false,
    // so the caller handles back.
    if ((state != PanelState.ACTIVE_HAS_DRAWING) && (state != PanelState.ACTIVE_DRAWING)) {
      if (state == PanelState.ACTIVE_EMPTY)
      {
        setState(PanelState.AVAILABLE);
        return true;
      }
    } else
    {
      GLDrawingView view = getDrawingController(this).view;
      view.queueEvent(new DrawingViewAction(view, new ClearAllListener(this)));
      return true;
    }
    return false;
  }

  @Override
  public final void onColourPicked(int c)
  {
    setColour(c);
    // Picking a colour ends a colour-picker drag and returns to whichever idle active state
    // matches the canvas content.
    if (getDrawingController(this).view.hasDrawing()) {
      setState(PanelState.ACTIVE_HAS_DRAWING);
    } else {
      setState(PanelState.ACTIVE_EMPTY);
    }
  }

  @Override
  public final void onDragStart()
  {
    setState(PanelState.DRAGGING_COLOR_PICKER);
  }

  @Override
  public final void onPageSelected(int position) {}

  @Override
  public final void onStrokeWidthChanged(float percent, float px)
  {
    // Uses the slider's own strokeWidth rather than the callback's arguments.
    getDrawingController(this).view.setBrushSize(strokeWidthTool.strokeWidth);
  }

  @Override
  public final void onTouchDown() {}

  @Override
  public final void onTouchUp() {}

  public final void setColour(int c)
  {
    // Both colour fields are set, so the pick survives a later switch to and from an animated
    // brush.
    colour = c;
    defaultColour = c;
    if (getDrawingController(this).view.getBrush() != null) {
      getDrawingController(this).view.getBrush().setColour(c);
    }
    strokeWidthTool.setColour(c);
    eyedropper.setColor(c);
    eyedropperController.hide();
  }

  public final void setState(PanelState newState)
  {
    // Setting the current state again does nothing, so the transition logic below runs only on a
    // real change.
    if (state == newState) {
      return;
    }
    // wasHidden, wasActive and oldState are captured before state changes; the switch and the
    // open/close step below depend on these old values.
    boolean wasHidden = state == PanelState.HIDDEN;
    boolean wasActive = isActive(this);
    PanelState oldState = state;
    state = newState;
    switch (state)
    {
    case HIDDEN: 
      // Hiding also disables and clears the canvas and recycles and drops the eyedropper's sample
      // bitmap.
      ViewAnimator.setViewsHidden(false, getDrawingController(this).view, palette, doneButton, pager, secondaryPanel, strokeWidthTool, undoButton, eyedropper);
      getDrawingController(this).view.setEnabled(false);
      getDrawingController(this).view.clear();
      EyedropperController c = eyedropperController;
      Bitmap bitmap = c.sampleBitmap;
      if (bitmap != null)
      {
        bitmap.recycle();
        c.sampleBitmap = null;
      }
      break;
    case AVAILABLE: 
      // Editor state is reset only when leaving ACTIVE_EMPTY or ACTIVE_HAS_DRAWING, not when
      // arriving from drawing, dragging or hidden.
      if ((oldState == PanelState.ACTIVE_EMPTY) || (oldState == PanelState.ACTIVE_HAS_DRAWING)) {
        EditorStateTracker.forSession(userSession).reset();
      }
      eyedropperController.hide();
      strokeWidthTool.setStrokeWidthButtonShowing(true);
      ViewAnimator.setViewsHidden(false, palette, pager, secondaryPanel, strokeWidthTool, doneButton, undoButton, eyedropper);
      // In AVAILABLE the canvas stays visible but takes no input.
      ViewAnimator.setViewsVisible(false, getDrawingController(this).view);
      getDrawingController(this).view.setEnabled(false);
      // Coming from HIDDEN starts fresh: cleared canvas, white and the default brush at its
      // default width.
      if (wasHidden)
      {
        resetDrawing();
        setColour(Color.WHITE);
        RenderEffect brush = brushProvider.findBrush(this.defaultTool.brushName);
        if (brush != null) {
          applyBrush(this, brush, true);
        }
      }
      break;
    case ACTIVE_EMPTY: 
      // ACTIVE_EMPTY differs from ACTIVE_HAS_DRAWING only in hiding the undo button.
      ViewAnimator.setViewsHidden(true, undoButton);
      strokeWidthTool.setStrokeWidthButtonShowing(false);
      ViewAnimator.setViewsVisible(true, palette, doneButton, strokeWidthTool, eyedropper);
      updateToolVisibility();
      ViewAnimator.setViewsVisible(false, getDrawingController(this).view);
      getDrawingController(this).view.setEnabled(true);
      strokeWidthTool.setCollapsedIcon(this.collapsedIcon);
      break;
    case ACTIVE_HAS_DRAWING: 
      strokeWidthTool.setStrokeWidthButtonShowing(false);
      ViewAnimator.setViewsVisible(true, palette, doneButton, strokeWidthTool, undoButton, eyedropper);
      updateToolVisibility();
      ViewAnimator.setViewsVisible(false, getDrawingController(this).view);
      getDrawingController(this).view.setEnabled(true);
      strokeWidthTool.setCollapsedIcon(this.collapsedIcon);
      break;
    case ACTIVE_DRAWING: 
      // While a stroke is drawn, all controls are hidden and the canvas takes input.
      ViewAnimator.setViewsHidden(true, palette, pager, doneButton, secondaryPanel, strokeWidthTool, undoButton, eyedropper);
      ViewAnimator.setViewsVisible(false, getDrawingController(this).view);
      getDrawingController(this).view.setEnabled(true);
      break;
    case DRAGGING_COLOR_PICKER: 
      // During a colour-picker drag only the controls are hidden; the canvas is left as it was.
      ViewAnimator.setViewsHidden(true, palette, doneButton, strokeWidthTool, undoButton, pager, secondaryPanel, eyedropper);
      break;
    default: 
      break;
    }
    // Entering any of the four active states from a non-active one opens the editor, refreshes the
    // highlight and attaches this panel as slider and eyedropper listener. Leaving them closes the
    // editor and detaches the eyedropper listener. Moves between active states do neither.
    if ((isActive(this)) && (!wasActive))
    {
      editor.onOpen(this);
      updateToolSelection();
      strokeWidthTool.listener = this;
      if (eyedropperController != null) {
        eyedropperController.addListener(this);
      }
    }
    else if ((!isActive(this)) && (wasActive))
    {
      editor.onClose(this);
      if (eyedropperController != null) {
        eyedropperController.listeners.remove(this);
      }
    }
  }
  
  public static boolean isActive(DrawingToolsPanel d) {
    // DRAGGING_COLOR_PICKER counts as active, so a drag neither closes the editor nor detaches
    // listeners.
    return (d.state == PanelState.ACTIVE_EMPTY) || (d.state == PanelState.ACTIVE_DRAWING) || (d.state == PanelState.ACTIVE_HAS_DRAWING) || (d.state == PanelState.DRAGGING_COLOR_PICKER);
  }
  
  public static boolean hasDrawingController(DrawingToolsPanel d) {
    // Tests for the controller without creating it, unlike getDrawingController.
    return d.drawingController != null;
  }
  
  @Override
  public final void onShowStrokeIndicator(float x, float y)
  {
    float left = x;
    // Example: at a density where 100 dp is 200 px, x = 50 gives a line from 50 to 250 at height
    // y, drawn in the current colour.
    float right = x + maxStrokeWidth;
    strokeIndicator.show(left, y, right, y, strokeWidthTool.getStrokeWidthPx(), colour, 0, 0L);
  }
  
  @Override
  public final void onHideStrokeIndicator()
  {
    strokeIndicator.hide();
  }
  
  private void updateToolSelection()
  {
    RenderEffect brush = null;
    if (hasDrawingController(this)) {
      brush = getDrawingController(this).view.getBrush();
    }
    // The key is the current brush's name; without a controller or brush, no brush name is used.
    String brushKey = brush == null ? "" : brush.getName();
    // Each tool view is activated exactly when its mapped brush name equals the key, and every
    // other one is deactivated.
    for (int i = 0; i < toolViews.size(); i++)
    {
      ImageView toolView = (ImageView)toolViews.get(i);
      toolView.setActivated(brushKey.equals((String)toolKeys.get(toolView)));
    }
  }

  private void updateToolVisibility()
  {
    // Unlike updateToolSelection, this creates the controller if needed. It leaves everything
    // unchanged while no brush is set.
    RenderEffect brush = getDrawingController(this).view.getBrush();
    if (brush != null) {
      // Animated brushes, and any state other than the two idle active ones, hide the colour
      // controls and use white; defaultColour is kept so it returns later.
      if ((!brush.isAnimated()) && ((state == PanelState.ACTIVE_HAS_DRAWING) || (state == PanelState.ACTIVE_EMPTY)))
      {
        ViewAnimator.setViewsVisible(true, pager, secondaryPanel, eyedropper);
        colour = defaultColour;
        strokeWidthTool.setColour(colour);
        eyedropper.setColor(colour);
      }
      else
      {
        eyedropperController.hide();
        ViewAnimator.setViewsHidden(true, pager, secondaryPanel, eyedropper);
        colour = Color.WHITE;
        strokeWidthTool.setColour(Color.WHITE);
      }
    }
  }
  
  public static void loadBrushes(DrawingToolsPanel d) {
    // Both paths first install the same built-in list: Pen, Marker, Neon and Eraser, plus Spray
    // and Chalk when their flags are on.
    final boolean serverBrushes = ExperimentFlags.brushesFromServer.get();
    if (!serverBrushes) {
      BrushCallback brushCallback = d.brushManager.callback;
      BrushManager localBrushManager = brushCallback.manager;
      List localBrushes = new ArrayList();
      localBrushes.add(RenderRequest.create("Pen"));
      localBrushes.add(RenderRequest.create("Marker"));
      localBrushes.add(RenderRequest.create("Neon"));
      localBrushes.add(RenderRequest.create("Eraser"));
      if (ExperimentFlags.sprayBrushEnabled.get()) {
        localBrushes.add(RenderRequest.create(SprayEffect.NAME));
      }
      if (ExperimentFlags.chalkBrushEnabled.get()) {
        localBrushes.add(RenderRequest.create(ChalkEffect.NAME));
      }
      // Without server brushes, this built-in list is all that is loaded.
      localBrushManager.setBrushes(localBrushes);
      return;
    }
    BrushManager manager = d.brushManager;
    UserSession localUserSession = d.userSession;
    Location localLocation =  LocationProvider.instance.getLastLocation();
    // Show the built-in brushes while the server list loads
    BrushManager localBrushManager = manager.callback.manager;
    List localBrushes = new ArrayList();
    localBrushes.add(RenderRequest.create("Pen"));
    localBrushes.add(RenderRequest.create("Marker"));
    localBrushes.add(RenderRequest.create("Neon"));
    localBrushes.add(RenderRequest.create("Eraser"));
    if (ExperimentFlags.sprayBrushEnabled.get()) {
      localBrushes.add(RenderRequest.create(SprayEffect.NAME));
    }
    if (ExperimentFlags.chalkBrushEnabled.get()) {
      localBrushes.add(RenderRequest.create(ChalkEffect.NAME));
    }
    localBrushManager.setBrushes(localBrushes);
    final BrushCallback brushCallback = manager.callback;
    // The server list is fetched with POST and cached under a fixed key with a timeout policy. The
    // reply goes to the same callback whose manager received the built-in list.
    final CachePolicy cachePolicies = CachePolicy.UseCacheWithTimeout;
    ApiRequestBuilder requestBuilder = new ApiRequestBuilder(localUserSession);
    requestBuilder.method = HttpMethod.POST;
    requestBuilder.path = "creatives/brushes/";
    ApiRequestBuilder preparedBuilder = requestBuilder.responseClass(BrushesResponse.class).prepare();
    preparedBuilder.cacheKey = "creatives/brushes/brushes_v1";
    preparedBuilder.cachePolicy = cachePolicies;
    // The last known location, when there is one, is sent as latitude, longitude and horizontal
    // accuracy; otherwise the request carries no location.
    if (localLocation != null) {
      preparedBuilder.addParam("lat", String.valueOf(localLocation.getLatitude())).addParam("lng", String.valueOf(localLocation.getLongitude())).addParam("horizontalAccuracy", String.valueOf(localLocation.getAccuracy()));
    }
    ApiRequest request = preparedBuilder.build();
    request.callback = brushCallback;
    RequestExecutor.enqueue(request);
  }
}
