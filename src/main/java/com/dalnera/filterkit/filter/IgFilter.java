package com.dalnera.filterkit.filter;

// A photo or video filter that an editor tool can select.
public interface IgFilter {
}
