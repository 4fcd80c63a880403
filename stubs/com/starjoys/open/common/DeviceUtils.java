// Stand-in for the game SDK's device facts: the model is Android's own.
package com.starjoys.open.common;

import android.os.Build;

public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }
}
