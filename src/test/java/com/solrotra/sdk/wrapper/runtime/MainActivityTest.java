/*
 * Robolectric tests that start MainActivity, take the bridge object registered on its WebView and
 * call it as the page script would. The stubbed SDK logs each call once under the tag SJoyMSDK, so
 * each test compares one bar-joined string of call names and arguments. setUp fills in the
 * activity, the WebView and the bridge for every test.
 */
package com.solrotra.sdk.wrapper.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private SDKInterface page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow keeps each object passed to addJavascriptInterface by name, so this name must
        // match the one MainActivity uses.
        page = (SDKInterface) shadowOf(webView).getJavascriptInterface("SDKInterface");
    }

    private String sdkCalls() {
        // Idling the main looper first runs any work posted to the main thread, so calls made
        // there are logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        String calls = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SJoyMSDK")) {
            calls += item.msg + "|";
        }
        return calls;
    }

    @Test
    public void startLoadsTheGamePageWithTheBridge() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("android", page.getOSType());
        assertEquals(1, ShadowLog.getLogsForTag("SDKInterface").size());
    }

    @Test
    public void loginAfterLogoutSwitchesOnce() {
        page.showSDKLogin();
        page.logoutSDKAccount();
        page.showSDKLogin();
        page.showSDKLogin();
        page.freezeSDKAccount();
        // Trace: the first login logs userLogin and logout adds no SDK call. The next login
        // becomes userSwitch and the one after it is a plain userLogin again, so each logout turns
        // only one login into a switch.
        assertEquals("userLogin|userSwitch|userLogin|freezeSDKAccountAction|", sdkCalls());
    }

    @Test
    public void payHandsOnTheOrderAndNothingForBadText() {
        page.startSDKPay("{\"order_id\":\"A1\",\"money\":6}");
        page.startSDKPay("not json");
        // The expected text lists money before order_id because that is HashMap's iteration order.
        // The bad text still reaches userPay, with an empty map.
        assertEquals("userPay {money=6, order_id=A1}|userPay {}|", sdkCalls());
        assertEquals(1, ShadowLog.getLogsForTag(DataTransform.TAG).size());
    }

    @Test
    public void roleReportsReachTheirSdkCalls() {
        String role = "{\"role_id\":\"7\",\"role_level\":3}";
        page.uploadRoleCreate(role);
        page.uploadRoleEnter(role);
        page.uploadRoleLevelUp(role);
        page.uploadRoleChangeName(role);
        String map = " {role_id=7, role_level=3}|";
        assertEquals("roleCreate" + map + "roleEnterGame" + map + "roleUpgrade" + map + "roleUpdate" + map, sdkCalls());
    }

    @Test
    public void deviceAndSdkFacts() {
        // Seeds the Android ID, IMEI and Wi-Fi MAC through Robolectric so the device getters have
        // known values to return.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        shadowOf(activity.getSystemService(android.telephony.TelephonyManager.class)).setImei("35988103");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(activity.getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifiInfo);
        assertEquals("1.0.0", page.getSDKVersion());
        assertEquals(Build.BRAND, page.getDeviceBrand());
        assertEquals(Build.MODEL, page.getDeviceModel());
        assertEquals("dev-1", page.getSDKDev());
        assertEquals("aa:bb:cc:dd:ee:ff", page.getSDKMac());
        assertEquals("35988103", page.getSDKIMEI());
    }

    @Test
    public void appSettingsAndVersionComeFromTheManifest() {
        assertEquals("1001|1|2|1|1.0", page.getSDKAppID() + "|" + page.getSDKCCHID() + "|" + page.getSDKMDid()
                + "|" + page.getGameVersionCode() + "|" + page.getGameVersionName());
    }

    @Test
    public void webPagesAndBrowserOpenOnlyForAUrl() {
        page.openTemplate("https://example.com/a");
        page.openDialogTemplate("https://example.com/b");
        page.openTemplate("");
        page.openDialogTemplate("");
        page.openBrowser("");
        page.openBrowser("https://example.com/");
        assertEquals("openSdkWebPage https://example.com/a rs_web_normal_type|"
                + "openSdkWebPage https://example.com/b rs_web_dialog_type|", sdkCalls());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/", intent.getAction() + " " + intent.getDataString());
        // Only one activity was started, the browser for the non-empty URL. The empty string
        // opened nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
