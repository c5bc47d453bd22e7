package viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;

/** A section header row of the country list (layout_country_list_section). */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public SectionViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_section_title);
    }
}
