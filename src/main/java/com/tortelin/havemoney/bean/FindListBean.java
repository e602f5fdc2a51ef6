/*
 * Holds one page of news entries: an id, a title and a time, each as text.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * 新闻列表: one page of news items.
 */
public class FindListBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * newsid is text, so compare it with equals rather than as a number.
         */
        private String newsid;
        private String title;
        private String time;

        public String getNewsid() {
            return newsid;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
