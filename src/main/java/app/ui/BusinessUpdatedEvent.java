package app.ui;

// Posted when the business profile's page, category or contact changed.
public final class BusinessUpdatedEvent implements Event {
}
