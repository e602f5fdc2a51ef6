/*
 * Pairs a MyYuwanBean and a UserInfoBean in one holder so a single result carries both; each field
 * starts null until its setter runs.
 */
package com.tortelin.havemoney.bean;

/**
 * 描述：昱豌接口特殊返回数据，包含两个返回对象
 */

public class YuwanSpecialBean {

    private MyYuwanBean myYuwanBean;
    private UserInfoBean userInfoBean;

    public MyYuwanBean getMyYuwanBean() {
        return myYuwanBean;
    }

    public void setMyYuwanBean(MyYuwanBean myYuwanBean) {
        this.myYuwanBean = myYuwanBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
