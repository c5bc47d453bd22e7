/*
 * Declares an empty class used as the target of NewerGuideDialog_ViewBinding.
 */
package com.seldetia.app.island.ui.dialog;

public class NewerGuideDialog {
}
