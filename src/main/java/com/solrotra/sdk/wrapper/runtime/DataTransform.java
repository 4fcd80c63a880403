/*
 * Flattens the text of a JSON object into a map of strings. Both public methods run the same
 * private transform, so they differ only by name.
 */
package com.solrotra.sdk.wrapper.runtime;

import com.solrotra.sdk.wrapper.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class DataTransform {
    public static final String TAG = "DataTransform";

    public static HashMap<String, String> transformPayData(String data) {
        return transform(data);
    }

    public static HashMap<String, String> transformSubmitData(String data) {
        return transform(data);
    }

    private static HashMap<String, String> transform(String data) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns each top-level value into text, so the number 6 arrives as "6".
                // Keys come out in HashMap order, not in the order of the JSON text.
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            // Parsing fails before any put, so bad text yields an empty map rather than null.
            LogUtils.sendLog(TAG, "data is no JSON object -> " + data);
        }
        return map;
    }
}
