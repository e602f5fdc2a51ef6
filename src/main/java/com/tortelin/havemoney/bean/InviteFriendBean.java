/*
 * Holds the share text under data.content; data may be null when unfilled.
 */
package com.tortelin.havemoney.bean;

/**
 * 推荐好友: the invite text to share.
 */
public class InviteFriendBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
