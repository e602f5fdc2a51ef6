/*
 * Holds a list of entries whose fields, amounts and dates included, are all Strings; the status y
 * is compared as text.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * 我的红包列表: y is the status code, 1 valid, 2 used up, 3 expired, 4 not started.
 */
public class RedPackageBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String jiage;
        private String shen;
        private String timeline;
        /**
         * startime and endtime bound the entry's period as text; nothing here parses them.
         */
        private String startime;
        private String endtime;
        /**
         * A String, so match it against "1" to "4" with equals.
         */
        private String y;

        public String getJiage() {
            return jiage;
        }

        public String getShen() {
            return shen;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getStartime() {
            return startime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getY() {
            return y;
        }
    }
}
