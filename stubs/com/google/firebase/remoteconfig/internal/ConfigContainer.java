// Stand-in for Firebase's ConfigContainer, which can't be had here: one set of config values and
// the time they were fetched.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigContainer {
    public final Map<String, String> values;
    public final long fetchTime;

    public ConfigContainer(Map<String, String> values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    /** The values of a JSON object of key -> value, each value as text. */
    public static Map<String, String> valuesOf(JSONObject json) throws JSONException {
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            values.put(key, json.getString(key));
        }
        return values;
    }

    public static ConfigContainer fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigContainer(valuesOf(json.getJSONObject("values")), json.getLong("fetchTime"));
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("fetchTime", fetchTime).put("values", new JSONObject(values)).toString();
    }
}
