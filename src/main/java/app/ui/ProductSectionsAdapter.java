/*
 * Assembles the product screen as an ordered list of rows, each pairing a model with the row
 * adapter that draws it. The constructor builds and registers every row adapter once. refresh then
 * clears the rows, re-adds them in display order from the current product, selectors and optional
 * sections, and notifies the list. Callers set the public fields, such as selectors, selector,
 * hasVariants and the three sections, and then call refresh or setProduct to rebuild. While no
 * product is set, refresh leaves the list empty, which is the state right after construction.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

import java.util.List;

public final class ProductSectionsAdapter extends SectionedAdapter {
    public ProductActions callbacks;
    public SectionModel extraSection;
    public boolean hasVariants;
    private final boolean hideFooter;
    private ImagesAdapter imagesAdapter;
    public Product product;
    private boolean isPreview;
    public SectionModel relatedSection;
    private OptionSelectorAdapter optionRowAdapter;
    private VarianceSelectorAdapter variantsAdapter;
    private ProductDescriptionAdapter descriptionAdapter;
    private ProductAttributesAdapter attributesAdapter;
    private RelatedMediaAdapter relatedAdapter;
    private ProductCarouselAdapter carouselAdapter;
    private ProductCtaBannerAdapter ctaBannerAdapter;
    public ProductCtaButtonAdapter ctaButtonAdapter;
    private final boolean showDetails;
    public SectionModel similarSection;
    private RelatedMediaAdapter2 similarAdapter;
    public List selectors;
    private UserSession viewerConfig;
    private EmptyHeaderRow topDivider;
    private EmptyHeaderRow midDivider;
    private EmptyHeaderRow bottomDivider;
    private DividerAdapter grayDivider;
    public ProductSelector selector;

    public ProductSectionsAdapter(Context context, UserSession userSession, ProductActions productActions, boolean isPreview, boolean showDetails, boolean hideFooter) {
        this.viewerConfig = userSession;
        this.callbacks = productActions;
        this.isPreview = isPreview;
        this.showDetails = showDetails;
        this.hideFooter = hideFooter;
        this.imagesAdapter = new ImagesAdapter(context, this.callbacks);
        this.optionRowAdapter = new OptionSelectorAdapter(context, this.callbacks);
        this.variantsAdapter = new VarianceSelectorAdapter(context, this.callbacks);
        // The banner and the button share one touch listener taken from the callbacks.
        this.ctaBannerAdapter = new ProductCtaBannerAdapter(context, this.callbacks.ctaTouchListener);
        // The button starts with progress shown; setProduct sets this flag again before each
        // rebuild it triggers.
        this.ctaButtonAdapter = new ProductCtaButtonAdapter(this.callbacks.ctaTouchListener, true);
        this.descriptionAdapter = new ProductDescriptionAdapter(this.callbacks);
        this.attributesAdapter = new ProductAttributesAdapter(context, this.showDetails);
        this.similarAdapter = new RelatedMediaAdapter2(context, this.callbacks, this.isPreview);
        this.relatedAdapter = new RelatedMediaAdapter(context, this.callbacks);
        this.carouselAdapter = new ProductCarouselAdapter(context, this.callbacks);
        this.topDivider = new EmptyHeaderRow(context);
        // The top gap uses the standard margin height and the bottom gap matches the screen's
        // bottom inset, while the mid gap keeps its default height.
        this.topDivider.height = context.getResources().getDimensionPixelSize(R.dimen.shopping_viewer_margin);
        this.midDivider = new EmptyHeaderRow(context);
        this.bottomDivider = new EmptyHeaderRow(context);
        this.bottomDivider.height = ScreenMetrics.getBottomInset(context);
        this.grayDivider = new DividerAdapter(context);
        // Every adapter that refresh and bindSelectors pair with models is registered here; the
        // two related-media adapters and the carousel serve the similar, related and extra
        // sections.
        this.registerAdapters(this.imagesAdapter, this.optionRowAdapter, this.variantsAdapter, this.ctaBannerAdapter, this.ctaButtonAdapter, this.descriptionAdapter, this.attributesAdapter, this.similarAdapter, this.relatedAdapter, this.carouselAdapter, this.topDivider, this.midDivider, this.bottomDivider, this.grayDivider);
        ProductSectionsAdapter.refresh(this);
    }

    public static void refresh(ProductSectionsAdapter productSectionsAdapter) {
        productSectionsAdapter.clearModels();
        // Example: a checkout product in the plain layout gives mid gap, images, attributes,
        // selector rows, button, description, then the shown sections, and the bottom gap unless
        // the footer is hidden. A non-checkout product in that layout gets the banner right after
        // the images and no button.
        if (productSectionsAdapter.product != null) {
            // The mid gap row is added before the images, so it takes the first position in the
            // list; the bottom gap comes last.
            productSectionsAdapter.addModel(null, productSectionsAdapter.midDivider);
            // checkout products and the detailed layout use the CTA button, others the banner
            boolean showCtaButton = productSectionsAdapter.product.isCheckoutEnabled() || productSectionsAdapter.showDetails;
            productSectionsAdapter.addModel(productSectionsAdapter.product.getImages(), productSectionsAdapter.imagesAdapter);
            if (!showCtaButton) {
                productSectionsAdapter.addModel(null, productSectionsAdapter.ctaBannerAdapter);
            }
            productSectionsAdapter.addModel(new ProductRow(productSectionsAdapter.product, productSectionsAdapter.selector), productSectionsAdapter.attributesAdapter);
            // Selector rows go between the attributes and the CTA button.
            productSectionsAdapter.bindSelectors();
            if (showCtaButton) {
                productSectionsAdapter.addModel(productSectionsAdapter.product, productSectionsAdapter.ctaButtonAdapter);
            }
            if (productSectionsAdapter.product.description != null) {
                // In the detailed layout the description has a gray divider above and below it,
                // and its state flag is true.
                if (productSectionsAdapter.showDetails) {
                    productSectionsAdapter.addModel(null, productSectionsAdapter.grayDivider);
                }
                productSectionsAdapter.addModelWithState(productSectionsAdapter.product.description, Boolean.valueOf(productSectionsAdapter.showDetails), productSectionsAdapter.descriptionAdapter);
                if (productSectionsAdapter.showDetails) {
                    productSectionsAdapter.addModel(null, productSectionsAdapter.grayDivider);
                }
            }
            // The similar section shows when it has items, or in preview when the product has
            // variants, and in either case only if its flag is on for this session.
            boolean showSimilar = (productSectionsAdapter.similarSection != null && productSectionsAdapter.similarSection.content != null && !((SectionContent) productSectionsAdapter.similarSection.content).items.isEmpty() || productSectionsAdapter.isPreview && productSectionsAdapter.hasVariants)
                    && ExperimentFlags.similarSectionEnabled.getFor(productSectionsAdapter.viewerConfig).booleanValue();
            boolean showRelated = productSectionsAdapter.relatedSection != null && productSectionsAdapter.relatedSection.content != null && !((SectionContent) productSectionsAdapter.relatedSection.content).items.isEmpty()
                    && ExperimentFlags.relatedSectionEnabled.getFor(productSectionsAdapter.viewerConfig).booleanValue();
            // Unlike the other two sections, the extra section needs only non-null content: no
            // item check and no flag.
            boolean showExtra = productSectionsAdapter.extraSection != null && productSectionsAdapter.extraSection.content != null;
            if (showSimilar) {
                productSectionsAdapter.addModel(productSectionsAdapter.similarSection, productSectionsAdapter.similarAdapter);
            }
            if (showRelated) {
                productSectionsAdapter.addModel(productSectionsAdapter.relatedSection, productSectionsAdapter.relatedAdapter);
            }
            if (showExtra) {
                productSectionsAdapter.addModel(productSectionsAdapter.extraSection, productSectionsAdapter.carouselAdapter);
            }
            if (!productSectionsAdapter.hideFooter) {
                productSectionsAdapter.addModel(null, productSectionsAdapter.bottomDivider);
            }
        }
        productSectionsAdapter.notifyModelsChanged();
    }

    private void bindSelectors() {
        // Option rows go to the option adapter and thumbnail selectors to the variants adapter, in
        // list order, and the top gap follows only an option row that is last. For example,
        // [thumbnail, option] gives a variants row, an option row and the gap, while [option,
        // thumbnail] gives no gap.
        if (this.selectors != null && !this.selectors.isEmpty()) {
            for (int i = 0; i < this.selectors.size(); ++i) {
                SelectorModel selectorModel = (SelectorModel) this.selectors.get(i);
                if (selectorModel instanceof OptionRowModel) {
                    this.addModel((OptionRowModel) selectorModel, this.optionRowAdapter);
                    if (i != this.selectors.size() - 1) continue;
                    this.addModel(null, this.topDivider);
                    continue;
                }
                if (!(selectorModel instanceof ThumbnailSelectorModel)) {
                    // Any other selector type ends the rebuild with an exception before
                    // notifyModelsChanged runs.
                    throw new IllegalArgumentException("unsupported selector type " + selectorModel.getClass().getSimpleName());
                }
                this.addModel((ThumbnailSelectorModel) selectorModel, this.variantsAdapter);
            }
        }
    }

    public final void setProduct(Product product, boolean loaded) {
        // product must be non-null, because the next line calls a method on it.
        this.product = product;
        // Progress shows only while a checkout product is still loading: loaded false with
        // checkout enabled gives true, and a product without checkout never shows it.
        this.ctaButtonAdapter.showProgress = !loaded && this.product.isCheckoutEnabled();
        ProductSectionsAdapter.refresh(this);
    }
}
