package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Stand-in for ShareSDK's one-key share (not served by any registry; posting to a social platform
 * can't be done here). show() logs the share and hands it to the callback, with no dialog.
 */
public class OnekeyShare {

	private final HashMap<String, Object> share = new HashMap<String, Object>();
	private String platform;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		share.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		share.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		share.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		share.put("imageUrl", imageUrl);
	}

	public void setImageArray(String[] imageArray) {
		share.put("imageArray", Arrays.asList(imageArray));
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Platform target = TextUtils.isEmpty(platform) ? null : new Platform(platform);
		boolean hasImage = !TextUtils.isEmpty((String) share.get("imageUrl")) || share.containsKey("imageArray");
		String missing = target == null ? "no platform"
				: TextUtils.isEmpty((String) share.get("text")) && !hasImage ? "no text or image" : null;
		Log.d("OnekeyShare", "share to " + platform + ": " + share + (missing == null ? "" : ", " + missing));
		if (callback == null) {
			return;
		}
		if (missing != null) {
			callback.onError(target, Platform.ACTION_SHARE, new IllegalArgumentException(missing));
		} else {
			callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>(share));
		}
	}
}
