/*
 * Holds one user record as a wrapper whose single data reference points at a DataEntity made only
 * of String properties. Nothing here parses, validates or converts. Each setter stores the
 * reference it is given and each getter hands it back, so a field reads null until it is set, and
 * setting null clears it. Many DataEntity fields carry the same names as the keys that
 * ParamsEncryptionImp.updatePayInfo sends, so a record read here lines up with that call's
 * arguments one to one.
 */
package com.tortelin.havemoney.bean;

public  class UserBean{

    /**
     * Null until setData is called; getData returns whatever was last stored, including null.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Declared as a non-static inner class, so Java code must create it through an enclosing
     * UserBean, as in userBean.new DataEntity(). The new object keeps a hidden reference to that
     * outer instance, but creating it does not set the outer bean's data field; setData must still
     * be called.
     */
    public class DataEntity {
        /**
         * id and userId are separate fields with separate accessors, and nothing here keeps them
         * equal.
         */
        private String id;
        private String tel;
        private String sfz;
        private String username;
        private String photo;
        private String nread;
        private String sread;
        private String mili;
        private String num;
        /**
         * From userId down to address, and again from mobileNo down to yusername except leiji,
         * each field has the same name as a key put by updatePayInfo in ParamsEncryptionImp.
         */
        private String userId;
        private String realName;
        private String certType;
        private String certNo;
        private String certValidTime;
        private String certFrontPath;
        private String certBackPath;
        private String occupation;
        private String address;

        /**
         * mobileNo, tel and ytel are three independent strings; no accessor copies one into
         * another.
         */
        private String mobileNo;
        private String yinhang;
        private String yimg;
        private String kahao;
        private String sheng;
        private String cheng;
        private String tradeNo;
        private String leiji;
        private String yusername;
        private String timeline;
        private String ytel;
        private String qy;
        private String pactType;

        /**
         * Setters assign without any check, so an empty string and null are both stored exactly as
         * given.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setSfz(String sfz) {
            this.sfz = sfz;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setNread(String nread) {
            this.nread = nread;
        }

        public void setSread(String sread) {
            this.sread = sread;
        }

        public void setMili(String mili) {
            this.mili = mili;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setCertValidTime(String certValidTime) {
            this.certValidTime = certValidTime;
        }

        public void setCertFrontPath(String certFrontPath) {
            this.certFrontPath = certFrontPath;
        }

        public void setCertBackPath(String certBackPath) {
            this.certBackPath = certBackPath;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setYinhang(String yinhang) {
            this.yinhang = yinhang;
        }

        public void setYimg(String yimg) {
            this.yimg = yimg;
        }

        public void setKahao(String kahao) {
            this.kahao = kahao;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public void setCheng(String cheng) {
            this.cheng = cheng;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setLeiji(String leiji) {
            this.leiji = leiji;
        }

        public void setYusername(String yusername) {
            this.yusername = yusername;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setYtel(String ytel) {
            this.ytel = ytel;
        }

        public void setQy(String qy) {
            this.qy = qy;
        }

        public void setPactType(String pactType) {
            this.pactType = pactType;
        }

        /**
         * Getters return the stored reference directly, so a caller gets null for any field that
         * was never set.
         */
        public String getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }

        public String getSfz() {
            return sfz;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNread() {
            return nread;
        }

        public String getSread() {
            return sread;
        }

        public String getMili() {
            return mili;
        }

        public String getNum() {
            return num;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getCertType() {
            return certType;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getCertValidTime() {
            return certValidTime;
        }

        public String getCertFrontPath() {
            return certFrontPath;
        }

        public String getCertBackPath() {
            return certBackPath;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getAddress() {
            return address;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getYinhang() {
            return yinhang;
        }

        public String getYimg() {
            return yimg;
        }

        public String getKahao() {
            return kahao;
        }

        public String getSheng() {
            return sheng;
        }

        public String getCheng() {
            return cheng;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getLeiji() {
            return leiji;
        }

        public String getYusername() {
            return yusername;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getYtel() {
            return ytel;
        }

        public String getQy() {
            return qy;
        }

        public String getPactType() {
            return pactType;
        }
    }
}
