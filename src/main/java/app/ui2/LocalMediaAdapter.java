/*
 * Shows picked local media as RecyclerView cells, each either an image with a delete icon or an
 * empty placeholder frame. compactMode picks the compact or regular cell layout once for the whole
 * adapter. Binding turns each item into a path and loads non-empty paths through ImageLoader.load,
 * and whether a path is empty decides which views are visible. Taps on the delete icon or the
 * whole cell go by position to the ActionListener, which must be set through setListener before
 * any tap, since it is called without a null check.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.ui.common.layout.RatioFrameLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import convert.LocalMediaConverter;

/**
 * Same cell layout rules as ResourceAdapter, applied to locally picked media. Paths come from
 * LocalMediaConverter.toPath.
 */
public class LocalMediaAdapter extends RecyclerView.Adapter<LocalMediaAdapter.MediaViewHolder> {
    /**
     * singleRow only matters when the last item's path is set. compactMode picks the inflated
     * layout in onCreateViewHolder.
     */
    private Context context;
    private boolean singleRow, compactMode;
    private List<LocalMedia> items;
    private ActionListener listener;

    public LocalMediaAdapter(Context context, List<LocalMedia> items, boolean singleRow, boolean compactMode) {
        this.items = items;
        this.context = context;
        this.singleRow = singleRow;
        this.compactMode = compactMode;
    }

    /**
     * Looks up its four views once per inflated cell. Binding uses each of them without a null
     * check, so both layouts need all four ids.
     */
    static class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, deleteIcon;
        RatioFrameLayout ratioFrame;
        FrameLayout container;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            ratioFrame = itemView.findViewById(R.id.ratio_frame);
            imageView = itemView.findViewById(R.id.image_view);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // getItemCount is the list size, so a bind only happens on a non-empty list and lastIndex
        // is at least 0.
        int lastIndex = items.size() - 1;
        // In both branches below, an empty path ends with only the frame visible, and a filled
        // path ends with the image and the delete icon visible and the frame hidden.
        String lastItem = LocalMediaConverter.toPath(items.get(lastIndex));
        // Empty last path, or singleRow false: filled items show the delete icon and image, and
        // empty ones show the placeholder frame.
        if (StringUtils.isEmpty(lastItem) || !singleRow) {
            if (StringUtils.isEmpty(LocalMediaConverter.toPath(items.get(position)))) {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.ratioFrame.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                // 本地元素加载
                ImageLoader.load(holder.imageView, LocalMediaConverter.toPath(items.get(position)));
                holder.ratioFrame.setVisibility(View.GONE);
            }
        } else {
            // Reached only when the last path is set and singleRow is true.
            if (singleRow) {
                // Both views are shown first and then narrowed: an empty path hides the delete
                // icon, and a filled path hides the frame.
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.ratioFrame.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(LocalMediaConverter.toPath(items.get(position)))) {
                    holder.ratioFrame.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.GONE);
                } else {
                    // 本地元素加载
                    ImageLoader.load(holder.imageView, LocalMediaConverter.toPath(items.get(position)));
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.ratioFrame.setVisibility(View.GONE);
                }
            }
        }

        // Listeners are set again on every bind so that a recycled holder reports the position it
        // now shows. The value passed is the position given to this bind, not one read again at
        // tap time.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // compactMode is fixed for the adapter, so every holder gets the same layout and viewType
        // is not used.
        if (compactMode) {
            return new MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_resource_item_compact, parent, false));
        } else {
            return new MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_resource_item, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return items == null ? 0 : items.size();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bind-time adapter position of the cell whose delete icon or body was tapped.
     */
    public interface ActionListener {
        public void onDeleteClick(int position);

        public void onItemClick(int position);
    }
}
