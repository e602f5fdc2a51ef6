/*
 * Gson target whose data field is a list of notice entries with six string fields, all mapped by
 * name and returned as received. Data is a non-static inner class, so creating entries in code
 * needs a ProductNoticeBean instance.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

public class ProductNoticeBean {


    /**
     * Null when absent; an empty JSON array gives an empty list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data {
        private String id;
        private String shouyi;
        private String qixian;
        private String title;
        private String jiage;
        /**
         * The field is spelled startime, so a JSON key spelled any other way leaves it null.
         */
        private String startime;

        public void setId(String id) {
            this.id = id;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public void setQixian(String qixian) {
            this.qixian = qixian;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getId() {
            return id;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getQixian() {
            return qixian;
        }

        public String getTitle() {
            return title;
        }

        public String getJiage() {
            return jiage;
        }

        public String getStartime() {
            return startime;
        }
    }
}
