package com.torvidor.tcsdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while the plugin loads.
 */
public class SdkLoadingDialog {

	private static final SdkLoadingDialog instance = new SdkLoadingDialog();
	private volatile Dialog loadingDialog;

	public static SdkLoadingDialog getInstance() {
		return instance;
	}

	public void showLoadingDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(new ProgressBar(context));
		dialog.setCancelable(false);
		dialog.show();
		loadingDialog = dialog;
	}

	public Dialog getLoadingDialog() {
		return loadingDialog;
	}

	/**
	 * May be called from a worker thread: Dialog.dismiss hands the work to the dialog's thread.
	 */
	public void dismissLoadingDialog() {
		Dialog dialog = loadingDialog;
		loadingDialog = null;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
