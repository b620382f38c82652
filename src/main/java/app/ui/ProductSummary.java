package app.ui;

import com.dalnera.model.shopping.Product;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// One product of a product search page: the product's data as the backend sends it.
public final class ProductSummary {
    public final Product data = new Product();

    public static ProductSummary parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        ProductSummary summary = new ProductSummary();
        Product product = summary.data;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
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
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return summary;
    }
}
