/*
 * Feeds a calendar grid of the archive: header cells with titles, title rows, and day cells sized
 * from the screen width. A day with a payload shows a tinted circular cover image and accepts
 * presses; other days show only their number. The base adapter drives creation and binding through
 * the create and bind overrides, while sizes and colors are fixed once in the constructor.
 * selectedKey and dateByItemId are public state set from outside. indexOfDate combines
 * dateByItemId with the inherited key format and day index to find a highlight's cell.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.archive.fragment.ArchiveReelCalendarFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArchiveCalendarAdapter extends BaseCalendarAdapter {
  private final int dayWidth;
  /**
   * Id of the highlight whose cell keeps its current alpha and scale on rebind;
   * CommentPinHelper.isSame compares it with each payload highlight's id.
   */
  public String selectedKey;
  public final List rows = new ArrayList();
  private final int dayHeight;
  /**
   * Maps a highlight id to its Date; indexOfDate reads it to locate that highlight's day cell.
   */
  public final Map dateByItemId = new HashMap();
  public final ArchiveReelCalendarFragment fragment;
  private final ColorFilter tintFilter;
  private final int dateTextColor;
  private final int dimTextColor;
  private final int selectedTextColor;
  private final int todayTextColor;
  private final Context context;

  public ArchiveCalendarAdapter(Context context, ArchiveReelCalendarFragment fragment) {
    super(context);
    this.context = context;
    Resources resources = context.getResources();
    this.fragment = fragment;
    int dayPadding = resources.getDimensionPixelSize(R.dimen.calendar_day_padding);
    int edgePadding = resources.getDimensionPixelSize(R.dimen.calendar_edge_padding);
    // Splits the screen width, less both edge paddings, evenly across the columns and rounds down.
    // For example, a 1080 px screen with 12 px edges and 7 columns gives floor(1056 / 7) = 150.
    dayWidth = (int) Math.floor((ViewUtils.getScreenWidth(this.context) - (edgePadding * 2)) / CalendarDataHolder.columnCount);
    // Image side is the cell width less the padding on both sides, e.g. 150 - 2 * 6 = 138. The day
    // holder uses it for its image, and the avatar drawable uses it as its size.
    dayHeight = dayWidth - dayPadding * 2;
    todayTextColor = ColorResolver.getColor(this.context, R.color.grey_5);
    dateTextColor = ColorResolver.getColor(this.context, R.color.grey_2);
    dimTextColor = ColorResolver.getColor(this.context, R.color.grey_1);
    selectedTextColor = Color.WHITE;
    // Low-alpha black tint, applied only to drawables that have an image URL.
    tintFilter = ColorFilters.createFilter(Color.argb(30, 0, 0, 0));
    setHasStableIds(true);
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @Override
  public final void bindHeaderHolder(BaseViewHolder viewHolder, CalendarHeaderModel headerModel) {
    TextView view = ((HeaderViewHolder) viewHolder).label;
    view.setText(CalendarHeaderModel.titles[headerModel.index]);
    // Adds 8 dp below each header title.
    view.setPadding(0, 0, 0, dpToPx(8));
  }

  @Override
  public final BaseViewHolder createHeaderHolder(ViewGroup viewGroup) {
    TextView view = new TextView(viewGroup.getContext());
    view.setTextColor(Color.BLACK);
    view.setGravity(Gravity.CENTER);
    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    // Width is fixed to dayWidth so each header cell lines up over its column of days.
    view.setLayoutParams(new FrameLayout.LayoutParams(dayWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new HeaderViewHolder(view);
  }

  @Override
  public final BaseViewHolder createDayHolder(ViewGroup viewGroup) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calendar_day_view, viewGroup, false);
    return new CalendarDayViewHolder(view, dayWidth, dayHeight);
  }

  @Override
  public final void bindDayHolderWithPayloads(BaseViewHolder viewHolder, CalendarDayModel dayModel, List list) {
    CalendarDayViewHolder dayViewHolder = (CalendarDayViewHolder) viewHolder;
    TextView labelView = dayViewHolder.label;
    ImageView imageView = dayViewHolder.image;
    // Only the first payload is read; with no payload list the day is bound as a plain date.
    DayPayload payload = list != null ? (DayPayload) list.get(0) : null;
    ReelModel highlight = payload != null ? payload.highlight : null;
    // Resets the view transform on every cell except the one whose highlight id matches
    // selectedKey, which keeps its current alpha and scale.
    if (highlight == null || !CommentPinHelper.isSame(selectedKey, highlight.getId())) {
      dayViewHolder.root.setAlpha(1.0F);
      dayViewHolder.root.setScaleX(1.0F);
      dayViewHolder.root.setScaleY(1.0F);
    }
    labelView.setText(dayModel.text);
    // Cleared on every bind; each branch below then enables or disables it.
    dayViewHolder.pressHelper.reset();
    if (payload != null) {
      String imageUrl = payload.url;
      // Rebuild the drawable only when the bound image changes
      if (imageUrl == null || !CommentPinHelper.isSame(dayViewHolder.boundUrl, imageUrl)) {
        Drawable drawable = new AvatarDrawable(dayHeight, 0, Color.BLACK, 0, 0, dimTextColor, true, imageUrl);
        // Only drawables with a URL get the dark tint. A null URL always takes this rebuild path
        // and stays untinted.
        if (imageUrl != null) {
          drawable.setColorFilter(tintFilter);
        }
        imageView.setImageDrawable(drawable);
      }
      // Recorded even when unchanged so the next bind can compare against it.
      dayViewHolder.boundUrl = imageUrl;
      labelView.setTextColor(selectedTextColor);
      dayViewHolder.highlight = highlight;
      // A new listener is made on each bind and captures this holder and the current highlight.
      dayViewHolder.clickListener = new DayClickListener(this, dayViewHolder, highlight);
      imageView.setVisibility(View.VISIBLE);
      dayViewHolder.pressHelper.setEnabled(true);
      return;
    }
    // No payload: clear the remembered URL and the image so a later payload bind does not match a
    // stale URL.
    dayViewHolder.boundUrl = null;
    imageView.setImageDrawable(null);
    // INVISIBLE keeps the image's space, so the cell layout does not shift.
    imageView.setVisibility(View.INVISIBLE);
    // Dates later than now use dateTextColor; today and past dates use todayTextColor.
    labelView.setTextColor(dayModel.date.getTime() > System.currentTimeMillis() ? dateTextColor : todayTextColor);
    dayViewHolder.pressHelper.setEnabled(false);
  }

  @Override
  public final BaseViewHolder createTitleHolder(ViewGroup viewGroup) {
    Context context = viewGroup.getContext();
    TextView label = new TextView(context);
    label.setTypeface(BaseCalendarAdapter.typeface);
    label.setTextColor(Color.BLACK);
    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    // Title rows get 40 dp above and 12 dp below, and they reuse HeaderViewHolder because both
    // kinds hold only a TextView.
    label.setPadding(0, dpToPx(40), 0, dpToPx(12));
    label.setGravity(Gravity.CENTER);
    return new HeaderViewHolder(label);
  }

  /**
   * Returns the grid position of the highlight's day, or -1 when the highlight has no recorded
   * date or that date's key has no day index. The inherited formatKey turns the date into a key,
   * which must match the keys in dayIndexByKey.
   */
  public final int indexOfDate(ReelModel highlight) {
    Date date = (Date) dateByItemId.get(highlight.getId());
    if (date == null) {
      return -1;
    }
    String key = formatKey(date);
    Integer idx = (Integer) dayIndexByKey.get(key);
    return idx != null ? idx.intValue() : -1;
  }
}
