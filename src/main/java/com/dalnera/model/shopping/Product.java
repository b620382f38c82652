/*
 * Models a shopping product and carries part of it in parcels. The no-argument constructor sets
 * data to the product itself; the one-argument constructor keeps any object as data and, when that
 * object is a Product, copies its fields into new containers. Getters read the fields directly,
 * and isOnSale compares the two price strings. Parceling writes identity, names, prices, flags, I,
 * variant values and media type. externalUrl, N, review status, checkout properties, images and
 * the variant map are not written and come back empty or null.
 */
package com.dalnera.model.shopping;

import app.ui.PhotoUrls;
import app.ui.TagReviewStatus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.MediaType;

/** A product tagged in posts: name, merchant, prices, stock, checkout, images and variant values. */
public class Product implements Parcelable {
    public String id;
    public String name;
    public String merchantName;
    public String description;
    public String currentPrice;
    public String fullPrice;
    public String externalUrl;
    /**
     * Defaults to true, so a product built without stock data counts as in stock.
     */
    public boolean inStock = true;
    public boolean checkoutEnabled;
    public String I;
    public Object N;
    public TagReviewStatus reviewStatus;
    public ProductCheckoutProperties checkoutProperties;
    public Object mainImage;
    public Object image;
    public final List<Object> images = new ArrayList<>();
    public List<String> variantValues = new ArrayList<>();
    public final Map<String, String> variantValuesByOption = new HashMap<>();
    public MediaType mediaType = MediaType.PHOTO;
    /**
     * The object this product was built from; the no-argument constructor, and so the creator,
     * make it the product itself.
     */
    public final Object data;

    public Product() {
        this.data = this;
    }

    public Product(Object data) {
        this.data = data;
        // Any object other than a Product leaves the fields at their defaults and is only kept as
        // data.
        if (data instanceof Product) {
            Product source = (Product) data;
            this.id = source.id;
            this.name = source.name;
            this.merchantName = source.merchantName;
            this.description = source.description;
            this.currentPrice = source.currentPrice;
            this.fullPrice = source.fullPrice;
            this.externalUrl = source.externalUrl;
            this.inStock = source.inStock;
            this.checkoutEnabled = source.checkoutEnabled;
            this.I = source.I;
            this.N = source.N;
            this.reviewStatus = source.reviewStatus;
            this.checkoutProperties = source.checkoutProperties;
            this.mainImage = source.mainImage;
            this.image = source.image;
            // New lists and a new map hold the same elements, so adding or removing entries on the
            // copy leaves the source's containers unchanged; the elements themselves are shared.
            this.images.addAll(source.images);
            this.variantValues = new ArrayList<>(source.variantValues);
            this.variantValuesByOption.putAll(source.variantValuesByOption);
            this.mediaType = source.mediaType;
        }
    }

    public String getId() {
        return this.id;
    }

    public String getFormattedPrice() {
        return this.currentPrice;
    }

    public CharSequence getCurrentPrice() {
        // Same as getFormattedPrice: the raw currentPrice text, with no formatting applied.
        return this.currentPrice;
    }

    public boolean isOnSale() {
        // True only when both prices exist and differ as text: "20" and "15" give true, while
        // equal texts or a missing full price give false.
        return this.fullPrice != null && this.currentPrice != null && !this.fullPrice.equals(this.currentPrice);
    }

    public boolean isInStock() {
        return this.inStock;
    }

    public boolean isCheckoutEnabled() {
        return this.checkoutEnabled;
    }

    public String getVariantValue(String optionId) {
        return this.variantValuesByOption.get(optionId);
    }

    @SuppressWarnings("unchecked")
    public <T> T getMainImage() {
        // The caller picks T; a wrong choice fails with ClassCastException where the result is
        // assigned.
        return (T) this.mainImage;
    }

    public PhotoUrls getImage() {
        // A null image stays null; a value that is not a PhotoUrls makes the cast throw.
        return (PhotoUrls) this.image;
    }

    public List<Object> getImages() {
        return this.images;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            Product product = new Product();
            product.id = in.readString();
            product.name = in.readString();
            product.merchantName = in.readString();
            product.description = in.readString();
            product.currentPrice = in.readString();
            product.fullPrice = in.readString();
            product.inStock = in.readInt() != 0;
            product.checkoutEnabled = in.readInt() != 0;
            product.I = in.readString();
            // Fills the empty list that the constructor made.
            in.readStringList(product.variantValues);
            // The ordinal indexes MediaType's declaration order, so reading and writing must use
            // the same enum.
            product.mediaType = MediaType.values()[in.readInt()];
            return product;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.merchantName);
        out.writeString(this.description);
        out.writeString(this.currentPrice);
        out.writeString(this.fullPrice);
        out.writeInt(this.inStock ? 1 : 0);
        out.writeInt(this.checkoutEnabled ? 1 : 0);
        out.writeString(this.I);
        out.writeStringList(this.variantValues);
        out.writeInt(this.mediaType.ordinal());
    }
}
