/*
 * Parses the product-details JSON field by field. The product goes through ProductSummary, and the
 * related and customer post sections are filled into their SectionContent, with each media passed
 * through MediaCache. The variants object fills the selector's products and options. The sections
 * and the selector are created empty up front, so a response without those fields leaves empty
 * lists rather than nulls, which the fragment's options.isEmpty() check relies on. Unknown fields
 * go to the base class.
 */
package app.ui;

import com.dalnera.model.shopping.Product;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The backend's answer for a product page: the product, and the posts related to it and its posts by customers, each with whether there are more.
public final class ProductDetailsResponse extends ApiResponse {
    public Product product;
    public final SectionContent relatedPosts = new SectionContent();
    public final SectionContent customerPosts = new SectionContent();
    public final ProductSelector selector = new ProductSelector();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("product".equals(fieldName)) {
            // Only the parsed Product is kept, not its ProductSummary wrapper.
            this.product = ProductSummary.parseFromJson(jsonParser).data;
            return true;
        }
        if ("variants".equals(fieldName)) {
            parseVariants(jsonParser);
            return true;
        }
        if ("related_posts".equals(fieldName) || "user_generated_content".equals(fieldName)) {
            // One loop serves both sections, and the field name picks which SectionContent
            // receives the items.
            SectionContent section = "related_posts".equals(fieldName) ? this.relatedPosts : this.customerPosts;
            // The parser sits on the section's START_OBJECT; each pass reads a field name, then
            // nextToken moves onto its value.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String field = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("items".equals(field)) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // The section keeps whatever MediaCache.put returns for the parsed media.
                        section.items.add(MediaCache.instance.put(Media.parseFromJson(jsonParser)));
                    }
                } else if ("more_available".equals(field)) {
                    section.hasMore = jsonParser.getValueAsBoolean();
                } else {
                    // skipChildren jumps past an unknown object or array and does nothing for a
                    // scalar, so the loop resumes at the next field name.
                    jsonParser.skipChildren();
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    // The product's variants: the options that tell them apart, each with its values, and the variants themselves.
    private void parseVariants(JsonParser jsonParser) throws IOException {
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("products".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    this.selector.products.add(ProductSummary.parseFromJson(jsonParser).data);
                }
            } else if ("options".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    VariantOption option = new VariantOption();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("id".equals(key)) {
                            option.id = jsonParser.getValueAsString();
                        } else if ("name".equals(key)) {
                            option.name = jsonParser.getValueAsString();
                        } else if ("display_type".equals(key)) {
                            // Locale.US keeps the upper-casing independent of the device language;
                            // a value with no matching VariantDisplayType constant makes valueOf
                            // throw IllegalArgumentException and ends the parse.
                            option.displayType = VariantDisplayType.valueOf(jsonParser.getValueAsString().toUpperCase(java.util.Locale.US));
                        } else if ("values".equals(key)) {
                            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                option.values.add(jsonParser.getValueAsString());
                            }
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    // Options are added in response order, so an option's index in the selector
                    // matches its position in the JSON array.
                    this.selector.options.add(option);
                }
            } else {
                jsonParser.skipChildren();
            }
        }
    }
}
