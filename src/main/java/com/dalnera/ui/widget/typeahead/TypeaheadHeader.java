package com.dalnera.ui.widget.typeahead;

public class TypeaheadHeader {
}
