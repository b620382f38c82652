package com.dalnera.model.shopping;

/** Product. */
public class Product {
}
