package com.torvidor.utils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * The SDK's shared JSON converter and HTTP client.
 */
public class SampleRequest {

	/**
	 * Public and mutable: replacing one changes it for every user.
	 */
	public static Gson gson = new Gson();

	public static OkHttpClient sClient = new OkHttpClient();
}
