/* Stand-in for the U8 SDK's lifecycle entry (maowan): it keeps the names of the calls it was given. */
package com.u8.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class U8SDK {
	private static U8SDK instance;

	public final List<String> calls = new ArrayList<String>();

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void onStart() { calls.add("onStart"); }
	public void onStop() { calls.add("onStop"); }
	public void onResume() { calls.add("onResume"); }
	public void onPause() { calls.add("onPause"); }
	public void onRestart() { calls.add("onRestart"); }
	public void onDestroy() { calls.add("onDestroy"); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
	public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		calls.add("onRequestPermissionResult");
	}
}
