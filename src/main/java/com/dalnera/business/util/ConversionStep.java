package com.dalnera.business.util;

// The steps of the business conversion flow that its screens test for.
public enum ConversionStep {
    PAGES_LOADER,
    CREATE_PAGE
}
