package com.dalnera.filterkit.filter;

// SKELETON
public class IgFilterGroup {
}
