/*
 * Keeps the selection state for a product's variant options and turns it into one row model per
 * option for the selector UI. The constructor indexes every variant under each of its option
 * values, precomputes a thumbnail strip when the first option uses thumbnails, preselects only the
 * option named "Color" from the given product, and picks a selected product. Afterwards each pick
 * goes through selectValue, which maps a row position back to a value, rebuilds all rows, pushes
 * them to the adapter and reselects the product from the intersection of the chosen values.
 */
package app.ui;

import android.content.Context;
import android.util.SparseArray;

import com.facebook.common.stringformat.StringFormatUtil;
import com.dalnera.model.shopping.Product;
import com.dalnera.model.shopping.ProductCheckoutProperties;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProductVariantModel {
	private final List allProducts = new ArrayList();
	/**
	 * One map per option, in options order, from each declared value to the variants carrying it;
	 * availableProducts intersects these lists.
	 */
	public final List optionMaps = new ArrayList();
	public final List options;
	public Context context;
	public ProductSectionsAdapter listener;
	public Product selectedProduct;
	public List visibleProducts = new ArrayList();
	public List selectedValues;
	/**
	 * One SparseArray per option from a displayed row position to its value, so taps still resolve
	 * after unavailable values are hidden.
	 */
	public final List selectedSparse = new ArrayList();
	/**
	 * Indexed like option 0's values and set only in thumbnail mode; a null url means no scanned
	 * variant had an image, and that value is left out of the strip.
	 */
	public String[] thumbnailUrls;
	public int[] thumbnailCounts;

	public ProductVariantModel(Context context, ProductSectionsAdapter listener, Product product, ProductSelector selector) {
		super();
		this.context = context;
		this.listener = listener;
		this.options = selector.getOptions();
		int index;
		for (index = 0; index < this.options.size(); index++) {
			Map valueMap = new HashMap();
			List values = ((VariantOption) this.options.get(index)).getValues();
			int valueIndex;
			for (valueIndex = 0; valueIndex < values.size(); valueIndex++) {
				valueMap.put(values.get(valueIndex), new ArrayList());
			}

			this.optionMaps.add(valueMap);
			this.selectedSparse.add(new SparseArray());
		}

		this.allProducts.addAll(Lists.copyOf(selector.products));
		Lists products = Lists.copyOf(selector.products);
		int productCount = products.size();
		for (index = 0; index < productCount; index++) {
			Product variant = (Product) products.get(index);
			int optionIndex;
			for (optionIndex = 0; optionIndex < this.options.size(); optionIndex++) {
				// Every variant must carry a declared value for every option; an undeclared value
				// finds no list and checkNotNull throws.
				String value = variant.getVariantValue(((VariantOption) this.options.get(optionIndex)).id);
				List matching = (List) ((Map) this.optionMaps.get(optionIndex)).get(value);
				Preconditions.checkNotNull(matching);
				matching.add(variant);
			}
		}

		this.buildThumbnails();
		this.selectedValues = new ArrayList();
		// Only an option named exactly "Color" starts preselected from the product passed in;
		// every other option starts with no choice.
		for (index = 0; index < this.options.size(); index++) {
			if (!((VariantOption) this.options.get(index)).name.equals("Color")) {
				this.selectedValues.add(null);
			} else {
				this.selectedValues.add(product.getVariantValue(((VariantOption) this.options.get(index)).id));
			}
		}

		ProductVariantModel.selectFirstInStock(this);
	}

	public final List buildVariants(int changedIndex) {
		// Fixed-size list with one slot per option; every slot is filled below, so row order
		// matches options.
		List rows = Arrays.asList(new SelectorModel[this.options.size()]);
		if (ProductVariantModel.isThumbnailMode(this)) {
			Preconditions.checkNotNull(this.thumbnailUrls);
			Preconditions.checkNotNull(this.thumbnailCounts);
			String selectedValue = ((String) this.selectedValues.get(0));
			List values = ((VariantOption) this.options.get(0)).getValues();
			List urls = new ArrayList();
			List counts = new ArrayList();
			int selectedIndex = 0;
			int visibleIndex = 0;
			int index;
			// only values that have a thumbnail are shown
			for (index = 0; index < this.thumbnailUrls.length; index++) {
				String url = this.thumbnailUrls[index];
				if (url != null) {
					urls.add(url);
					counts.add(this.thumbnailCounts[index]);
					// Positions count only the shown thumbnails: values [Red, Blue, Green] with
					// urls [u1, null, u3] give 0→Red and 1→Green, and a selected Green becomes
					// index 1.
					if (selectedValue.equals(values.get(index))) {
						selectedIndex = visibleIndex;
					}

					((SparseArray) this.selectedSparse.get(0)).put(visibleIndex, values.get(index));
					visibleIndex++;
				}
			}

			rows.set(0, new ThumbnailSelectorModel(0, (String[]) urls.toArray(new String[urls.size()]), ListUtils.toIntArray(counts), selectedIndex));
		}

		int optionIndex;
		for (optionIndex = 0; optionIndex < this.options.size(); optionIndex++) {
			// Other options are built first, and each may clear its own choice when the new pick
			// rules its value out. The changed option, built last, then filters against those
			// cleared choices and so offers more values.
			if ((optionIndex != 0 || !ProductVariantModel.isThumbnailMode(this)) && optionIndex != changedIndex) {
				rows.set(optionIndex, this.buildOption(optionIndex));
			}
		}

		// In thumbnail mode a change to option 0 keeps the thumbnail row built above.
		if ((!ProductVariantModel.isThumbnailMode(this)) || (changedIndex != 0)) {
			rows.set(changedIndex, this.buildOption(changedIndex));
		}

		// Kept so the next buildOption can read each row's previous showSelectionError.
		this.visibleProducts = rows;
		return this.visibleProducts;
	}

	public static Set availableProducts(ProductVariantModel model, int excludedIndex) {
		// Starts from every variant and keeps only those matching each other chosen value;
		// unchosen options and excludedIndex don't filter. With Color=Red and Size=M chosen and
		// Size excluded, all red variants remain, which gives the sizes still possible. Passing -1
		// applies every choice.
		Set available = new HashSet(model.allProducts);
		int index;
		for (index = 0; index < model.options.size(); index++) {
			if ((index != excludedIndex) && (model.selectedValues.get(index) != null)) {
				available.retainAll(((Collection) ((Map) model.optionMaps.get(index)).get(model.selectedValues.get(index))));
			}
		}

		return available;
	}

	public final void selectValue(int optionIndex, int position) {
		String newValue;
		// A position with no entry yields null, which clears the option's choice.
		if (((SparseArray) this.selectedSparse.get(optionIndex)).get(position) != null) {
			newValue = ((String) ((SparseArray) this.selectedSparse.get(optionIndex)).get(position));
		} else {
			newValue = null;
		}

		String currentValue = ((String) this.selectedValues.get(optionIndex));
		// Picking the current value again returns early, so there is no rebuild and no product
		// change.
		if (currentValue == null ? newValue == null : currentValue.equals(newValue)) {
			return;
		}

		this.selectedValues.set(optionIndex, newValue);
		ProductSectionsAdapter adapter = this.listener;
		// Rows are rebuilt with this option as the changed one and redrawn before the selected
		// product is recomputed.
		adapter.selectors = this.buildVariants(optionIndex);
		ProductSectionsAdapter.refresh(adapter);
		ProductVariantModel.selectFirstInStock(this);
	}

	/**
	 * Returns true at the first in-stock product; an empty list gives false.
	 */
	public static boolean hasInStock(List products) {
		Iterator iterator = products.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return false;
			}

			if (((Product) iterator.next()).isInStock()) {
				break;
			}
		}

		return true;
	}

	private OptionRowModel buildOption(int optionIndex) {
		String name = ((VariantOption) this.options.get(optionIndex)).name;
		// Values come only from variants that match the other options' choices, grouped by value
		// so stock can be checked per value.
		Set available = ProductVariantModel.availableProducts(this, optionIndex);
		Set values = new HashSet();
		Map productsByValue = new HashMap();
		Iterator iterator = available.iterator();
		while (iterator.hasNext()) {
			Product product = (Product) iterator.next();
			String value = product.getVariantValue(((VariantOption) this.options.get(optionIndex)).id);
			values.add(value);
			if (!productsByValue.containsKey(value)) {
				productsByValue.put(value, new ArrayList());
			}

			((List) productsByValue.get(value)).add(product);
		}

		String[] labels = new String[values.size()];
		Preconditions.checkState(values.size() == labels.length);
		List allValues = ((VariantOption) this.options.get(optionIndex)).getValues();
		String selectedValue = ((String) this.selectedValues.get(optionIndex));
		int selectedIndex = -1;
		int valueIndex = 0;
		int labelIndex = 0;
		// Labels follow the option's declared value order. For example, declared [S, M, L] with
		// only M and L available and no L in stock gives "M" and "L (sold-out text)" at positions
		// 0 and 1.
		while (valueIndex < allValues.size()) {
			String value = ((String) allValues.get(valueIndex));
			if (values.contains(value)) {
				labels[labelIndex] = value;
				if (!ProductVariantModel.hasInStock(((List) productsByValue.get(value)))) {
					labels[labelIndex] = StringFormatUtil.formatStrLocaleSafe("%s (%s)", labels[labelIndex], this.context.getString(R.string.shopping_viewer_checkout_sold_out_label));
				}

				if ((selectedValue != null) && selectedValue.equals(value)) {
					selectedIndex = labelIndex;
				}

				((SparseArray) this.selectedSparse.get(optionIndex)).put(labelIndex, value);
				labelIndex++;
			}

			valueIndex++;
		}

		// A choice that is no longer offered is dropped, which also widens availableProducts for
		// rows built after this one.
		if (selectedIndex == -1) {
			this.selectedValues.set(optionIndex, null);
		}

		// An error flag from the previous build carries over only while nothing is selected; on
		// the first build visibleProducts is empty, so it is false.
		boolean showSelectionError = (selectedIndex == -1) && !this.visibleProducts.isEmpty() && ((OptionRowModel) this.visibleProducts.get(optionIndex)).showSelectionError;
		return new OptionRowModel(optionIndex, name, labels, selectedIndex, optionIndex == this.options.size() - 1, showSelectionError);
	}

	private static boolean isThumbnailMode(ProductVariantModel model) {
		// Thumbnail mode depends only on the first option's display type; with no options it is
		// off.
		if ((!model.options.isEmpty()) && (((VariantOption) model.options.get(0)).displayType.equals(VariantDisplayType.THUMBNAIL))) {
			return true;
		}

		return false;
	}

	private void buildThumbnails() {
		if (this.options.isEmpty() || !ProductVariantModel.isThumbnailMode(this)) {
			return;
		}

		if (((VariantOption) this.options.get(0)).displayType != VariantDisplayType.THUMBNAIL) {
			return;
		}

		List values = ((VariantOption) this.options.get(0)).getValues();
		this.thumbnailUrls = new String[values.size()];
		this.thumbnailCounts = new int[values.size()];

		for (int i = 0; i < values.size(); i++) {
			String key = (String) values.get(i);
			List products = (List) ((Map) optionMaps.get(0)).get(key);
			Preconditions.checkNotNull(products);
			PhotoUrls photoUrls = null;
			int total = 0;
			// stop at the first variant that has an image once some stock has been counted
			for (int p = 0; (photoUrls == null || total == 0) && p < products.size(); p++) {
				Product product = (Product) products.get(p);
				Preconditions.checkNotNull(product);
				if (photoUrls == null) {
					photoUrls = product.getMainImage();
				}
				ProductCheckoutProperties checkoutProperties = product.checkoutProperties;
				Preconditions.checkNotNull(checkoutProperties);
				// The total covers only the variants scanned: counts 3 then 5, where the first
				// already has an image, give 3.
				total += checkoutProperties.inventoryCount;
			}

			// A value with no variants never enters the loop, so it keeps a null url and count 0
			// and is hidden from the strip.
			String url = photoUrls != null ? photoUrls.getRectangularUrl() : null;
			this.thumbnailUrls[i] = url;
			this.thumbnailCounts[i] = total;
		}
	}

	private static void selectFirstInStock(ProductVariantModel model) {
		// Walks the variants matching every choice and stops at the first in stock. If none is in
		// stock, the last one visited stays selected, and which one that is follows HashSet order.
		// An empty set leaves the previous selectedProduct in place.
		Iterator iterator = ProductVariantModel.availableProducts(model, -1).iterator();
		while (iterator.hasNext()) {
			model.selectedProduct = ((Product) iterator.next());
			Preconditions.checkNotNull(model.selectedProduct);
			if (model.selectedProduct.isInStock()) {
				break;
			}
		}

		// The adapter is told of the result every time, even when the product did not change.
		model.listener.setProduct(model.selectedProduct, true);
	}
}
