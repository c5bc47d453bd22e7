package com.seldetia.app.ui.xpopup.enums;

/**
 * Where an attached popup sits relative to its anchor view.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
