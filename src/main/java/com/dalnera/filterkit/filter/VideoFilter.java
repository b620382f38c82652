package com.dalnera.filterkit.filter;

public class VideoFilter {
}
