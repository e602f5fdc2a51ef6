/*
 * Holds one page of exchange records, each a title, a num and a time, all as text.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * 兑换记录: one page of the user's caibao exchanges.
 */
public class CaibaoExchangeRecordBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        /**
         * num is a String; parse it before any arithmetic.
         */
        private String num;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getTime() {
            return time;
        }
    }
}
