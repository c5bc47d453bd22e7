package channel

import com.seldetia.app.logic.AppConfigLogic
import java.util.Locale

/** The voice engine's channel name for a channel id: "vc_42", or "vc_dev_42" against the debug servers. */
object ChannelNameUtil {
    fun fromChannelId(channelId: Long): String =
        String.format(Locale.ROOT, if (AppConfigLogic.debugMode) "vc_dev_%d" else "vc_%d", channelId)
}
