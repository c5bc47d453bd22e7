package cdn;

/**
 * Points resource URLs at the CDN: a URL on the upload origin host is rewritten to the CDN host
 * (one of the hosts ThumbnailUrlLoader sizes images for); any other URL is returned as given.
 */
public final class CdnUrlHelper {

    static final String ORIGIN_HOST = "img.example";
    static final String CDN_HOST = "img-cdn-one.example";

    private CdnUrlHelper() {
    }

    public static String toCdnUrl(String url) {
        if (url == null) {
            return null;
        }
        for (String scheme : new String[]{"https://", "http://"}) {
            String origin = scheme + ORIGIN_HOST;
            if (url.startsWith(origin + "/")) {
                return "https://" + CDN_HOST + url.substring(origin.length());
            }
        }
        return url;
    }
}
