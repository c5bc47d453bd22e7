/*
 * Caches the row's three views, found once when the holder is made, so each bind sets them without
 * searching the row again.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;

/** A country row (layout_country_list_item): flag, name and calling code. */
public class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView flagImage;
    public final TextView nameText;
    public final TextView codeText;

    public CountryViewHolder(View itemView) {
        super(itemView);
        // Each lookup gives null if the inflated layout lacks that id.
        flagImage = itemView.findViewById(R.id.iv_flag);
        nameText = itemView.findViewById(R.id.tv_name);
        codeText = itemView.findViewById(R.id.tv_code);
    }
}
