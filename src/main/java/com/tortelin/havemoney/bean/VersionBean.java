/*
 * Holds the latest release nested as data.android, with title, url and content as text.
 */
package com.tortelin.havemoney.bean;

/**
 * 版本信息: the latest android release (title holds the version name, url the APK).
 */
public class VersionBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An extra level, so reaching the url takes getData().getAndroid().getUrl(), and either
         * link may be null.
         */
        private Android android;

        public Android getAndroid() {
            return android;
        }
    }

    public static class Android {
        private String title;
        private String url;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
