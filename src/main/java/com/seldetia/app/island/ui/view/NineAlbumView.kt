package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.island.friends.detail.fragment.FriendCardEditPhotoWallFragment.PhotoItem
import com.seldetia.app.ui.view.divline.DivLineItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.chad.library.adapter.base.module.DraggableModule
import app.helper.ViewUtils
import image.ImageLoader

/**
 * Three-column grid of up to nine photos. In edit mode a placeholder item at the end acts as the
 * add entry.
 */
class NineAlbumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Callback used by this view to report deletions, photo clicks and add requests. */
    var mOperateListener: OperateListener? = null

    /** Edit anchor used to toggle when the wall can add or remove photos. */
    var mEdit = false
        set(value) {
            // Set first, because refreshAddButton reads mEdit to decide whether the placeholder
            // belongs.
            field = value
            albumAdapter.draggableModule.isDragEnabled = value
            albumAdapter.draggableModule.isDragOnLongPressEnabled = value
            refreshAddButton()
            // Full refresh, because convert lays out every cell differently depending on mEdit.
            albumAdapter.notifyDataSetChanged()
        }

    val data: MutableList<PhotoItem> = ArrayList()

    /** Adapter for rendering local and remote photo items. */
    private val albumAdapter = AlbumAdapter(data).apply {
        draggableModule.isDragEnabled = false
        draggableModule.toggleViewId = R.id.imgNineAlbum
        draggableModule.isDragOnLongPressEnabled = false
    }

    init {
        initAdapter(albumAdapter)
        initListeners()
        refreshAddButton()
    }

    private fun initAdapter(adapter: AlbumAdapter) {
        this.adapter = adapter
        layoutManager = GridLayoutManager(context, 3)

        val divLine = DivLineItemDecoration(
            ViewUtils.dpToPx(4f).toInt(), false
        ).also {
            it.setHeaderFooterCount(0, 0)
        }
        addItemDecoration(divLine)
        isNestedScrollingEnabled = false
    }

    private fun initListeners() {
        albumAdapter.addChildClickViewIds(R.id.imgNineAlbumClose)
        albumAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.imgNineAlbumClose) {
                // Removed before refreshAddButton so its count is already reduced. The add entry
                // comes back once the wall drops below nine. The listener gets the index the item
                // held before removal.
                albumAdapter.removeAt(position)
                refreshAddButton()
                mOperateListener?.onDelete(position)
            }
        }
        albumAdapter.setOnItemClickListener { _, view, position ->
            if (albumAdapter.data[position].isPlaceholder) {
                requestPick()
            } else {
                mOperateListener?.onPhotoClick(position, albumAdapter.data[position], view)
            }
        }
    }

    /** Adapter specialized for the mixed local/network/placeholder dataset. */
    inner class AlbumAdapter(data: MutableList<PhotoItem>) :
        BaseQuickAdapter<PhotoItem, BaseViewHolder>(R.layout.item_nine_album, data),
        DraggableModule {
        /** Renders one cell according to whether it is a placeholder or real photo. */
        override fun convert(holder: BaseViewHolder, item: PhotoItem) {
            if (mEdit) {

                if (item.isPlaceholder) {
                    holder.setGone(R.id.vgNineAlbumAdd, false)
                    holder.setGone(R.id.imgNineAlbum, true)
                    holder.setGone(R.id.imgNineAlbumClose, true)
                } else {
                    val photoUrl = item.displayUrl
                    holder.setGone(R.id.vgNineAlbumAdd, true)
                    holder.setGone(R.id.imgNineAlbum, false)
                    holder.setGone(R.id.imgNineAlbumClose, false)
                    ImageLoader.loadDefault(
                        context, photoUrl, holder.getView<ImageView>(R.id.imgNineAlbum)
                    )
                }
            } else {
                val photoUrl = item.displayUrl
                holder.setGone(R.id.vgNineAlbumAdd, true)
                holder.setGone(R.id.imgNineAlbum, false)
                holder.setGone(R.id.imgNineAlbumClose, true)
                ImageLoader.loadDefault(
                    context, photoUrl, holder.getView<ImageView>(R.id.imgNineAlbum)
                )
            }
        }
    }

    /** Inserts picked media before the add entry, or appends them when there is none. */
    fun appendMedia(list: List<LocalMedia>) {
        // Found by equality with a fresh placeholder(). Inserting before it keeps the add entry
        // last.
        val position = albumAdapter.data.indexOf(PhotoItem.placeholder)
        if (position == -1) {
            albumAdapter.data.addAll(list.map { PhotoItem.fromLocal(it) })
        } else {
            albumAdapter.data.addAll(position, list.map { PhotoItem.fromLocal(it) })
        }
        albumAdapter.notifyDataSetChanged()
        // Runs after insertion so the placeholder is dropped once the wall reaches nine.
        refreshAddButton()
    }

    /** Counts only real photos and ignores the helper placeholder item. */
    fun getRealSize(): Int {
        // For example, five photos plus the add entry give size 6 and return 5.
        val size =
            if (albumAdapter.data.contains(PhotoItem.placeholder)) albumAdapter.data.size - 1 else albumAdapter.data.size
        return size
    }

    /** Replaces the wall content with `PhotoItem` values already owned by the fragment/caller. */
    fun setItems(list: MutableList<PhotoItem>?) {
        // A null or empty list leaves the wall empty, apart from the add entry in edit mode.
        data.clear()
        val validList = list.orEmpty()
        if (validList.isNotEmpty()) data.addAll(validList)

        albumAdapter.notifyDataSetChanged()
        refreshAddButton()
    }


    /** Converts backend entities into the adapter's shared representation and renders them. */
    fun setEntities(list: List<IsResourceInfoEntity>?) {
        // A null list maps to null, which setItems treats as empty.
        setItems(list?.map { PhotoItem.fromNet(it) }?.toMutableList())
    }

    /** Keeps the add-entry helper position in sync with the current edit mode and item count. */
    private fun refreshAddButton() {
        val hasPlaceholder = albumAdapter.data.contains(PhotoItem.placeholder)
        /** If in edit mode and the album still has fewer than nine photos, show the add entry. */
        if (mEdit) {
            val realSize = if (hasPlaceholder) albumAdapter.data.size - 1 else albumAdapter.data.size
            // For example, eight real photos add the placeholder via addData and nine remove it.
            if (realSize < 9) {
                if (!hasPlaceholder) albumAdapter.addData(PhotoItem.placeholder)
            } else {
                if (hasPlaceholder) albumAdapter.remove(PhotoItem.placeholder)
            }
        } else if (hasPlaceholder) {
            albumAdapter.remove(PhotoItem.placeholder)
        }

    }

    /** Asks the listener to pick as many photos as there is still room for. */
    private fun requestPick() {
        val placeholder = albumAdapter.data.contains(PhotoItem.placeholder)
        val realSize = if (placeholder) albumAdapter.data.size - 1 else albumAdapter.data.size
        // For example, six real photos give onAddRequest(3).
        val surplus = 9 - realSize
        // When the wall is already full, this drops a stale placeholder instead of asking for
        // more.
        if (surplus <= 0) {
            refreshAddButton()
            return
        }
        mOperateListener?.onAddRequest(surplus)
    }

    /** Fragment-facing callback for photo interactions and add requests. */
    interface OperateListener {
        /**
         * Empty default bodies let callers override only the callbacks they need.
         */
        fun onDelete(index: Int) {}

        fun onPhotoClick(index: Int, item: PhotoItem, view: View) {}

        fun onAddRequest(maxCount: Int) {}
    }
}
