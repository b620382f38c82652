package app.ui;

// Where a sponsored item's link leads, as AdLinkOpener tells them apart; the names are the destination strings the backend sends.
public enum AdDestinationType {
    AD_DESTINATION_WEB,
    AD_DESTINATION_APP_STORE,
    AD_DESTINATION_MAP,
    AD_DESTINATION_PHONE
}
