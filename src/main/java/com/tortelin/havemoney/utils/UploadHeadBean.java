package com.tortelin.havemoney.utils;

/**
 * Content of the avatar upload answer: data.url is the new photo's address.
 */
public class UploadHeadBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
