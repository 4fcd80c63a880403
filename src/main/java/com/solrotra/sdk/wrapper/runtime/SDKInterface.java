/*
 * Exposes native SDK actions and device or app info to JavaScript in a WebView, through methods
 * marked with @JavascriptInterface. Those calls arrive on a WebView background thread. Action
 * methods therefore post their work to a main-looper Handler and return at once, while getters
 * answer synchronously on the calling thread. The only shared state is the switch flag:
 * logoutSDKAccount sets it and the next showSDKLogin consumes it, so calling logout before login
 * turns that login into an account switch.
 */
package com.solrotra.sdk.wrapper.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.solrotra.sdk.wrapper.utils.LogUtils;
import com.starjoys.msdk.SJoyMSDK;
import com.starjoys.msdk.model.MAppConfig;
import com.starjoys.open.common.AppUtils;
import com.starjoys.open.common.DeviceUtils;

public class SDKInterface {
    public static final String TAG = "SDKInterface";

    /**
     * Context for every SDK call and for startActivity; each getter that reads it returns an empty
     * string when it is null.
     */
    private Activity mActivity;
    /**
     * Read and written only inside runnables on the main looper, so accesses happen one at a time
     * in the order the posts were made.
     */
    private boolean isSwitchAction = false;

    /**
     * Bound to the main looper so SDK calls that may show UI run on the UI thread rather than the
     * bridge thread.
     */
    private Handler mDeliver = new Handler(Looper.getMainLooper());


