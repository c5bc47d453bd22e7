package com.seldetia.app.ui.countrycode.enums;

/** The language the country names are shown in. */
public enum Language {
    SIMPLIFIED_CHINESE,
    ENGLISH
}
