/*
 * Builds a feed row that holds a title, a call-to-action text and a horizontally paging carousel
 * for a CarouselItem. The first getView for a row inflates the layout, sets up the pager's
 * spacing, padding and layout manager, and stores the pieces in a view holder kept as the root's
 * tag. Each later call reuses that holder. The pager's ViewAdapter is created once per pager;
 * after that it is only pointed at the new item and refreshed. The integer state decides whether
 * the top divider shows.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

import java.util.Set;

/**
 * Binding methods used to make a netego carousel row for the feed
 */
public final class NetegoCarouselBinder extends BaseRowAdapter<CarouselItem, Integer> {
  private final Context context;
  private final UserSession dataSource;
  private final CarouselListener listener;
  /**
   * Kept across calls and passed back into CarouselLayoutManagerFactory.obtain, so each newly
   * inflated row hands in the previous manager.
   */
  private CarouselLayoutManager layoutManager;

  public NetegoCarouselBinder(
      Context context,
      UserSession dataSource,
      CarouselListener listener) {
    this.context = context;
    this.dataSource = dataSource;
    this.listener = listener;
  }

  @Override
  public View getView(int viewType, View convertView, ViewGroup parent,
      CarouselItem object, Integer state) {

    if (convertView == null) {
      // Runs only when a new row is inflated; recycled rows keep the layout manager they were
      // given here.
      this.layoutManager = CarouselLayoutManagerFactory.obtain(this.context, this.layoutManager);
      ((BaseLayoutManager) this.layoutManager).itemPrefetchEnabled = true;
      final Context context = this.context;
      CarouselLayoutManager layoutManagerRef = this.layoutManager;

      View root = LayoutInflater.from(context).inflate(R.layout.netego_carousel, parent, false);

      final NetegoCarouselViewHolder holder = new NetegoCarouselViewHolder();
      holder.topDivider = root.findViewById(R.id.top_divider);
      holder.title = (TextView) root.findViewById(R.id.netego_carousel_title);
      ViewStub ctaStub = (ViewStub) root.findViewById(R.id.netego_carousel_cta);
      // The stub needs its layout before inflate(), which puts the inflated text view in the
      // stub's place and returns it.
      ctaStub.setLayoutResource(R.layout.netego_carousel_text_cta);
      holder.cta = (TextView) ctaStub.inflate();
      holder.pager = (HorizontalRecyclerPager) root.findViewById(R.id.netego_carousel_view);

      final int cardSpacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
      final int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);

      // Below API 21 the title is bolded through its paint.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        holder.title.getPaint().setFakeBoldText(true);
      }

      holder.pager.addItemDecoration(
          new SpacingItemDecoration(cardSpacing, cardSpacing));
      holder.pager.horizontalPadding = horizontalPadding;
      holder.pager.setLayoutManager(layoutManagerRef);
      // INVISIBLE rather than GONE, so the CTA still takes up its space in the layout.
      holder.cta.setVisibility(View.INVISIBLE);
      root.setTag(holder);

      convertView = root;
    }

    final Context context = this.context;
    final UserSession dataSource = this.dataSource;
    final NetegoCarouselViewHolder holder = (NetegoCarouselViewHolder) convertView.getTag();
    CarouselListener listener = this.listener;
    CarouselItem object2 = object;
    final CarouselItem item = object2;

    // A state of 0 hides the divider; any other value shows it.
    holder.topDivider.setVisibility((state.intValue() == 0) ? View.GONE : View.VISIBLE);

    String title = item.title;
    // An empty or null title leaves the previous text in place on a recycled row.
    if (!TextUtils.isEmpty(title)) {
      holder.title.setText(title);
    }

    ViewAdapter adapter = (ViewAdapter) holder.pager.getAdapter();
    if (adapter == null) {
      // The tracked items are cleared only when a fresh adapter is made for this pager.
      Set trackedItems = listener.trackedItems;
      if (trackedItems != null) {
        trackedItems.clear();
      }
      adapter = new ViewAdapter(
          context,
          dataSource,
          listener,
          new CarouselViewHolder(holder));
      adapter.item = item;
      adapter.notifyDataSetChanged();
      // The item is set and the adapter notified before the adapter is attached to the pager.
      holder.pager.setAdapter(adapter);
    } else {
      // A reused adapter is pointed at the current item before the refresh.
      adapter.item = item;
      adapter.notifyDataSetChanged();
    }

    return convertView;
  }

  @Override
  public void bindItem(ItemBinder binder, CarouselItem object, Integer state) {
    binder.addViewType(0);
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }
}
