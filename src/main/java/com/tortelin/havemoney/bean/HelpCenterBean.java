/*
 * Holds one page of help topics, each an id and a title as text.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * 帮助中心列表: one page of help topics.
 */
public class HelpCenterBean {

    /**
     * Null unless something filled it; no setter exists.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
