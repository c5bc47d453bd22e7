package app.helper

import app.helper.DecimalMath.divide2
import app.helper.DecimalMath.multiply2
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 通用数字格式化工具类
 */
class NumberFormatUtil {
    companion object {
        /**
         * 格式化，最多保留两位小数（向下取整）
         */
        fun formatTrimmed(number: Double): String {
            // Keeps at most two decimals and drops trailing zeros: 2.50 gives "2.5", 3.0 gives
            // "3". FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.231 gives
            // "-1.24".
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            return df.format(number)
        }

        
        /**
         * 金额分转元
         * @param value 分单位的金额
         * @return 元单位的金额
         */
        fun fenToYuan(value: Double): Double {
            // Zero is returned as is. Other values are divided with HALF_UP at two decimals:
            // 12345.0 gives 123.45.
            return if (value == 0.0) value else value.divide2(100.0)
        }
        
        /**
         * 金额分转元并格式化为文本
         * @param value 分单位的金额
         * @return 格式化后的元单位金额文本
         */
        fun fenToYuanText(value: Double?): String {
            if (value == null) return ""
            // Null gives an empty string. 199.0 gives 1.99, which shows as "1.99", and 150.0 shows
            // as "1.5".
            return formatTrimmed(value.divide2(100.0))
        }
        
        /**
         * 数值除以1000后格式化为文本
         * @param value 原始数值
         * @return 格式化后的文本，0 时为 "0"
         */
        fun formatPermille(value: Double?): String {
            if (value == null) return ""
            // 1500.0 gives "1.5", and 1234.0 gives "1.23".
            return if (value == 0.0) "0" else formatTrimmed(value.divide2(1000.0))
        }
        
        /**
         * 格式化两位小数，转 万为单位
         * @param value 原始值
         * @param formatPattern 格式字符串
         * @return 格式化后的字符串
         */
        fun formatWanUnit(value: Double, formatPattern: String = "%.2f"): String {
            // Zero skips the division. 123456.0 / 10000 floors to 12.34, which shows as "12.34".
            return if (value == 0.0) {
                String.format(formatPattern, value)
            } else {
                String.format(
                    "%.2f",
                    value.divide2(divisor = 10000.0, roundingMode = RoundingMode.FLOOR)
                )
            }
        }


        
        /**
         * 通用的数字格式化方法，可指定不同的格式字符串
         * @param value 需要格式化的数值
         * @param formatPattern 格式字符串，如 "%.2f", "%.1f", "%02d" 等
         * @return 格式化后的字符串
         */
        fun formatDouble(value: Double, formatPattern: String = "%.2f"): String {
            return String.format(formatPattern, value)
        }

        /**
         * 带单位的数字格式化方法，先除以100，按需把大于等于10000的数值转换为"万"单位
         * @param value 需要格式化的数值
         * @param formatPattern 格式字符串
         * @param autoWanUnit 是否自动将大于等于10000的数值转换为"万"单位
         * @return 格式化后的字符串，可能包含"W"单位
         */
        fun formatWithWanSuffix(
            value: Double, formatPattern: String = "%.2f", autoWanUnit: Boolean = true
        ): String {
            // The value is divided by 100 first, so the 10000 threshold applies to that result.
            // 123456700.0 becomes 1234567.00, then 123.4567, which shows as "123.46W". 50000.0
            // shows as "500.00".
            if (value == 0.0) return String.format(formatPattern, value)

            val num = value.divide2(divisor = 100.0)

            return if (autoWanUnit && num >= 10000) {
                val wanNum = num.divide2(divisor = 10000.0)
                String.format("%.2f", wanNum) + "W"
            } else {
                String.format(formatPattern, num)
            }
        }

        /**
         * 乘以100，保留两位小数并向下取整
         * @param value 原始数值
         * @return 乘以100后的数值
         */
        fun roundDownCents(value: Double): Double {
            // DOWN truncates toward zero after multiplying: 0.12345 gives 12.34.
            return value.multiply2(100.0)
        }
        /**
         * 除以10，保留两位小数
         * @param value 原始数值
         * @return 除以10后的数值
         */
        fun divideByTen(value: Double): Double {
            // HALF_UP at two decimals: 1.235 gives 0.12, and 1.25 gives 0.13.
            return value.divide2(10.0)
        }

        /**
         * 乘以100，保留两位小数并向下取整
         */
        fun truncateToCents(value: Double): Double {
            return value.multiply2(100.0)
        }
    }
}
