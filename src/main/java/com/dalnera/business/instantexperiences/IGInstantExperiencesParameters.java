package com.dalnera.business.instantexperiences;

// What an instant experience was opened with: the page's address and the business it belongs to.
public final class IGInstantExperiencesParameters {
    public final String url;
    public final String businessId;

    public IGInstantExperiencesParameters(String url, String businessId) {
        this.url = url;
        this.businessId = businessId;
    }
}
