package unnamed;

import android.content.Context;

import java.io.File;

public class CacheUtils {
    public static final String IMAGE_CACHE = "image-cache";
    public static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    public static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * The images' cache folder under the app's cache folder, made if it is missing.
     */
    public static File createDefaultCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), IMAGE_CACHE);
        cache.mkdirs();
        return cache;
    }

    /**
     * 2 % of the disk that holds dir, kept between 5 MB and 50 MB.
     */
    public static long calculateDiskCacheSize(File dir) {
        long size = dir.getTotalSpace() / 50;
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
