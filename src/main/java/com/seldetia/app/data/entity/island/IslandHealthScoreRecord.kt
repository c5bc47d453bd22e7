/*
 * Holds one change to an island's health score and picks a single text that explains the change.
 */
package com.seldetia.app.data.entity.island

data class IslandHealthScoreRecord(
    val id: Long,
    val islandId: Long,
    val score: Double,
    val lastScore: Double,
    val scene: Int,
    val compType: Int,
    val relatedId: Long,
    val relatedUid: Long,
    val operationUid: Long,
    val serialNumber: String?,
    val createTime: Long,
    val sceneDesc: String?,
    val complaintDesc: String?,
    val operationNickName: String?,
    val difference: Double,
    val reason: String?
) {
    val complaintDescription: String
        get() {
            return when {
                // Prefers reason over complaintDesc, and skips a value that is null, empty or the
                // literal text "null". So a reason of "null" with a complaintDesc of "spam" gives
                // "spam", and both missing gives an empty string.
                !reason.isNullOrEmpty() && reason != "null" -> reason
                !complaintDesc.isNullOrEmpty() && complaintDesc != "null" -> complaintDesc
                else -> ""
            }
        }

    /**
     * Returns difference as stored, without recomputing it from score and lastScore.
     */
    val scoreChange: Double
        get() = difference

}
