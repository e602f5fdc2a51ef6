/*
 * Gson target whose data object holds five string figures, mapped by field name and returned
 * without parsing. Data is a non-static inner class, so building one in code needs a MyAssetsBean
 * instance.
 */
package com.tortelin.havemoney.bean;

public class MyAssetsBean {

    /**
     * Null when the payload has no data key; chained calls such as getData().getShouyi() then
     * throw NullPointerException.
     */
    private Data data;





    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {


        private String shouyi;
        private String mili;
        private String hongbao;
        private String zshouyi;
        private String zong;

        public String getShouyi() {
            return shouyi;
        }

        public void setShouyi(String shouyi) {
            this.shouyi = shouyi;
        }

        public String getMili() {
            return mili;
        }

        public void setMili(String mili) {
            this.mili = mili;
        }

        public String getHongbao() {
            return hongbao;
        }

        public void setHongbao(String hongbao) {
            this.hongbao = hongbao;
        }

        public String getZshouyi() {
            return zshouyi;
        }

        public void setZshouyi(String zshouyi) {
            this.zshouyi = zshouyi;
        }

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }
    }
}
