package app.loader;

/**
 * Told whether an ImageManager load succeeded.
 */
public interface LoadListener {
    void onSuccess();

    void onFailure();
}
