/*
 * Single shared instance that reports whether the device has an available and connected active
 * network. getInstance stores the latest context in a static field; isOnline queries
 * ConnectivityManager with the context passed to it.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

	static Context appContext;
	private static NetworkChecker instance = new NetworkChecker();
	/**
	 * Result of the last check; left unchanged when a check throws, so a failure returns the
	 * previous answer.
	 */
	boolean connected = false;

	ConnectivityManager connectivityManager;

	public static NetworkChecker getInstance(Context context) {
		appContext = context;
		return instance;
	}

	public boolean isOnline(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// if no network is available networkInfo will be null, otherwise
			// check if we are connected
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				connected = true;
			} else {
				connected = false;
			}
		} catch (Exception e) {
			// An exception, such as a SecurityException without the network state permission, is
			// logged.
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;

	}

}
