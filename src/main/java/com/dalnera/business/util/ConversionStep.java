package com.dalnera.business.util;

// The steps of the business conversion flow, each shown by its screen: the intro, the page to import, a new page,
// the contact review; the pages loader checks for pages before the flow goes on.
public enum ConversionStep {
    PAGES_LOADER,
    CREATE_PAGE,
    INTRO,
    PAGE_SELECTION,
    CONTACT_REVIEW
}
