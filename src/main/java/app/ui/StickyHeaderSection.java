/*
 * Builds the animation specs for a sticky-header list screen and hands them to AnimationRunner.
 * Which groups of specs are added depends on two flags read once in the constructor, and on
 * whether a header and an extra section were given. releaseResources clears the controller's items
 * and releases the extra section's controller.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class StickyHeaderSection extends BaseController
    implements SectionCallbacks
{
  public final ItemController controller;
  private final ListViewFragment fragment;
  public final ExtraSection extraItem;
  public final SectionHeader headerItem;
  private final SectionDataSource dataSource;
  public final boolean showExtraItems;
  public final boolean showPrimaryItems;

  @Override
  public final void bindSections(View view)
  {
    ListViewFragment hostFragment = fragment;
    // The view must hold both the sticky header list and the standard android list.
    StickyListHolder listHolder = new StickyListHolder(
            (StickyHeaderListView) view.findViewById(R.id.sticky_header_list),
            (ListView) view.findViewById(android.R.id.list));

    ModelStateEvent modelStateEvent = new ModelStateEvent(dataSource);
    List items = new ArrayList();
    // Spec ids are fixed per kind, so skipped groups leave gaps in the numbering. With only a
    // header, for example, the ids are 6 and 7.
    if (showPrimaryItems)
    {
      items.add(new FadeInItem(0, controller));
      items.add(new SlideInItem(1, controller));
      items.add(new ScaleItem(2, controller, new FactorInterpolator(0.5f), 1000L));
      items.add(new FlipItem(3, controller, new FactorInterpolator(0.5f), 1000L, FlipDirection.FORWARD));
      items.add(new PulseItem(4, new FactorInterpolator(0.5f), new PulseInterpolator(), 500L));
      items.add(new BounceItem(5, new FactorInterpolator(0.5f), 500L));
    }

    if (headerItem != null)
    {
      items.add(new HeaderItem(6, headerItem));
      items.add(new FooterItem(7, headerItem));
    }

    if ((showExtraItems) && (extraItem != null))
    {
      // The toggle's flag is read at every bind, unlike the two flags fixed at construction.
      items.add(new ToggleItem(extraItem, 8, ExperimentFlags.toggleEnabled.get().booleanValue()));
      items.add(new CountItem(extraItem, 9));
    }
    AnimationRunner.run(hostFragment, listHolder, modelStateEvent, (AnimationSpec[])items.toArray(new AnimationSpec[items.size()]));
  }

  @Override
  public final void releaseResources()
  {
    this.controller.items.clear();
    if (this.extraItem != null)
      this.extraItem.controller.release();
  }

  public StickyHeaderSection(ListViewFragment fragment, SectionDataSource dataSource, SectionConfig config, SectionHeader headerItem, ExtraSection extraItem)
  {
    this.fragment = fragment;
    this.dataSource = dataSource;

    this.controller = config.controller;
    this.headerItem = headerItem;
    // Read once here, so later flag changes affect only sections built afterwards.
    this.showPrimaryItems = FeatureChecks.isPrimaryEnabled() || FeatureChecks.isSecondaryEnabled();
    this.showExtraItems = Capabilities.supportsExtraItems();
    this.extraItem = extraItem;
  }
}
