package com.dalnera.model.shopping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.MediaType;

/** A product tagged in posts: name, merchant, prices, stock, checkout, images and variant values. */
public class Product {
    public String id;
    public String name;
    public String merchantName;
    public String description;
    public String currentPrice;
    public String fullPrice;
    public boolean inStock = true;
    public boolean checkoutEnabled;
    public String I;
    public Object N;
    public Object reviewStatus;
    public Object checkoutProperties;
    public Object mainImage;
    public Object image;
    public final List<Object> images = new ArrayList<>();
    public List<String> variantValues = new ArrayList<>();
    public final Map<String, String> variantValuesByOption = new HashMap<>();
    public MediaType mediaType = MediaType.PHOTO;
    public final Object data;

    public Product() {
        this.data = this;
    }

    public Product(Object data) {
        this.data = data;
        if (data instanceof Product) {
            Product source = (Product) data;
            this.id = source.id;
            this.name = source.name;
            this.merchantName = source.merchantName;
            this.description = source.description;
            this.currentPrice = source.currentPrice;
            this.fullPrice = source.fullPrice;
            this.inStock = source.inStock;
            this.checkoutEnabled = source.checkoutEnabled;
            this.I = source.I;
            this.N = source.N;
            this.reviewStatus = source.reviewStatus;
            this.checkoutProperties = source.checkoutProperties;
            this.mainImage = source.mainImage;
            this.image = source.image;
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
        return this.currentPrice;
    }

    public boolean isOnSale() {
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
        return (T) this.mainImage;
    }

    @SuppressWarnings("unchecked")
    public <T> T getImage() {
        return (T) this.image;
    }

    public List<Object> getImages() {
        return this.images;
    }

    public MediaType nL() {
        return this.mediaType;
    }
}
