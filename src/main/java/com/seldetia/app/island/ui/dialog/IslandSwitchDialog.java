/*
 * Declares an empty class used as the target of IslandSwitchDialog_ViewBinding.
 */
package com.seldetia.app.island.ui.dialog;

public class IslandSwitchDialog {
}
