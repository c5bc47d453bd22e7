/*
 * Declares the abstract data-binding holder for a muted-user row, keeping its avatar, name and
 * mute-time views and a muteUser entity variable that subclasses can read when they bind it to
 * those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.entity.island.IslandMuteUserEntity;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class IslandMuteUserItemBinding extends ViewDataBinding {
    @NonNull public final RoundedImageView avatarImage;
    @NonNull public final TextView nameText;
    @NonNull public final TextView muteTimeText;
    /**
     * Protected and not final, so a subclass can assign and read the bound entity after
     * construction.
     */
    protected IslandMuteUserEntity muteUser;

    protected IslandMuteUserItemBinding(Object component, View root, int localFieldCount,
            RoundedImageView avatarImage, TextView nameText, TintTextView avatarPlaceholderText,
            TextView muteTimeText) {
        super(component, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.muteTimeText = muteTimeText;
    }
}
