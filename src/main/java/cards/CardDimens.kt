/*
 * Holds the card corner radius, converted once from 12 dp to pixels.
 */
package cards

import app.helper.AppUtils

object CardDimens {
  val cornerRadius = AppUtils.dp2px(12f)
  private val dividMargin = cornerRadius / 2
}
