package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * The caibao items that can be exchanged: hid, its title, and num, the mili it costs.
 */
public class MyYuwanBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String hid;
        private String title;
        private String num;

        public String getHid() {
            return hid;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }
    }
}
