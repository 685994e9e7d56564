package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image downloader.
 */
public interface ImageDownloader {

  /**
   * Loads the image at the specified {@code uri}.
   * @param uri The URI to load.
   * @param networkPolicy The network policy used to make the request.
   * @throws IOException Any error loading the requested image.
   */
  Response load(Uri uri, int networkPolicy) throws IOException;

  /**
   * A load result wrapping the image stream, whether it came from cache and its length.
   */
  class Response {
    public final InputStream inputStream;
    public final Bitmap bitmap;
    public final boolean cached;
    public final long contentLength;

    /**
     * The stream is required, and a null stream throws IllegalArgumentException; bitmap is always
     * null for responses built here.
     */
    public Response(InputStream inputStream, boolean cached, long contentLength) {
      if (inputStream == null) {
        throw new IllegalArgumentException("Stream may not be null.");
      }
      this.inputStream = inputStream;
      this.bitmap = null;
      this.cached = cached;
      this.contentLength = contentLength;
    }

    /**
     * Always null for responses built by this constructor; read the stream instead.
     */
    @Deprecated
    public Bitmap getBitmap() {
      return bitmap;
    }

    public long getContentLength() {
      return contentLength;
    }

    public InputStream getInputStream() {
      return inputStream;
    }
  }

  class ResponseException extends IOException {
    public final boolean retryable;
    public final int code;

    public ResponseException(String message, int networkPolicy, int code) {
      super(message);
      // Retryability depends only on the network policy, never on the response code.
      this.retryable = !NetworkPolicy.isOfflineOnly(networkPolicy);
      this.code = code;
    }
  }
}
