/*
 * Binds resource entities into RecyclerView cells. Each cell is either an empty placeholder frame
 * or an image, with an optional delete icon, type label and count badge. Each bind strips any
 * query from the resource URL and then adds its own resize query before loading through the local
 * ImageLoader or image.ImageLoader. Which branch runs depends on whether the last item's URL is
 * empty, then on singleRow, then on compactMode. In the compact grid, loadThumbnail skips views
 * already tagged with the same URL and scales the requested size from the entity's width and
 * height. Taps go by position to the ActionListener.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.ui.common.layout.RatioFrameLayout;

import java.io.File;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {
    private Context context;
    private boolean singleRow, compactMode;
    private List<IsResourceInfoEntity> items;
    private ActionListener listener;
    /**
     * Upper bounds for the thumbnail size in loadThumbnail: 240 by 160 dp, converted to pixels.
     */
    private int maxWidth = (int) AppUtils.dp2pxTyped(240f), maxHeight = (int) AppUtils.dp2pxTyped(160f);
    /**
     * Count shown as a badge on the cell at position 2. It is used only in the branch where the
     * last URL is set and singleRow is false, and only when the count is non-zero.
     */
    private int imageCount;

    public ResourceAdapter(Context context, List<IsResourceInfoEntity> items, boolean singleRow, boolean compactMode, int imageCount) {
        this.items = items;
        this.context = context;
        this.singleRow = singleRow;
        this.compactMode = compactMode;
        this.imageCount = imageCount;
    }

    /**
     * Cuts everything from the first '?' onward and maps null to "", so that the emptiness and
     * '.gif' checks see the bare path. For example, "a/b.jpg?v=1" becomes "a/b.jpg".
     */
    private String stripQuery(String url) {
        if (url == null) {
            return "";
        }
        int idx = url.indexOf("?");
        return idx > -1 ? url.substring(0, idx) : url;
    }

    /**
     * The listener is called without a null check, so setListener must come before any tap on a
     * cell or its delete icon.
     */
    private void handleDelete(int position, View v) {
        listener.onDeleteClick(position);
    }

    private void handleItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    static class ResourceViewHolder extends RecyclerView.ViewHolder {
        TextView labelText, countText;
        ImageView imageView, deleteIcon;
        RatioFrameLayout ratioFrame;
        FrameLayout container;
        /**
         * Size and scale type the inflated image view starts with. They are kept so that a
         * recycled holder resized for a long image can be put back.
         */
        int defaultWidth, defaultHeight;
        ImageView.ScaleType defaultScaleType;

        public ResourceViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label_text);
            countText = itemView.findViewById(R.id.count_text);
            container = itemView.findViewById(R.id.container);
            ratioFrame = itemView.findViewById(R.id.ratio_frame);
            imageView = itemView.findViewById(R.id.image_view);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
            defaultWidth = imageView.getLayoutParams().width;
            defaultHeight = imageView.getLayoutParams().height;
            defaultScaleType = imageView.getScaleType();
        }
    }

    // 加载缩略图
    private void loadThumbnail(ImageView imageView, String url, int width, int height, boolean checkEnabled) {
        // The view's tag holds the URL last requested for it. When the new URL equals the tag,
        // nothing is reloaded, so binding a cell again with the same URL leaves its current image
        // alone.
        String tag = imageView.getTag() != null ? imageView.getTag().toString() : null;
        if (StringUtils.isNotEmpty(url)) {
            if (!url.equals(tag)) {
                // Shows the placeholder at once and records the URL before the request starts, so
                // a later bind with the same URL is skipped even while this load is still running.
                imageView.setImageResource(R.drawable.error_placeholder);
                imageView.setTag(url);
                // MIN_VALUE is passed on to loadResized unchanged when either the width or the
                // height is not positive.
                int imgWidth = Integer.MIN_VALUE, imgHeight = Integer.MIN_VALUE, scale;
                // 有宽高信息时，按比例缩小尺寸
                if (width > 0 && height > 0) {
                    // Integer division by the bound of the larger side, floored at 1, so images
                    // are only shrunk, and by whole factors. Taking maxWidth as 600 px: 1500x400
                    // gives scale 2 and a 750x200 request, while 1000x400 gives scale 1 and stays
                    // 1000x400. When width equals height, maxHeight is used.
                    scale = Math.max(1, width > height ? width / maxWidth : height / maxHeight);
                    imgWidth = width / scale;
                    imgHeight = height / scale;
                }
                if (checkEnabled) {
                    new File(url);
                }
                image.ImageLoader.loadResized(context, url, imageView, imgWidth, imgHeight);
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    protected int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 120 dp at
        // density 1.33 is 159.6, plus 0.5 is 160.1, which gives 160.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        IsResourceInfoEntity entity = items.get(position);
        String url = stripQuery(entity.getResourceUrl());
        int lastIndex = items.size() - 1;
        // getItemCount is the list size, so the list is non-empty here. lastItem is read without
        // stripQuery, so only a null or empty raw URL counts as empty.
        String lastItem = items.get(lastIndex).getResourceUrl();
        // An image is long when its height is more than three times its width: 300x901 qualifies,
        // 300x900 does not.
        boolean isLongImage = entity.height > entity.width * 3.0;

        // Tested on the stripped URL, so a query after '.gif' does not hide the extension, and the
        // comparison ignores case.
        boolean isGif = url.toLowerCase().endsWith(".gif");

        // When the last item's URL is empty, every cell is either the placeholder frame or an
        // image with a delete icon, loaded with the h_300,w_300 resize query, whatever singleRow
        // and compactMode are.
        if (StringUtils.isEmpty(lastItem)) {
            if (StringUtils.isEmpty(url)) {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.ratioFrame.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(holder.imageView, url + "?x-oss-process=image/resize,h_300,w_300");
                holder.ratioFrame.setVisibility(View.GONE);
            }
        } else {
            // Same empty-or-filled result as above. The views are shown first and then narrowed by
            // whether the URL is empty.
            if (singleRow) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.ratioFrame.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(url)) {
                    holder.ratioFrame.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.GONE);
                } else {
                    ImageLoader.load(holder.imageView, url + "?x-oss-process=image/resize,h_300,w_300");
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.ratioFrame.setVisibility(View.GONE);
                }
            } else {
                // Only the third cell shows the total, and only when imageCount is non-zero; for
                // example, 9 shows 共9图. Every other cell hides the badge, so a recycled holder
                // drops one it showed before.
                if (imageCount != 0 && position == 2) {
                    holder.countText.setText("共" + imageCount + "图");
                    holder.countText.setVisibility(View.VISIBLE);
                } else {
                    holder.countText.setVisibility(View.GONE);
                }

                // This branch never shows the delete icon. The image view is made visible here and
                // hidden again below when the URL is empty.
                holder.deleteIcon.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(url)) {
                    holder.ratioFrame.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    if (compactMode) {
                        // 加载缩略图
                        if (isLongImage) {
                            // Long images skip loadThumbnail and its size scaling, and load with
                            // the l_500 resize query.
                            holder.labelText.setText("长图");
                            holder.labelText.setVisibility(View.VISIBLE);
                            // Clearing the tag makes the next loadThumbnail on this holder reload,
                            // even for the URL it last showed.
                            holder.imageView.setTag(null);
                            image.ImageLoader.loadDefault(context, url + "?x-oss-process=image/resize,l_500", holder.imageView);
                            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                            lp.width = dpToPx(120);
                            lp.height = dpToPx(160);
                            holder.imageView.setLayoutParams(lp);
                            // The view is fixed at 120x160 dp. MATRIX with the default identity
                            // matrix draws the image unscaled from its top-left corner, so only
                            // that part of a long image shows.
                            holder.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        } else {
                            // Restores the size and scale type saved in the holder, undoing any
                            // long-image settings left by an earlier bind of this recycled view.
                            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                            lp.width = holder.defaultWidth;
                            lp.height = holder.defaultHeight;
                            holder.imageView.setLayoutParams(lp);
                            holder.imageView.setScaleType(holder.defaultScaleType);
                            // GIFs are requested without the l_500 query, while other images get
                            // it and are stretched with FIT_XY. Both pass the entity's dimensions,
                            // cast to int, for size scaling.
                            if (isGif) {
                                loadThumbnail(holder.imageView, url, (int) items.get(position).width, (int) items.get(position).height, false);
                            } else {
                                loadThumbnail(holder.imageView, url + "?x-oss-process=image/resize,l_500", (int) items.get(position).width, (int) items.get(position).height, false);
                                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            holder.labelText.setVisibility(View.GONE);
                        }
                    } else {
                        // GIF is checked before long-image, so a long GIF is labelled GIF, while
                        // the load below still follows isLongImage.
                        if (isGif) {
                            holder.labelText.setText("GIF");
                            holder.labelText.setVisibility(View.VISIBLE);
                        } else {
                            if (isLongImage) {
                                holder.labelText.setText("长图");
                                holder.labelText.setVisibility(View.VISIBLE);
                            } else {
                                holder.labelText.setVisibility(View.GONE);
                            }
                        }
                        // Long images use the l_500 query instead of the h_300,w_300 box, and
                        // every image here is then center-cropped.
                        if (isLongImage) {
                            ImageLoader.load(holder.imageView, url + "?x-oss-process=image/resize,l_500");
                        } else {
                            ImageLoader.load(holder.imageView, url + "?x-oss-process=image/resize,h_300,w_300");
                        }
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
        }

        // The lambdas capture the position passed to this bind, and are set again on each bind so
        // that recycled holders report their current cell.
        holder.deleteIcon.setOnClickListener(v -> handleDelete(position, v));
        holder.container.setOnClickListener(v -> handleItemClick(position, v));
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // compactMode is fixed for the adapter, so every holder gets the same layout and viewType
        // is not used.
        if (compactMode) {
            return new ResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_resource_item_compact, parent, false));
        } else {
            return new ResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_resource_item, parent, false));
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        public void onDeleteClick(int position);

        public void onItemClick(int position);
    }
}
