/*
 * Gathers ids of channel and plugin rows visible in a RecyclerView and sends them as one analytics
 * event. A scroll listener fills two id sets, and report() joins each set into a comma-separated
 * string, empties it and sends both with a group id. The enabled flag links the two: it limits
 * scroll-time collection to one pass until report(force = true) turns it back on.
 */
package app.island2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsFacade
import app.base.AppContext
import com.seldetia.app.island.ui.adapter.IslandEntryAdapter

class IslandExposureTracker(context: Context) {
	private val channelIds: HashSet<Long> = HashSet()
	private val gadgetIds: HashSet<Long> = HashSet()
	/**
	 * Gates collection in onScrolled only; collection when scrolling goes idle ignores it.
	 */
	private var enabled = true

	private fun getVisibleRange(manager: LinearLayoutManager): IntArray {
		return intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
	}

	private fun joinIds(ids: HashSet<Long>): String {
		if (ids.size == 0) return ""
		val sb = StringBuilder()
		val size = ids.size
		for (i in 0 until size) {
			val id = ids.elementAt(i)
			print(id)
			sb.append(ids.elementAt(i))
			if (i != ids.size - 1) {
				sb.append(",")
			}
		}

		ids.clear()
		return sb.toString()
	}

	private fun reportVisibleItems(recyclerView: RecyclerView?, adapter: IslandEntryAdapter): Boolean {
		if (recyclerView == null || recyclerView.visibility != View.VISIBLE ||
			!recyclerView.isShown || !recyclerView.getGlobalVisibleRect(Rect())) {
			return false
		}
		try {
			val lm = if (recyclerView.layoutManager is LinearLayoutManager) {
				recyclerView.layoutManager as LinearLayoutManager
			} else return false

			val range = getVisibleRange(lm)
			if (range.size < 2) return false
			// Drops the last three visible positions: first 0, last 10 scans 0..7, while first 2,
			// last 5 gives 2..2 and returns false.
			range[1] -= 3
			if (range[1] <= range[0]) {
				return false
			}
			for (index in range[0]..range[1]) {
				val item = adapter.getItem(index)
				if (item.isChannel) {
					channelIds.add(item.channel.id)
				} else if (item.isPlugin) {
					gadgetIds.add(item.plugin.gadgetId)
				}
			}
		} catch (ignored: Exception) {
			ignored.printStackTrace()
		}
		// Returns true once the view and range checks pass, even if reading an item threw.
		return true
	}

	fun attachScrollListener(recyclerView: RecyclerView?, adapter: IslandEntryAdapter?) {
		if (recyclerView == null || adapter == null) return
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(
				recyclerView: RecyclerView,
				newState: Int,
			) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					reportVisibleItems(recyclerView, adapter)
				}
			}

			override fun onScrolled(
				recyclerView: RecyclerView,
				dx: Int,
				dy: Int,
			) {
				super.onScrolled(recyclerView, dx, dy)
				// After one successful pass, scroll events stop collecting until report(force =
				// true).
				if (enabled && reportVisibleItems(recyclerView, adapter)) {
					enabled = false
				}
			}
		})
	}

	fun reset() {
		// Only drops the shared reference; this object keeps its ids and attached listeners, and
		// the next getInstance builds a new one.
		instance = null
	}

	fun report(groupId: Long, force: Boolean) {
		if (force) enabled = true

		// With nothing collected no event is sent, though force has already re-enabled collection.
		if (channelIds.size == 0 && gadgetIds.size == 0) {
			return
		}

		AnalyticsFacade.trackEventWithParams(AppContext.context,"channel_list_display", mapOf(
			"groupId" to groupId,			// 群组 ID
			"channelId" to joinIds(channelIds),
			"gadgetId" to joinIds(gadgetIds)
		))
	}

	companion object {
		@Volatile
		private var instance: IslandExposureTracker? = null

		fun getInstance(context: Context): IslandExposureTracker {
			return instance ?: synchronized(this) {
				instance ?: IslandExposureTracker(context).also {
					instance = it
				}
			}
		}
	}
}
