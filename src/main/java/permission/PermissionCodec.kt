/*
 * Merges the values of the checked options into one flag set and formats that set as a permission
 * string.
 */
package permission

import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.data.entity.bot.QueryPermissionEntity

object PermissionCodec {

    fun toPermissionString(checkedOptions: List<QueryPermissionEntity>?): String {
        // A null list gives an empty string, while an empty list still goes through the flag path
        // below.
        if (checkedOptions == null) return ""

        var islandPermission: Long = PermissionUtils.parsePermission("")

        checkedOptions.forEach { option ->
            if (option.checked) {
                islandPermission = PermissionUtils.addFlag(islandPermission, option.value)
            }
        }

        // When no flag ends up set, a fixed string is returned instead of the formatted zero
        // value.
        if (islandPermission == 0L) {
            return "100000"
        }

        return PermissionUtils.formatPermission(islandPermission)
    }
}
