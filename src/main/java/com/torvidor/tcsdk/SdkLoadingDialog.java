package com.torvidor.tcsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while the plugin loads.
 */
public class SdkLoadingDialog {

	private static final SdkLoadingDialog instance = new SdkLoadingDialog();
	private Dialog loadingDialog;

	public static SdkLoadingDialog getInstance() {
		return instance;
	}

	/**
	 * Call on the main thread with an Activity: a Dialog needs a window to show in.
	 */
	public void showLoadingDialog(Context context) {
		loadingDialog = new Dialog(context);
		loadingDialog.setContentView(new ProgressBar(context));
		// Back press can't close it; only dismissLoadingDialog does.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	public Dialog getLoadingDialog() {
		return loadingDialog;
	}

	/**
	 * May be called from a worker thread: the dialog is dismissed on the main thread, after the
	 * main thread's current work, so a dialog being shown there now is dismissed too.
	 */
	public void dismissLoadingDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					// Cleared, so getLoadingDialog reports null once the dialog is gone.
					loadingDialog = null;
				}
			}
		});
	}
}
