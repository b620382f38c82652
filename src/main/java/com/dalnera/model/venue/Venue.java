package com.dalnera.model.venue;

public class Venue {
}
