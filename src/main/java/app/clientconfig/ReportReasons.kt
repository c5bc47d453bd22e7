/*
 * Provides two fixed catalogs of report reasons, each entry pairing a numeric code with its
 * display text.
 */
package app.clientconfig

/**
 * ReportReasons(举报原因)
 */
object ReportReasons {
    class ReportReason(private val code: Int, val description: String) {
        fun getCode(): Int = code
    }

    /**
     * Exposed as a mutable static field, so callers can edit or replace the list; primary codes
     * run 1 to 8, plus 100 for other issues.
     */
    @JvmField
    var primaryReasons: MutableList<ReportReason> =
        mutableListOf<ReportReason>().apply {
            add(ReportReason(1, "垃圾广告"))
            add(ReportReason(2, "攻击谩骂"))
            add(ReportReason(3, "RMT（现实金钱交易）"))
            add(ReportReason(4, "诈骗交易"))
            add(ReportReason(5, "进群偷东西"))
            add(ReportReason(6, "放错分区"))
            add(ReportReason(7, "（占位）"))
            add(ReportReason(8, "村民"))
            add(ReportReason(100, "其他问题"))
        }

    /**
     * Secondary codes sit in the 1000 range, with 1100 for other issues.
     */
    @JvmField
    var secondaryReasons: MutableList<ReportReason> =
        mutableListOf<ReportReason>().apply {
            add(ReportReason(1001, "广告骚扰"))
            add(ReportReason(1002, "攻击谩骂"))
            add(ReportReason(1003, "政治敏感"))
            add(ReportReason(1004, "暴力涉恐"))
            add(ReportReason(1100, "其他问题"))
        }
}
