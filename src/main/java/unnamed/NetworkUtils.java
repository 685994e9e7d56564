package unnamed;

/**
 * The network policy of an image request: a set of these flags, 0 for none.
 */
public class NetworkUtils {
    /** Don't answer from the disk cache. */
    public static final int NO_CACHE = 1;
    /** Don't keep the answer in the disk cache. */
    public static final int NO_STORE = 1 << 1;
    /** Answer from the disk cache only, without the network. */
    public static final int OFFLINE = 1 << 2;

    public static boolean shouldReadFromCache(int networkPolicy) {
        return (networkPolicy & NO_CACHE) == 0;
    }

    public static boolean shouldWriteToCache(int networkPolicy) {
        return (networkPolicy & NO_STORE) == 0;
    }

    public static boolean isOfflineOnly(int networkPolicy) {
        return (networkPolicy & OFFLINE) != 0;
    }

    /**
     * A failed request may be tried again over the network unless it was only allowed the cache.
     */
    public static boolean isRetryable(int networkPolicy) {
        return !isOfflineOnly(networkPolicy);
    }
}
