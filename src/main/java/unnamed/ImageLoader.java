package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads one image into an ImageView: the placeholder shows at once, the image is read and decoded
 * off the main thread, from the app's assets for file:///android_asset/ paths and through
 * OkHttpDownloader for http(s), then set on the main thread; a failure shows the error image.
 */
public class ImageLoader {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public static OkHttpDownloader downloader;

    public final Context context;
    public String path;
    public int placeholderRes;
    public int errorRes;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public ImageLoader placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageLoader error(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public void into(ImageView imageView) {
        into(imageView, null);
    }

    public void into(final ImageView imageView, final ImageLoadCallback callback) {
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (errorRes != 0) {
                                imageView.setImageResource(errorRes);
                            }
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The decoded image, or null when it can't be read or decoded.
     */
    public final Bitmap decode() {
        try (InputStream in = open()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public final InputStream open() throws IOException {
        if (path.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
        }
        return downloader(context).load(Uri.parse(path), 0).getInputStream();
    }

    /**
     * One downloader for the app, so its disk cache is shared.
     */
    public static synchronized OkHttpDownloader downloader(Context context) {
        if (downloader == null) {
            downloader = new OkHttpDownloader(context);
        }
        return downloader;
    }
}
