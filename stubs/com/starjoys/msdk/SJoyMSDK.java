// Stand-in for the game SDK: it logs each call and signs in, freezes and pays nobody.
package com.starjoys.msdk;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.starjoys.msdk.model.MAppConfig;

import java.util.HashMap;

public class SJoyMSDK {
    private static final String TAG = "SJoyMSDK";
    private static final SJoyMSDK INSTANCE = new SJoyMSDK();

    public static SJoyMSDK getInstance() {
        return INSTANCE;
    }

    public void userLogin(Activity activity) {
        Log.d(TAG, "userLogin");
    }

    public void userSwitch(Activity activity) {
        Log.d(TAG, "userSwitch");
    }

    public void freezeSDKAccountAction(Activity activity) {
        Log.d(TAG, "freezeSDKAccountAction");
    }

    public void userPay(Activity activity, HashMap<String, String> data) {
        Log.d(TAG, "userPay " + data);
    }

    public void roleCreate(HashMap<String, String> data) {
        Log.d(TAG, "roleCreate " + data);
    }

    public void roleEnterGame(HashMap<String, String> data) {
        Log.d(TAG, "roleEnterGame " + data);
    }

    public void roleUpgrade(HashMap<String, String> data) {
        Log.d(TAG, "roleUpgrade " + data);
    }

    public void roleUpdate(HashMap<String, String> data) {
        Log.d(TAG, "roleUpdate " + data);
    }

    public void openSdkWebPage(Activity activity, String url, String type) {
        Log.d(TAG, "openSdkWebPage " + url + " " + type);
    }

    public MAppConfig getAppConfig(Context context) {
        return MAppConfig.initConfig(context);
    }

    public String getSdkDev(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSdkMac(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public String getSdkIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
    }
}
