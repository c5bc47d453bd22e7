/*
 * Double extensions that divide or multiply through BigDecimal built from each value's string
 * form, then round to a scale that defaults to 2.
 */
package app.helper

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 通用数字运算工具类
 */
object DecimalMath {
    /**
     * 精确除法
     */
    @JvmStatic
    fun Double.divide2(divisor: Double, scale: Int = 2, roundingMode: RoundingMode = RoundingMode.HALF_UP): Double {
        // With the default HALF_UP, 10.0.divide2(3.0) gives 3.33. A zero divisor throws
        // ArithmeticException.
        return BigDecimal(toString()).divide(BigDecimal(divisor.toString()), scale, roundingMode)
            .toDouble()
    }
    /**
     * 精确乘法
     */
    @JvmStatic
    fun Double.multiply2(multiplicand: Double, scale: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): Double {
        // The default DOWN truncates, so 0.12345.multiply2(100.0) gives 12.34.
        return BigDecimal(toString()).multiply(BigDecimal(multiplicand.toString()))
            .setScale(scale,  roundingMode).toDouble()
    }
}
