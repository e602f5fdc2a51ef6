/*
 * Gson target for one product's detail. data is a single object, not a list, so it fits the
 * {"data": ...} wrapper when the payload is a JSON object. Data is a static nested class and
 * Serializable, so it can be created on its own and passed through Java serialization, while the
 * outer class is not Serializable. Its fields are strings except xiangou, an int.
 */
package com.tortelin.havemoney.bean;

import java.io.Serializable;

/**
 *  文 件 名: ProductInfoBean
 *  类功能: 产品详情实体类
 */

public class ProductInfoBean {

    /**
     * Null when the data key is missing.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the computed default applies; adding or removing fields
     * changes it, and copies serialized earlier then fail to deserialize.
     */
    public static class Data implements Serializable {
        private String id;
        private String title;
        private String zjyt;
        private String hong;
        private String jiage;
        private String qixian;
        private String num;
        private String qixi;
        private String qxdz;
        /**
         * A string here, while the list beans hold xiane as a float, so this value comes back
         * unparsed and needs parsing before any comparison.
         */
        private String xiane;
        private String shouyi;
        private String mai;
        private String tradeNo;
        /**
         * An int: an absent key gives 0, and a fractional or non-numeric value fails Gson parsing.
         */
        private int xiangou;
        private String wan;
        /**
         * Kept as a string; nothing in this class computes one figure from another.
         */
        private String lixi;

        public String getLixi() {
            return lixi;
        }

        public void setLixi(String lixi) {
            this.lixi = lixi;
        }

        public String getWan() {
            return wan;
        }

        public void setWan(String wan) {
            this.wan = wan;
        }

        public int getXiangou() {
            return xiangou;
        }

        public void setXiangou(int xiangou) {
            this.xiangou = xiangou;
        }

        public String getXiane() {
            return xiane;
        }

        public void setXiane(String xiane) {
            this.xiane = xiane;
        }

        public String getHong() {
            return hong;
        }

        public void setHong(String hong) {
            this.hong = hong;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setMai(String mai) {
            this.mai = mai;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQixian(String qixian) {
            this.qixian = qixian;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setQixi(String qixi) {
            this.qixi = qixi;
        }

        public void setQxdz(String qxdz) {
            this.qxdz = qxdz;
        }

        public void setZjyt(String zjyt) {
            this.zjyt = zjyt;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getNum() {
            return num;
        }

        public String getMai() {
            return mai;
        }

        public String getId() {
            return id;
        }

        public String getQixian() {
            return qixian;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getQixi() {
            return qixi;
        }

        public String getQxdz() {
            return qxdz;
        }

        public String getZjyt() {
            return zjyt;
        }

        public String getJiage() {
            return jiage;
        }
    }
}
