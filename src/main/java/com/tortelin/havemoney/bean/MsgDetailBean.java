/*
 * Holds one message's title, content and time as text under data.
 */
package com.tortelin.havemoney.bean;

/**
 * 站内信息详情: one message.
 */
public class MsgDetailBean {

    /**
     * Null when unfilled, so getData().getContent() needs a guard.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
