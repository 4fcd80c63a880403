// Stand-in for the game SDK's settings: they are read from the app's meta-data.
package com.starjoys.msdk.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MAppConfig {
    private Bundle metaData = new Bundle();

    public static MAppConfig initConfig(Context context) {
        MAppConfig config = new MAppConfig();
        try {
            config.metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return config;
    }

    public String getApp_id() {
        return "" + metaData.get("app_id");
    }

    public String getCch_id() {
        return "" + metaData.get("cch_id");
    }

    public String getMd_id() {
        return "" + metaData.get("md_id");
    }

    public String getSdk_version() {
        return "1.0.0";
    }
}
