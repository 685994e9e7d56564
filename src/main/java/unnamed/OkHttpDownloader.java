package unnamed;

import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpDownloader implements ImageDownloader {
    public final OkHttpClient client;

    /** Create new downloader that uses OkHttp, with a cache in the directory given for this context. */
    public OkHttpDownloader(Context context) {
        // The cache directory and its size limit both come from CacheUtils, through the File
        // constructor.
        this(CacheUtils.createDefaultCacheDir(context));
    }

    /**
     * Create a new downloader that uses the specified OkHttp instance. A response cache will not be
     * automatically configured.
     */
    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Create new downloader that uses OkHttp. This will install a cache into the specified
     * directory.
     *
     * @param cacheDir The directory in which the cache should be stored
     */
    public OkHttpDownloader(File cacheDir) {
        this(cacheDir, CacheUtils.calculateDiskCacheSize(cacheDir));
    }

    /**
     * Create new downloader that uses OkHttp. This will install a cache into the specified
     * directory.
     *
     * @param cacheDir The directory in which the cache should be stored
     * @param maxSize  The size limit for the cache.
     */
    public OkHttpDownloader(File cacheDir, long maxSize) {
        // If the cache cannot be created, the IOException is dropped and the client runs with no
        // cache.
        this(createClient());
        try {
            client.setCache(new Cache(cacheDir, maxSize));
        } catch (IOException ignored) {
        }
    }

    /**
     * Connect timeout is 15 000 ms; read and write timeouts are 20 000 ms each.
     */
    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(15 * 1000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        return client;
    }

    /**
     * A policy of 0 adds no cache directives, leaving OkHttp's own caching rules. Offline-only
     * forces a cached answer. Otherwise the policy flags turn off reading from the cache (noCache)
     * or writing to it (noStore).
     */
    @Override public ImageDownloader.Response load(Uri uri, int networkPolicy) {
        try {
            CacheControl cacheControl = null;
            if (networkPolicy != 0) {
                if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                    cacheControl = CacheControl.FORCE_CACHE;
                } else {
                    CacheControl.Builder builder = new CacheControl.Builder();
                    if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                        builder.noCache();
                    }
                    if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                        builder.noStore();
                    }
                    cacheControl = builder.build();
                }
            }

            Request.Builder builder = new Request.Builder().url(uri.toString());
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }

            com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
            int responseCode = response.code();
            // Any status of 300 or above, redirects included, counts as a failure. The body is
            // closed before throwing so the connection is released.
            if (responseCode >= 300) {
                response.body().close();
                throw new ImageDownloader.ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
            }

            // True whenever a cached response took part in the answer.
            boolean fromCache = response.cacheResponse() != null;

            ResponseBody responseBody = response.body();
            // The caller owns this stream and must close it. Content length is -1 when the server
            // gave none.
            return new ImageDownloader.Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
        } catch (Throwable thrown) {
            // checked exceptions from OkHttp are passed on without being declared
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the Throwable is rethrown unchanged without being declared. The
     * return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
