package adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.gallery.view.ImagePreviewActivity;
import com.seldetia.app.ui.gallery.view.photoview.PhotoView;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The image viewer's pages: one zoomable PhotoView per picture. A page shows the thumbnail while
 * the viewer offers an original (ImagePreview.isShowOriginButton) and the original once loadOrigin
 * was called for it, or when there is none to offer. A tap closes the viewer, a long press goes to
 * ImagePreview's long-click listener.
 */
public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.PageHolder> {

    private final ImagePreviewActivity activity;
    private final List<ImageInfo> imageList;
    private final Set<String> originLoaded = new HashSet<>();
    /** The first page bound while this is set is drawn without animation, to match the enter transition. */
    private boolean isFirstLoad;

    public ImagePagerAdapter(ImagePreviewActivity activity, List<ImageInfo> imageList, boolean isFirstLoad) {
        this.activity = activity;
        this.imageList = imageList;
        this.isFirstLoad = isFirstLoad;
    }

    /** Shows the original of info on its page (its download has finished). */
    public void loadOrigin(ImageInfo info) {
        int position = imageList.indexOf(info);
        if (position < 0) {
            return;
        }
        originLoaded.add(info.getOriginUrl());
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoView photoView = new PhotoView(parent.getContext(), null);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(photoView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ImageInfo info = imageList.get(position);
        boolean showOrigin = originLoaded.contains(info.getOriginUrl())
                || !ImagePreview.getInstance().isShowOriginButton(position);
        String url = showOrigin ? info.getOriginUrl() : info.getThumbnailUrl();
        RequestBuilder<Drawable> request = Glide.with(activity).load(url);
        if (isFirstLoad) {
            isFirstLoad = false;
            request = request.dontAnimate();
        }
        request.into(holder.photoView);
        holder.photoView.setOnClickListener(v -> activity.onBackPressed());
        holder.photoView.setOnLongClickListener(v -> {
            ImagePreview.OnLongClickListener listener = ImagePreview.getInstance().getLongClickListener();
            return listener != null && listener.onLongClick(v, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final PhotoView photoView;

        PageHolder(PhotoView photoView) {
            super(photoView);
            this.photoView = photoView;
        }
    }
}
