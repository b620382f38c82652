/*
 * Logs impressions for section rows of the product list and reports their visibility to a
 * viewpoint tracker. onModelEnter logs a "<type>_impression" event the first time a section type
 * enters. onModelExit forgets the type, so a later re-entry logs again. checkVisibility marks each
 * section row as visible, and also as viewed once its tracked content is at least 70% on screen.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

public final class SectionImpressionTracker
extends ImpressionListAdapter {
    /**
     * Holds section types, not models, so two sections of the same type share one impression until
     * that type exits.
     */
    public final Set seenItems = new HashSet();
    public final AnalyticsModule trackingContext;
    private final ListViewFragment listHost;
    private final ProductSectionsAdapter sectionAdapter;
    public final Product product;
    public final ShoppingLogger tracker;

    public SectionImpressionTracker(AnalyticsModule analyticsModule, ListViewFragment baseFragment, ProductSectionsAdapter productSectionsAdapter, Product product, ShoppingLogger shoppingLogger) {
        this.trackingContext = analyticsModule;
        this.listHost = baseFragment;
        this.sectionAdapter = productSectionsAdapter;
        this.product = product;
        this.tracker = shoppingLogger;
    }

    @Override
    public final Class getModelClass() {
        return SectionModel.class;
    }

    @Override
    public final void checkVisibility(ViewpointTracker viewpointTracker, int position) {
        Object item = this.sectionAdapter.getItem(position);
        if (item instanceof SectionModel) {
            SectionModel sectionModel = (SectionModel) item;
            ListView listView = this.listHost.getListViewSafe();
            viewpointTracker.onItemVisible(sectionModel.type.toString(), sectionModel, position);
            if (listView != null) {
                // The child index is the adapter position minus the first visible position, so
                // position 7 with position 5 at the top is child 2. When the tracked content is
                // itself a ListView, only its first child is measured.
                View trackedContent = listView.getChildAt(position - listView.getFirstVisiblePosition())
                        .findViewById(R.id.tracked_content);
                // counts as viewed once at least 70% of the tracked content is on screen
                if (trackedContent != null && VisibilityUtils.isVisible(trackedContent instanceof ListView
                        ? ((ListView) trackedContent).getChildAt(0) : trackedContent, 0.7f)) {
                    viewpointTracker.onItemViewed(sectionModel.type.toString(), sectionModel, position);
                }
            }
        }
    }

    @Override
    public final void onModelExit(Object model) {
        SectionModel sectionModel = (SectionModel) model;
        // Removing the type re-arms logging, so the next onModelEnter for that type logs a fresh
        // impression.
        this.seenItems.remove(sectionModel.type);
    }

    @Override
    public final void onModelEnter(Object model, int position) {
        SectionModel sectionModel = (SectionModel) model;
        // A type already in the set is skipped, so repeated enters without an exit log once.
        if (!this.seenItems.contains(sectionModel.type)) {
            this.seenItems.add(sectionModel.type);
            ShoppingLogger.logEvent(this.tracker, sectionModel.type.toString() + "_impression", this.trackingContext, this.product);
        }
    }
}
