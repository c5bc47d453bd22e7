// Stand-in for DSBridge v3 (the app's fork), which the registry does not serve: the images argument of
// DWebView.callHandlerImg (nothing in the app builds one, so it has no fields).
package wendu.dsbridge.param;

public class ImagesParam {
}
