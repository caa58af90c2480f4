/*
 * Keeps at most one progress dialog open: showing a dialog dismisses any earlier one, and hiding
 * when none is shown does nothing.
 */
package com.beldelin.platform.android;

import android.app.ProgressDialog;
import android.content.Context;

public class BeldelinToastUtil {
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context, String title, String message) {
		hideProgressDialog();
		progressDialog = ProgressDialog.show(context, title, message);
	}

	public static void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
