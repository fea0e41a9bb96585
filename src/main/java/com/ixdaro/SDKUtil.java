package com.ixdaro;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The text form of a map between Unity and Java: a JSON object of strings.
 */
public class SDKUtil {
	
	public static String mapToStr(HashMap<String, String> map) {
		return new JSONObject(map).toString();
	}
	
	public static HashMap<String, String> strToMap(String str) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(str);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException("Not a map: " + str, e);
		}
		return map;
	}
}
