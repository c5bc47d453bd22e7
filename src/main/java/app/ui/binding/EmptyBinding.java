/*
 * Satisfies the ViewBinding type with no views at all; asking it for a root always throws
 * AssertionError.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    @Override
    public android.view.View getRoot() {
        throw new AssertionError("This binding has no root view.");
    }
}
