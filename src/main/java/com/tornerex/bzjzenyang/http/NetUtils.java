/*
 * Singleton facade that forwards each NetServer call to a RetrofitNetServer created on the first
 * getInstance call. It also exposes that server as an INetAdapter when it implements that
 * interface. Static helpers read ConnectivityManager to classify the active network, name it, or
 * check for Wi-Fi.
 */
package com.tornerex.bzjzenyang.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.tornerex.bzjzenyang.http.retrofit.RetrofitNetServer;

public class NetUtils implements NetServer{
    private NetServer netServerImpl;
    /**
     * Stays null when the wrapped server does not implement INetAdapter, so getNetAdapter can
     * return null.
     */
    private INetAdapter netAdapter;

    private static NetUtils instance;

    private NetUtils(NetServer imp){
        netServerImpl = imp;
        if (imp instanceof INetAdapter){
            netAdapter = (INetAdapter)imp;
        }
    }

    /**
     * Builds the single instance lazily on the first call; later calls return the same object.
     */
    public static NetUtils getInstance(){
        if (instance == null){
            instance =  new NetUtils(new RetrofitNetServer());
        }
        return instance;
    }

    /**
     * Reads through the singleton, so it returns the shared instance's server whichever NetUtils
     * it is called on.
     */
    public NetServer getNetServerImpl() {
        return NetUtils.getInstance().netServerImpl;
    }

    public static INetAdapter getNetAdapter(){
        return getInstance().netAdapter;
    }

    @Override
    public <T> void get(String url, INetCallback<T> callback) {
        netServerImpl.get(url,callback);
    }

    @Override
    public <T> void post(String url, Params params, INetCallback<T> callback) {
        netServerImpl.post(url,params,callback);
    }

    @Override
    public void setContext(Context context) {
        netServerImpl.setContext(context);
    }

    @Override
    public boolean hasSetContext() {
        return netServerImpl.hasSetContext();
    }

    /**
     * Codes are -1 for no active network or a type other than mobile or Wi-Fi, 1 for Wi-Fi, 2 for
     * mobile, and 3 for mobile whose extra info equals "cmnet" in any case. For example, extra
     * info "CMNET" lowercases to "cmnet" and gives 3.
     */
    public static int GetNetype(Context context) {
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return netType;
        }
        int nType = activeNetworkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = activeNetworkInfo.getExtraInfo();
            // Extra info can be null on a mobile network; that case falls through to 2.
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    /**
     * 获取当前连接的网络名称
     */
    public static String GetNetName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns "NONE" when nothing is active; otherwise returns the platform's type name for
        // the active network.
        if (activeNetworkInfo == null) {
            return "NONE";
        }
        return activeNetworkInfo.getTypeName();
    }

    /**
     * Returns false for a null context. The result is the Wi-Fi info's isAvailable() value, not
     * its connected state.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            // On API 21 and later, every known network is scanned for the first one of Wi-Fi type.
            // Older versions ask for the Wi-Fi network info directly.
            if (Build.VERSION.SDK_INT >= 21) {
                Network[] networks = manager.getAllNetworks();
                // An empty or null network array leaves networkInfo null, so the result is false.
                if (networks != null && networks.length > 0) {
                    boolean isOnWifi = false;
                    for (int i = 0; i < networks.length; i++) {
                        networkInfo = manager.getNetworkInfo(networks[i]);
                        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            isOnWifi = true;
                            break;
                        }
                    }
                    // Clears the last info inspected, so a non-Wi-Fi network's availability is
                    // never reported as Wi-Fi.
                    if (!isOnWifi) {
                        networkInfo = null;
                    }
                }
            } else {
                networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }

            if (networkInfo != null) {
                isWifiConnected = networkInfo.isAvailable();
            }
        }
        return isWifiConnected;
    }
}
