/*
 * Fills a sectioned list for a private archive feed from ProfileTabState. With content it shows a
 * privacy notice, then the grid sections, then a load-more footer while more pages exist; without
 * content it shows a single error or empty state row. updateModels rebuilds everything from
 * scratch each time, but per-section CollectionState objects are cached by key so they survive
 * across rebuilds. The FeedHost decides whether more pages remain and whether the last load
 * failed.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

public final class MeOnlyArchiveSection extends BaseSectionAdapter implements Refreshable, ListOffsetController {
  private final Context context;
  private final ProfileTabState dataSource;
  public final ShoppingModel gridSection;
  private final NoticeRowAdapter headerSection;
  private final GridSection feedSection;
  private final LoadMoreEmptyAdapter footerSection;
  public final FeedHost pager;
  private final EmptyStateRow loadingSection;
  /**
   * CollectionState per section key, created on first request and never cleared here, so a section
   * keeps its state across updateModels calls.
   */
  private final Map sectionCache = new HashMap();

  public MeOnlyArchiveSection(Context context, FragmentActivity listener, ProfileTabState dataSource, FeedHost feedPager, UserSession session, GridColumns gridColumns, AnalyticsModule analyticsModule) {
    this.context = context;
    this.dataSource = dataSource;
    gridSection = new ShoppingModel(ShoppingViewMode.GRID, new ItemBinderFactory(context, analyticsModule, session), gridColumns);
    headerSection = new NoticeRowAdapter(context);
    feedSection = new GridSection(context, new MeOnlyCoordinator(this, session, listener), null, null, session.getUser(), gridColumns, analyticsModule);
    footerSection = new LoadMoreEmptyAdapter(context);
    this.pager = feedPager;
    loadingSection = new EmptyStateRow(context);
    // Registers the four row adapters that addModel and addSection refer to later.
    setSections(headerSection, feedSection, footerSection, loadingSection);
  }

  public final void updateModels() {
    clearItems();
    // The grid model is recomputed from the data source before the code chooses between content
    // and the empty state.
    gridSection.update(dataSource);
    if (gridSection.hasSections()) {
      HeaderModel notice = new HeaderModel();
      notice.text = context.getString(R.string.me_only_privacy_header_text);
      addModel(notice, headerSection);
      for (int i = 0; i < gridSection.getSectionCount(); i++) {
        AssetList section = gridSection.getSection(i);
        CollectionState state = getSectionForKey(section.getKey());
        // The last row is only marked as such when no footer follows it
        boolean last = !pager.hasMore() && i == gridSection.getSectionCount() - 1;
        state.setPosition(i, last);
        addSection(section, state, feedSection);
      }
      if (pager.hasMore()) {
        addModel(pager, footerSection);
      }
    } else {
      EmptyStateConfig config = new EmptyStateConfig();
      EmptyStateType stateType;
      // A failed load shows a refresh icon with a retry listener bound to this section; otherwise
      // the private empty state with its title and subtitle is shown.
      if (pager.hasError()) {
        stateType = EmptyStateType.ERROR;
        config.iconRes = R.drawable.loadmore_icon_refresh_compound;
        config.retryAction = new RetryListener(this);
      } else {
        Resources resources = context.getResources();
        stateType = EmptyStateType.EMPTY;
        config.iconColor = resources.getColor(R.color.grey_9);
        config.iconRes = R.drawable.empty_state_private;
        config.title = resources.getString(R.string.me_only_feed_empty_title);
        config.subtitle = resources.getString(R.string.me_only_explanation_subtitle);
      }
      addSection(config, stateType, loadingSection);
    }
    // Pushes the rebuilt rows to the list once, after all items are added.
    updateList();
  }

  @Override
  public final CollectionState getSectionForKey(String id) {
    CollectionState state = (CollectionState) sectionCache.get(id);
    if (state == null) {
      state = new CollectionState();
      sectionCache.put(id, state);
    }
    return state;
  }

  @Override
  public final void onTabSelected(int i) {
  }
}
