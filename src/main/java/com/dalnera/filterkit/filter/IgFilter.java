package com.dalnera.filterkit.filter;

// A photo or video filter that the editor applies.
public interface IgFilter {
}