    public SDKInterface(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void showSDKLogin() {
        LogUtils.sendLog(TAG, "call RaStarShowLogin.");

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // Example: logoutSDKAccount then showSDKLogin calls userSwitch; a second
                // showSDKLogin without another logout calls userLogin.
                if (isSwitchAction) {
                    SJoyMSDK.getInstance().userSwitch(mActivity);
                } else {
                    SJoyMSDK.getInstance().userLogin(mActivity);
                }
                // Cleared after either branch, so one logout causes at most one switch.
                isSwitchAction = false;
            }
        });
    }

    @JavascriptInterface
    public void logoutSDKAccount() {
        LogUtils.sendLog(TAG, "call RastarLogout.");
        //该接口现在是用来标记登出的状态，以便确定 showSDKLogin 的时候，是什么功能
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // Setting the flag inside a posted runnable queues it ahead of a later
                // showSDKLogin post, so a logout immediately followed by login still sees true.
                isSwitchAction = true;
            }
        });
    }

    @JavascriptInterface
    public void freezeSDKAccount() {
        LogUtils.sendLog(TAG, "call freezeSDKAccount.");

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                SJoyMSDK.getInstance().freezeSDKAccountAction(mActivity);
            }
        });

    }

    @JavascriptInterface
    public void startSDKPay(final String data) {
        LogUtils.sendLog(TAG, "call startSDKPay. -> data ->  " + data);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // The raw string from JavaScript is converted by DataTransform when the runnable
                // runs, not when the bridge call arrives.
                SJoyMSDK.getInstance().userPay(mActivity, DataTransform.transformPayData(data));
            }
        });
    }

    @JavascriptInterface
    public void uploadRoleCreate(final String data) {
        LogUtils.sendLog(TAG, "call uploadRoleCreate. data -> " + data);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // The four role-reporting methods share transformSubmitData and differ only in
                // which SDK event method receives the result.
                SJoyMSDK.getInstance().roleCreate(DataTransform.transformSubmitData(data));
            }
        });

    }

    @JavascriptInterface
    public void uploadRoleEnter(final String data) {
        LogUtils.sendLog(TAG, "call uploadRoleEnter. data -> " + data);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                SJoyMSDK.getInstance().roleEnterGame(DataTransform.transformSubmitData(data));
            }
        });

    }

    @JavascriptInterface
    public void uploadRoleLevelUp(final String data) {
        LogUtils.sendLog(TAG, "call uploadRoleLevelUp. data -> " + data);
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                SJoyMSDK.getInstance().roleUpgrade(DataTransform.transformSubmitData(data));
            }
        });
    }

    @JavascriptInterface
    public void uploadRoleChangeName(final String data) {
        LogUtils.sendLog(TAG, "call uploadRoleChangeName. data -> " + data);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                SJoyMSDK.getInstance().roleUpdate(DataTransform.transformSubmitData(data));
            }
        });
    }

    @JavascriptInterface
    public String getSDKVersion() {
        LogUtils.sendLog(TAG, "getSDKVersion do.");
        // Getters run synchronously and hand their return value straight back to JavaScript, so
        // the null case yields an empty string instead of throwing.
        if (mActivity == null) {
            return "";
        }
        return SJoyMSDK.getInstance().getAppConfig(mActivity).getSdk_version();
    }

    @JavascriptInterface
    public String getDeviceBrand() {
        LogUtils.sendLog(TAG, "getSDKDeviceBrand do.");
        return Build.BRAND;
    }

    @JavascriptInterface
    public String getDeviceModel() {
        LogUtils.sendLog(TAG, "getSDKDeviceModel do.");
        return DeviceUtils.getModel();
    }

    @JavascriptInterface
    public String getSDKDev() {
        LogUtils.sendLog(TAG, "getSDKDev do.");

        if (mActivity == null) {
            return "";
        }
        return SJoyMSDK.getInstance().getSdkDev(mActivity);
    }

    @JavascriptInterface
    public String getSDKMac() {
        LogUtils.sendLog(TAG, "getSDKMac do.");

        if (mActivity == null) {
            return "";
        }
        return SJoyMSDK.getInstance().getSdkMac(mActivity);
    }

    @JavascriptInterface
    public String getSDKIMEI() {
        LogUtils.sendLog(TAG, "getSDKIMEI do.");

        if (mActivity == null) {
            return "";
        }
        return SJoyMSDK.getInstance().getSdkIMEI(mActivity);
    }

    @JavascriptInterface
    public String getSDKMDid() {
        LogUtils.sendLog(TAG, "getSDKMDid do.");

        if (mActivity == null) {
            return "";
        }
        // initConfig is called on each request rather than cached, so every call reads the
        // configuration again.
        return MAppConfig.initConfig(mActivity).getMd_id();
    }

    @JavascriptInterface
    public String getSDKAppID() {
        LogUtils.sendLog(TAG, "getSDKAppID do.");

        if (mActivity == null) {
            return "";
        }
        return MAppConfig.initConfig(mActivity).getApp_id();
    }

    @JavascriptInterface
    public String getSDKCCHID() {
        LogUtils.sendLog(TAG, "getSDKCCHID do.");

        if (mActivity == null) {
            return "";
        }
        return MAppConfig.initConfig(mActivity).getCch_id();
    }

    @JavascriptInterface
    public String getGameVersionCode() {
        LogUtils.sendLog(TAG, "getGameVersionCode do.");

        if (mActivity == null) {
            return "";
        }
        // Concatenating with an empty string turns the numeric version code into the String type
        // the bridge returns.
        return "" + AppUtils.getAppVersionCode(mActivity);
    }

    @JavascriptInterface
    public String getGameVersionName() {
        LogUtils.sendLog(TAG, "getGameVersionName do.");

        if (mActivity == null) {
            return "";
        }
        return AppUtils.getAppVersionName(mActivity);
    }

    @JavascriptInterface
    public void openTemplate(final String url) {
        LogUtils.sendLog(TAG, "openTemplate do. url --> " + url);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The guard runs inside the runnable, so an empty url or a missing activity
                    // silently does nothing.
                    if (!TextUtils.isEmpty(url) && mActivity != null) {
                        // openTemplate and openDialogTemplate differ only in this type string
                        // passed to openSdkWebPage.
                        SJoyMSDK.getInstance().openSdkWebPage(mActivity, url, "rs_web_normal_type");

                    }
                } catch (Exception e) {
                    // Exceptions are caught and printed so a failing SDK call does not propagate
                    // on the main thread.
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void openDialogTemplate(final String url) {
        LogUtils.sendLog(TAG, "openDialogTemplate do. url --> " + url);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (!TextUtils.isEmpty(url) && mActivity != null) {
                        SJoyMSDK.getInstance().openSdkWebPage(mActivity, url, "rs_web_dialog_type");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void openBrowser(final String url) {
        LogUtils.sendLog(TAG, "openBrowser do. url --> " + url);

        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(url) && mActivity != null) {
                        // ACTION_VIEW with the parsed URI lets the system choose a handler; if
                        // none exists, startActivity throws ActivityNotFoundException, which the
                        // catch below absorbs.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        mActivity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public String getOSType() {
        LogUtils.sendLog(TAG, "getOSType");
        // Fixed value, letting shared page code tell this bridge apart from bridges on other
        // platforms.
        return "android";
    }

}
