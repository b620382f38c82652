/*
 * Parses a promotion's JSON into this holder with a small streaming reader. readFields walks one
 * object's fields and hands each one to a FieldReader lambda, which either assigns the value and
 * returns true or returns false to have it skipped. parseFromJson nests readFields calls for the
 * sub-objects and for the payment-method array, so parser position matters: a call that starts on
 * an object ends on that object's END_OBJECT. Fields that are absent or null in the JSON keep
 * their Java defaults of null, zero or false.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A promotion's state, review, results, audience, budget and billing, as the backend gives them. */
public final class PromotionInfo {
    public PromotionStatus status;
    public ReviewStatus reviewStatus;
    public String timeRemaining;
    public Results results;
    public PromotionObjective objective;
    public CallToAction callToAction;
    public String ownerId;
    public String boostId;
    public String appealId;
    public Location location;
    public String subtitle;
    public Named audience;
    public Page page;
    public String budget;
    public String duration;
    public String spend;
    public Billing billing;
    public LinkedText reviewMessage;
    public boolean promoted;

    /**
     * The counts stay 0 when the results object lacks them.
     */
    public static final class Results {
        public int clicks;
        public int reach;
    }

    public static final class Link {
        public String url;

        public String getUrl() {
            return this.url;
        }
    }

    public static final class CallToAction {
        public Link link;

        public Link getLink() {
            return this.link;
        }
    }

    public static final class Named {
        public String name;
    }

    public static final class Location {
        public String name;
        public Named placement;
    }

    public static final class Page {
        public Named profile;
    }

    public static final class Billing {
        public BillingAccount account;
    }

    public static final class BillingAccount {
        public List<PaymentMethodEntry> paymentMethods;
    }

    public PromotionStatus getStatus() {
        return this.status;
    }

    public ReviewStatus getReviewStatus() {
        return this.reviewStatus;
    }

    public CharSequence getTimeRemaining() {
        return this.timeRemaining;
    }

    public Results getResults() {
        return this.results;
    }

    public PromotionObjective getObjective() {
        return this.objective;
    }

    public CallToAction getCallToAction() {
        return this.callToAction;
    }

    /** Reads each field of the object the parser stands on; fields the reader doesn't take are skipped. */
    public interface FieldReader {
        boolean read(String name, JsonParser parser) throws IOException;
    }

    public static void readFields(JsonParser parser, FieldReader reader) throws IOException {
        // Anything other than an object is skipped. For an array start this jumps to its end; for
        // a scalar it leaves the parser where it is.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return;
        }
        // Each pass reads one field: first the name token, then the value. For example,
        // {"spend":"5"} gives the name spend and the value "5", and the END_OBJECT that follows
        // ends the loop.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String name = parser.getCurrentName();
            parser.nextToken();
            // A null value never reaches the reader, so its member keeps its default. A field the
            // reader declines is skipped whole, including any nested content.
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL || !reader.read(name, parser)) {
                parser.skipChildren();
            }
        }
    }

    /**
     * The text is uppercased with a fixed locale so enum names match on any device locale; for
     * example, "active" becomes ACTIVE.
     */
    private static String upper(JsonParser parser) throws IOException {
        return parser.getText().toUpperCase(Locale.US);
    }

    public static PromotionInfo parseFromJson(JsonParser parser) throws IOException {
        final PromotionInfo info = new PromotionInfo();
        readFields(parser, (name, p) -> {
            switch (name) {
                // A text with no matching constant makes valueOf throw IllegalArgumentException,
                // which ends the parse.
                case "status": info.status = PromotionStatus.valueOf(upper(p)); return true;
                case "review_status": info.reviewStatus = ReviewStatus.valueOf(upper(p)); return true;
                case "objective": info.objective = PromotionObjective.valueOf(upper(p)); return true;
                case "time_remaining": info.timeRemaining = p.getText(); return true;
                case "owner_id": info.ownerId = p.getText(); return true;
                case "boost_id": info.boostId = p.getText(); return true;
                case "appeal_id": info.appealId = p.getText(); return true;
                case "subtitle": info.subtitle = p.getText(); return true;
                case "budget": info.budget = p.getText(); return true;
                case "duration": info.duration = p.getText(); return true;
                case "spend": info.spend = p.getText(); return true;
                // getBooleanValue needs a JSON true or false token; a string value here throws.
                case "promoted": info.promoted = p.getBooleanValue(); return true;
                case "audience":
                    info.audience = new Named();
                    // This returns true only for a non-null name text, so any other field of the
                    // audience is skipped. An empty object still leaves an audience with a null
                    // name.
                    readFields(p, (n, q) -> "name".equals(n) && (info.audience.name = q.getText()) != null);
                    return true;
                case "results":
                    info.results = new Results();
                    readFields(p, (n, q) -> {
                        if ("clicks".equals(n)) {
                            info.results.clicks = q.getIntValue();
                        } else if ("reach".equals(n)) {
                            info.results.reach = q.getIntValue();
                        }
                        // Only clicks and reach are taken, and both are read as ints.
                        return "clicks".equals(n) || "reach".equals(n);
                    });
                    return true;
                case "call_to_action":
                    info.callToAction = new CallToAction();
                    // The link is created up front, so a call_to_action object always has a link,
                    // though its url may stay null.
                    info.callToAction.link = new Link();
                    readFields(p, (n, q) -> "url".equals(n) && (info.callToAction.link.url = q.getText()) != null);
                    return true;
                case "billing":
                    info.billing = new Billing();
                    info.billing.account = new BillingAccount();
                    // The list starts empty, so a billing object without payment_methods still
                    // gives an empty list rather than null.
                    info.billing.account.paymentMethods = new ArrayList<PaymentMethodEntry>();
                    readFields(p, (n, q) -> {
                        // payment_methods must be an array; otherwise returning false lets
                        // readFields skip it.
                        if (!"payment_methods".equals(n) || q.getCurrentToken() != JsonToken.START_ARRAY) {
                            return false;
                        }
                        // Each nextToken moves to the next element. readFields on an object
                        // element ends on its END_OBJECT, so the next nextToken moves past that
                        // element.
                        while (q.nextToken() != JsonToken.END_ARRAY) {
                            PaymentMethodEntry entry = new PaymentMethodEntry();
                            entry.card = new CreditCard();
                            readFields(q, (c, r) -> {
                                switch (c) {
                                    case "card_name": entry.card.cardName = r.getText(); return true;
                                    case "card_number": entry.card.cardNumber = r.getText(); return true;
                                    case "expiry_month": entry.card.expiryMonth = r.getText(); return true;
                                    case "expiry_year": entry.card.expiryYear = r.getText(); return true;
                                    case "paypal_account": entry.card.paypalAccount = r.getText(); return true;
                                    default: return false;
                                }
                            });
                            // Every element adds an entry, even one that is not an object; such an
                            // element is skipped and its card fields stay null.
                            info.billing.account.paymentMethods.add(entry);
                        }
                        // This returns true because the array has already been read through its
                        // END_ARRAY.
                        return true;
                    });
                    return true;
                case "review_message":
                    info.reviewMessage = new LinkedText();
                    readFields(p, (n, q) -> "text".equals(n) && (info.reviewMessage.text = q.getText()) != null);
                    return true;
                default:
                    // Unknown top-level fields return false and are skipped.
                    return false;
            }
        });
        return info;
    }
}
