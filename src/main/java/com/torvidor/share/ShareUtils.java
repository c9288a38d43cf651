/*
 * Opens the OnekeyShare share dialog from a ShareBean, or from its JSON form parsed with the
 * shared SampleRequest Gson instance. Share results go only to the log: success, error and cancel
 * each write a debug line, and nothing is returned to the caller.
 */
package com.torvidor.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

import java.util.HashMap;

public class ShareUtils {

	/**
	 * 根据ShareBean中的数据调用一键分享
	 * @param context
	 * @param shareBean
	 */
	public static void share(Context context, ShareBean shareBean) {
		OnekeyShare oks = new OnekeyShare();
		// getData and its image list must be non-null here; an empty list skips setImageArray, so
		// no image array is set.
		int length = shareBean.getData().getImageArray().size();
		if(length > 0) {
			// The list is copied into a String array because setImageArray takes an array, not a
			// List.
			String [] imageArray = new String[length];
			for(int i = 0; i < length; i++) {
				imageArray[i] = shareBean.getData().getImageArray().get(i);
			}
			oks.setImageArray(imageArray);
		}
		oks.setTitle(shareBean.getData().getTitle());
		oks.setTitleUrl(shareBean.getData().getTitleUrl()); 
		oks.setText(shareBean.getData().getContent());  
		oks.setPlatform(shareBean.getData().getPlatform());
		oks.setImageUrl(shareBean.getData().getImageUrl());
		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				TSdkLogUtils.d("分享出错");
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				TSdkLogUtils.d("分享完成");
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				TSdkLogUtils.d("分享取消");
			}
		});
		oks.show(context);
	}
	
	/**
	 * 分享，shareJson是ShareBean的Json形式
	 * @param context
	 * @param shareJson
	 */
	public static void share(Context context, String shareJson) {
		try {
			// Any exception, whether from parsing or from building and showing the share, is
			// caught and only logged, so callers get no failure signal.
			ShareBean shareBean = SampleRequest.gson.fromJson(shareJson, ShareBean.class);
			share(context, shareBean);
		} catch (Exception e) {
			TSdkLogUtils.d("反射json出错");
		}
	}
}
