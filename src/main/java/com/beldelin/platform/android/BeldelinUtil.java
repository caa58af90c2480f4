/*
 * Small helpers shared by the SDK and the adapters: debug logging, lenient int parsing, building
 * JSON object text from key-value fragments, and reading the application's meta-data.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BeldelinUtil {

	public static void logd(String tag, String msg) {
		// A null message is logged as the text null.
		Log.d(tag, String.valueOf(msg));
	}

	/** Numbers and decimal text give their int value; anything else gives 0. */
	public static int parseInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			// Example: " 42 " trims to 42, while null becomes the text null and gives 0, as does
			// the text 4.5.
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Each entry is a key":"value fragment; it is wrapped in quotes and joined into one object. */
	public static String listToJson(List<?> list) {
		List<String> entries = new ArrayList<String>();
		for (Object entry : list) {
			// Example: the entries userId":"u1 and token":"t give {"userId":"u1","token":"t"}; an
			// empty list gives {}.
			entries.add("\"" + entry + "\"");
		}
		return "{" + String.join(",", entries) + "}";
	}

	/** The application's meta-data, an empty Bundle when it has none. */
	static Bundle getMetaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? new Bundle() : metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	public static String getMetadata(Context context, String key) {
		Object value = getMetaData(context).get(key);
		// Non-string values such as ints come back as their toString text; a missing key gives
		// null.
		return value == null ? null : value.toString();
	}
}
