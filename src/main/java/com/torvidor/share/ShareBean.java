/*
 * Mirrors the nested share JSON as plain fields with getters only; with no setters or constructor,
 * the fields can be filled only by reflection, such as Gson.
 */
package com.torvidor.share;

import java.util.List;

/**
 * The share JSON: {"data": {"title", "titleUrl", "content", "platform", "imageUrl", "imageArray": []}}
 */
public class ShareBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private String title;
		private String titleUrl;
		private String content;
		private String platform;
		private String imageUrl;
		/**
		 * A key missing from the JSON leaves its field null; for imageArray that means null, not
		 * an empty list.
		 */
		private List<String> imageArray;

		public String getTitle() {
			return title;
		}

		public String getTitleUrl() {
			return titleUrl;
		}

		public String getContent() {
			return content;
		}

		public String getPlatform() {
			return platform;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public List<String> getImageArray() {
			return imageArray;
		}
	}
}
