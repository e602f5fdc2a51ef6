/*
 * Holds one page of messages; each keeps an eid, title, time and a state that may change after
 * loading.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * 站内信息列表: one page of messages; state "1" means read.
 */
public class MsgListBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String eid;
        private String title;
        private String time;
        private String state;

        public String getEid() {
            return eid;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        /**
         * The only setter here, so a list can flip an item to read ("1") in place without
         * reloading it.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
