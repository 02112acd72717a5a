package com.calretro.location;

import com.calretro.log.LogUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the IP-location service where an address is.
 */
public class GetIPLoction {
    /**
     * The service's address, a setting: the system property "iplocation.url" points it elsewhere.
     */
    public static String SERVICE_URL = System.getProperty("iplocation.url", "http://ip.example:8080/iplocation");

    /**
     * Looks the address up off the UI thread; an empty ip asks for this device's own address. On
     * success the listener gets the result on that thread; on a failure it is not called.
     */
    public static void getResult(final String ip, final IpResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(SERVICE_URL + "?ip="
                            + URLEncoder.encode(ip, "UTF-8")).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    try (Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8")) {
                        JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
                        listener.onResult(new LocationIPResult(json.getString("province_id"), json.getString("city_name")));
                    }
                } catch (Exception e) {
                    LogUtils.e("GetIPLoction failed: " + e);
                }
            }
        }, "GetIPLoction").start();
    }
}
