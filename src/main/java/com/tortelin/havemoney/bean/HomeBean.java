/*
 * Gson target for a home payload: data holds a banner list and several product lists that all
 * share the ProlistEntity shape. Data, ProlistEntity and BanEntity are non-static inner classes,
 * so creating one in code needs an enclosing instance, for example homeBean.new Data(). Keys
 * missing from the JSON leave their lists null rather than empty, so callers check before
 * iterating.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

public class HomeBean {

    /**
     * A single object, not a list; null when the payload lacks a data key.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * Banner entries, each pairing a photo with a link.
         */
        private List<BanEntity> ban;
        /**
         * These four lists and xin share the ProlistEntity type, so code that renders one list can
         * render any of them.
         */
        private List<ProlistEntity> noprolist;
        private List<ProlistEntity> prolist;
        private List<ProlistEntity> huanprolist;
        private List<ProlistEntity> wanprolist;

        public List<BanEntity> getBan() {
            return ban;
        }

        public void setBan(List<BanEntity> ban) {
            this.ban = ban;
        }

        /**
         * Reads the xin field declared further down; Gson maps it by name regardless of where it
         * is declared.
         */
        public List<ProlistEntity> getXin() {
            return xin;
        }

        public void setXin(List<ProlistEntity> xin) {
            this.xin = xin;
        }

        /**
         * Declared after its accessors; field order has no effect on mapping.
         */
        private List<ProlistEntity> xin;

        public List<ProlistEntity> getProlist() {
            return prolist;
        }

        public void setProlist(List<ProlistEntity> prolist) {
            this.prolist = prolist;
        }

        public List<ProlistEntity> getNoprolist() {
            return noprolist;
        }

        public void setNoprolist(List<ProlistEntity> noprolist) {
            this.noprolist = noprolist;
        }

        public List<ProlistEntity> getHuanprolist() {
            return huanprolist;
        }

        public void setHuanprolist(List<ProlistEntity> huanprolist) {
            this.huanprolist = huanprolist;
        }

        public List<ProlistEntity> getWanprolist() {
            return wanprolist;
        }

        public void setWanprolist(List<ProlistEntity> wanprolist) {
            this.wanprolist = wanprolist;
        }
        /**
         * Item shape for all five product lists. Every field is a String except xiane, which Gson
         * reads as a float and which defaults to 0 when absent.
         */
        public class ProlistEntity {
            private String id;
            private String type;
            private String title;
            private String shouyi;
            /**
             * A separate key from title, each with its own accessors; neither falls back to the
             * other.
             */
            private String titl;
            private String qixian;
            private String h;
            private String hong;
            /**
             * Kept as a string like the counts beside it; callers must parse it before any
             * arithmetic.
             */
            private String bfb;
            private String mainum;
            private String num;
            private String mai;
            /**
             * A non-numeric string under this key makes Gson parsing fail for the whole payload.
             */
            private float xiane;
            private String flag;
            private String huodong;

            public String getHuodong() {
                return huodong;
            }

            public void setHuodong(String huodong) {
                this.huodong = huodong;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getHong() {
                return hong;
            }

            public void setHong(String hong) {
                this.hong = hong;
            }

            public float getXiane() {
                return xiane;
            }

            public void setXiane(float xiane) {
                this.xiane = xiane;
            }
            public String getBfb() {
                return bfb;
            }

            public void setBfb(String bfb) {
                this.bfb = bfb;
            }

            public String getMainum() {
                return mainum;
            }

            public void setMainum(String mainum) {
                this.mainum = mainum;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMai() {
                return mai;
            }

            public void setMai(String mai) {
                this.mai = mai;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShouyi(String shouyi) {
                this.shouyi = shouyi;
            }

            public void setTitl(String titl) {
                this.titl = titl;
            }

            public void setQixian(String qixian) {
                this.qixian = qixian;
            }

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getShouyi() {
                return shouyi;
            }

            public String getTitl() {
                return titl;
            }

            public String getQixian() {
                return qixian;
            }
        }

        /**
         * Holds only photo and link strings, both null when absent.
         */
        public class BanEntity {
            private String photo;
            private String link;

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPhoto() {
                return photo;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
