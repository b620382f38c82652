/*
 * Turns one product JSON object into the Product held in data, reading known fields through a
 * switch and skipping the rest, with parsePhoto reading the nested image objects. The parser must
 * sit on the object's START_OBJECT; anything else is skipped and yields null.
 * ProductDetailsResponse uses it both for the page's product and for each variant, so every
 * product field the details page shows comes from here.
 */
package app.ui;

import com.dalnera.model.shopping.Product;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// One product of a product search page: the product's data as the backend sends it.
public final class ProductSummary {
    public final Product data = new Product();

    public static ProductSummary parseFromJson(JsonParser jsonParser) throws IOException {
        // For example, a JSON null or a string where an object was expected is stepped over, and
        // the caller receives null instead of a summary.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        ProductSummary summary = new ProductSummary();
        Product product = summary.data;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A null value is skipped before the switch, so the field keeps its default; a null
            // review_status, for instance, never reaches toUpperCase.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "id":
                    product.id = jsonParser.getValueAsString();
                    break;
                case "name":
                    product.name = jsonParser.getValueAsString();
                    break;
                case "merchant_name":
                    product.merchantName = jsonParser.getValueAsString();
                    break;
                case "description":
                    product.description = jsonParser.getValueAsString();
                    break;
                case "current_price":
                    product.currentPrice = jsonParser.getValueAsString();
                    break;
                case "full_price":
                    product.fullPrice = jsonParser.getValueAsString();
                    break;
                case "review_status":
                    // Upper-cased with Locale.US to match the enum constants whatever the device
                    // language; an unknown status makes valueOf throw.
                    product.reviewStatus = TagReviewStatus.valueOf(jsonParser.getValueAsString().toUpperCase(java.util.Locale.US));
                    break;
                case "in_stock":
                    product.inStock = jsonParser.getValueAsBoolean();
                    break;
                case "variant_values":
                    // The product's value of each option of its variants, by option id.
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String optionId = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        // Each value goes both into the map under its option id and onto the list
                        // in response order: {color: red, size: M} gives the map color to red,
                        // size to M and the list [red, M].
                        product.variantValuesByOption.put(optionId, jsonParser.getValueAsString());
                        product.variantValues.add(jsonParser.getValueAsString());
                    }
                    break;
                case "checkout_properties":
                    // Any checkout_properties object creates the holder, even one without
                    // inventory_count, which then keeps its default.
                    product.checkoutProperties = new com.dalnera.model.shopping.ProductCheckoutProperties();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("inventory_count".equals(key)) {
                            product.checkoutProperties.inventoryCount = jsonParser.getIntValue();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    break;
                case "external_url":
                    product.externalUrl = jsonParser.getValueAsString();
                    break;
                case "main_image":
                    product.mainImage = parsePhoto(jsonParser);
                    // image and mainImage refer to the same PhotoUrls object.
                    product.image = product.mainImage;
                    break;
                case "images":
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Each array element goes through parsePhoto, which expects the parser to
                        // be on that element's START_OBJECT.
                        product.images.add(parsePhoto(jsonParser));
                    }
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return summary;
    }

    // A product's or a post's photo: its sizes, each a url with a width and a height.
    static PhotoUrls parsePhoto(JsonParser jsonParser) throws IOException {
        // The list is created before reading, so a photo without candidates has an empty list
        // rather than null.
        PhotoUrls photo = new PhotoUrls();
        photo.images = new java.util.ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // Only candidates is read; every other field of the photo object is skipped whole.
            if (!"candidates".equals(field)) {
                jsonParser.skipChildren();
                continue;
            }
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                ImageCandidate candidate = new ImageCandidate();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("url".equals(key)) {
                        candidate.url = jsonParser.getValueAsString();
                    } else if ("width".equals(key)) {
                        // A candidate missing width or height keeps 0 for it, and candidates are
                        // added in response order.
                        candidate.width = jsonParser.getIntValue();
                    } else if ("height".equals(key)) {
                        candidate.height = jsonParser.getIntValue();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                photo.images.add(candidate);
            }
        }
        return photo;
    }
}
