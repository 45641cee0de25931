/*
 * Static helpers for app version, network state, Wi-Fi MAC, traffic use, app language and weekday
 * names. Lookups that can fail return a fallback instead of throwing: an empty string, 0 or -1.
 * The network methods share one lookup of the active connection; initLanguage changes the process
 * default locale as well as resources.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 版本、网络、流量、语言等工具方法
 */
public class Utils {

    /**
     * 当前版本名，如 1.0
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string when the package info or its name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前版本号（versionCode）
     */
    public static int getLocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package can't be found.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found; this keeps callers free of the checked
            // exception.
            return null;
        }
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when the service is missing or no network is active; every caller below treats null
        // as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否连着网络（已连接或正在连接）
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Counts a connection still being set up, so it can return true before data can flow.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 网络是否可用：已连接完成并且可以传数据
     */
    public static boolean isOnline(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Stricter than isConnected: the link must be fully up and available.
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * 当前网络类型：0 移动数据（ConnectivityManager.TYPE_MOBILE），1 WiFi，其它为对应的连接类型，没有网络为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // -1 stands for no active network.
        return info == null ? -1 : info.getType();
    }

    /**
     * 本机WiFi网卡的MAC地址，形如 aa:bb:cc:dd:ee:ff；读不到时为空串
     */
    public static String getMac(Context context) {
        try {
            // Any failure here, including a null enumeration, is caught below and falls through to
            // WifiManager.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only the wlan0 interface is read; others are skipped.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    // A wlan0 without an address stops the loop and drops to the WifiManager
                    // fallback.
                    break;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Formats each byte as two lowercase hex digits, unsigned: (byte) -85 becomes
                    // "ab".
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Only logs; the WifiManager fallback below still runs.
            LToast.log("Utils", "读取网卡MAC失败：" + e.getMessage());
        }
        // 没有wlan0时取WifiManager给出的地址
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Used only when the interface scan found nothing.
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                return wifiInfo.getMacAddress();
            }
        }
        // An empty string when neither source gives an address.
        return "";
    }

    /**
     * 本应用的流量信息
     */
    public static AppFlowInfo getAppFlowInfo(Context context) {
        // Bytes received by this app's uid since boot; integer division to KB truncates, so 1536
        // bytes gives 1. UNSUPPORTED is mapped to 0 rather than divided.
        long rxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        // 系统不支持统计时记为0
        return new AppFlowInfo(rxBytes == TrafficStats.UNSUPPORTED ? 0 : rxBytes / 1024);
    }

    /**
     * Holds the download figure computed by getAppFlowInfo.
     */
    public static class AppFlowInfo {
        private long downKb;

        /**
         * Package-private, so instances come only from getAppFlowInfo.
         */
        AppFlowInfo(long downKb) {
            this.downKb = downKb;
        }

        /**
         * 本应用开机以来接收的流量，单位KB
         */
        public long getDownKb() {
            return downKb;
        }
    }

    /**
     * 切换应用语言：0 中文，1 英文，2 老挝语；更新应用和传入context的资源配置
     */
    public static void initLanguage(Context context, int language) {
        Locale locale;
        // Any value other than English or Lao, including unknown ones, falls back to Simplified
        // Chinese.
        if (language == Constant.LANGUAGE_EN) {
            locale = Locale.ENGLISH;
        } else if (language == Constant.LANGUAGE_LO) {
            locale = new Locale("lo");
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        // Also changes the process default used by formatting calls that take no locale.
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        Resources appResources = context.getApplicationContext().getResources();
        // The passed context and the application can share one Resources object; the check avoids
        // updating it twice.
        if (appResources != context.getResources()) {
            updateLocale(appResources, locale);
        }
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the resources in place, so strings loaded after this call use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 回看的星期几转成汉字：1~7（0也算星期日）转成 星期一~星期日，其它原样返回
     */
    public static String dayToHan(String day) {
        // Index 0 and index 7 both map to "日", so both 0 and 7 mean Sunday.
        String[] han = {"日", "一", "二", "三", "四", "五", "六", "日"};
        // Only a single digit 0 to 7 after trimming qualifies: "3" gives "星期三", while "8", "10" or
        // null come back unchanged.
        if (day != null && day.trim().matches("[0-7]")) {
            return "星期" + han[Integer.parseInt(day.trim())];
        }
        return day;
    }
}
