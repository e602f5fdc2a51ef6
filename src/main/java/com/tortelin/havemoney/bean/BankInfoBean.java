/*
 * Holds the list of banks as title and code pairs, both kept as text.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * The banks the payment service supports.
 */
public class BankInfoBean {
    /**
     * May be null when nothing filled it; check before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String code;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }
    }
}
