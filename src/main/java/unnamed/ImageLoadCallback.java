package unnamed;

/**
 * Told on the main thread whether ImageLoader could show the image.
 */
public interface ImageLoadCallback {
    void onSuccess();

    void onError();
}
