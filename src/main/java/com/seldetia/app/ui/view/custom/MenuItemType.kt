package com.seldetia.app.ui.view.custom

/**
 * What a CommonMenuItem shows on its right side; value is the menu type attribute's value.
 */
enum class MenuItemType(val value: Int) {
    NONE(0), TEXT(1), IMAGE(2), COLOR(3), LEVEL(4), CHECKBOX(5)
}
