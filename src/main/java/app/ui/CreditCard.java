package app.ui;

/** The card (or PayPal account) that pays for a promotion. */
public final class CreditCard {
    public String cardName;
    public String cardNumber;
    public String expiryMonth;
    public String expiryYear;
    public String paypalAccount;
}
