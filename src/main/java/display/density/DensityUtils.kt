/*
 * Converts dp to pixels using the system density, rounding half up: 10 dp at 2.75 gives 28.
 */
package display.density

import android.content.res.Resources

object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return ((dp * density) + 0.5f).toInt()
    }
}
