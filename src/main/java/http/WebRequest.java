package http;

import android.net.Uri;

/**
 * A request of the web view, as the hybrid clients see it.
 */
public interface WebRequest {
    Uri getUrl();
}
