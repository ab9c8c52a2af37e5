/*
 * Helpers shared by the SDK and the game: Retrofit clients, signs, JSON, meta-data, the device's
 * address and id, and ending the app.
 */
package com.torritor.fx.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.torritor.fx.sdk.core.listener.RequestOAIDCallback;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.UUID;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtil() {
    }

    /**
     * Retrofit for a server; its callbacks run on the main thread, as on a device.
     */
    public static Retrofit makeRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN::post)
                .build();
    }

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * The application's meta-data as text; aapt stores a value such as 1001 as a number.
     */
    public static String getMetaData(Context context, String key, String defaultValue) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, else 127.0.0.1.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    /**
     * The OAID, else the Android id, else an id made once for this install; never null.
     */
    public static void getDeviceId(Context context, RequestOAIDCallback callback) {
        String id = DeviceIdentifier.getOAID(context);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences preferences = context.getSharedPreferences("fx_device", Context.MODE_PRIVATE);
            id = preferences.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("device_id", id).apply();
            }
        }
        callback.onDeviceId(id);
    }

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
        System.exit(0);
    }
}
