/*
 * Binds the is_activity_post_detail_link layout, whose root is a LinearLayout, and exposes an
 * image, two text views and a WebView from it. inflate and inflateWithParent build the hierarchy,
 * then bind checks seven child ids in order and throws an exception naming the first one absent.
 * The WebView is only located here; no settings, client or URL are applied, so the caller must
 * configure it before loading anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.seldetia.app.R;

public final class WebViewBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds the ImageView found under R.id.playButton.
     */
    @NonNull
    public final ImageView secondImage;

    /**
     * Holds the TextView found under R.id.firstText5.
     */
    @NonNull
    public final TextView firstText;

    /**
     * Holds the TextView found under R.id.secondText3.
     */
    @NonNull
    public final TextView secondText;

    /**
     * The WebView found under R.id.webView2, with no settings changed by this class.
     */
    @NonNull
    public final WebView webView;

    /**
     * Receives all seven views from bind, each non-null; firstImage comes from R.id.backview and
     * thirdImage from R.id.actionIcon3.
     */
    private WebViewBinding2(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * A form with no parent: the root gets no parent-derived layout params and is never attached.
     */
    @NonNull
    public static WebViewBinding2 inflate(@NonNull final LayoutInflater inflater) {
        return WebViewBinding2.inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent only when attachToParent is
     * true; bind runs after that.
     */
    @NonNull
    public static WebViewBinding2 inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.is_activity_post_detail_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WebViewBinding2.bind(root);
    }

    @NonNull
    public static WebViewBinding2 bind(@NonNull View rootView) {
        // viewId tracks the current lookup. For example, if backview and playButton are found but
        // R.id.actionIcon3 is not, the message names actionIcon3.
        int viewId = R.id.backview;
        ImageView firstImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.backview);
        if (firstImage != null) {
            viewId = R.id.playButton;
            ImageView secondImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.playButton);
            if (secondImage != null) {
                viewId = R.id.actionIcon3;
                ImageView thirdImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionIcon3);
                if (thirdImage != null) {
                    viewId = R.id.firstText5;
                    TextView firstText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.firstText5);
                    if (firstText != null) {
                        viewId = R.id.secondText3;
                        TextView secondText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondText3);
                        if (secondText != null) {
                            viewId = R.id.followsLiveDataError;
                            // Requires a TextView under R.id.followsLiveDataError; the binding is
                            // not built without it.
                            TextView thirdText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.followsLiveDataError);
                            if (thirdText != null) {
                                viewId = R.id.webView2;
                                WebView webView = (WebView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.webView2);
                                if (webView != null) {
                                    // The root cast throws ClassCastException if the layout's root
                                    // is not a LinearLayout.
                                    return new WebViewBinding2(
                                            (LinearLayout)rootView, firstImage, secondImage, thirdImage, firstText, secondText, thirdText, webView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the recorded id is turned into its full resource name
        // so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
