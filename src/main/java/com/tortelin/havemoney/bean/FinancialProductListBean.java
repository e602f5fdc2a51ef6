/*
 * Gson target for a product list. Its data field matches the {"data": ...} wrapper that
 * BocResponse.getContent builds when the payload is a JSON array. Each entry maps JSON keys to
 * fields by name; absent keys leave strings null and the numeric fields zero.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * *  文 件 名: FinancialProductListBean
 * *  实体内容: 理财产品列表数据结构
 */

public class FinancialProductListBean {

    /**
     * Null when the key is absent; an empty JSON array yields an empty list.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String title;
        private String jiage;
        private String shouyi;
        private String qixian;
        private String mai;
        /**
         * Unlike the string fields this is a float, so Gson must find a number or numeric string
         * here; other text makes parsing of the whole payload fail.
         */
        private float xiane;
        private String hong;
        private String h;
        private String flag;
        private String huodong;

        public String getHuodong() {
            return huodong;
        }

        public void setHuodong(String huodong) {
            this.huodong = huodong;
        }
        /**
         * Declared after the huodong accessors but mapped like the other fields. As an int, a
         * missing key leaves 0, and a fractional JSON number such as 1.5 fails parsing.
         */
        private int maibai;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getShouyi() {
            return shouyi;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public String getQixian() {
            return qixian;
        }

        public void setQixian(String qixian) {
            this.qixian = qixian;
        }

        public String getMai() {
            return mai;
        }

        public void setMai(String mai) {
            this.mai = mai;
        }

        public float getXiane() {
            return xiane;
        }

        public void setXiane(float xiane) {
            this.xiane = xiane;
        }

        public String getHong() {
            return hong;
        }

        public void setHong(String hong) {
            this.hong = hong;
        }

        public String getH() {
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getMaibai() {
            return maibai;
        }

        public void setMaibai(int maibai) {
            this.maibai = maibai;
        }
    }
}
