/*
 * Offers a lazily created shared instance that reports whether Wi-Fi or mobile data is connected,
 * plus a static helper that hides the soft keyboard for a view. The connectivity check takes a
 * Context on each call, and the instance holds no fields of its own.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class NetworkHelper {
    public static NetworkHelper instance;

    public static NetworkHelper getInstance()
    {
        if (instance==null)
        {
            instance=new NetworkHelper();
        }
        return instance;
    }

    public Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only these two transport types are checked, so a device connected solely by another
        // type, such as Ethernet, is reported as unavailable.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(connectivityManager.TYPE_WIFI);
        NetworkInfo dataInfo = connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);
        // a device may lack one of these network types, in which case its info is null
        return (wifiInfo != null && wifiInfo.isConnected()) || (dataInfo != null && dataInfo.isConnected());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)  view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isAcceptingText()){
            inputMethodManager.hideSoftInputFromWindow((null == view.getWindowToken()) ? null : view.getWindowToken(), 0);
        }
    }
}
