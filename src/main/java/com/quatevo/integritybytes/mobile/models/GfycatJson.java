package com.quatevo.integritybytes.mobile.models;

/**
 * Gson model of gfycat's answer for one item.
 */
public class GfycatJson {

    public GfyItem gfyItem;

    public static class GfyItem {
        public String gifUrl;
        public String mp4Url;

        /**
         * The GIF, which the image views can play, else the video; null when it has neither.
         */
        public String getBestUrl() {
            return gifUrl != null ? gifUrl : mp4Url;
        }
    }
}
