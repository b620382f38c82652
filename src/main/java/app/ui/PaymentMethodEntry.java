package app.ui;

/** One of a billing account's payment methods. */
public final class PaymentMethodEntry {
    public CreditCard card;
}
