package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request to the servers, run off the main thread. method 0 is GET and 1 is POST with
 * postData as the form-encoded body. The reply body, or null when the request fails, reaches the
 * listener on the main thread.
 */
public class HttpRequestTask extends AsyncTask<Void, Void, String> {

    public interface ResponseListener<T, E> {
        void onResponse(T response);
    }

    public final String url;
    public final String postData;
    public final int method;
    public ResponseListener<String, String> listener;

    public HttpRequestTask(String url, String postData, int method) {
        this.url = url;
        this.postData = postData;
        this.method = method;
    }

    public void setResponseListener(ResponseListener<String, String> listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(20 * 1000);
            if (method == 1) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((postData == null ? "" : postData).getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status throws here, so only a successful reply is read.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
