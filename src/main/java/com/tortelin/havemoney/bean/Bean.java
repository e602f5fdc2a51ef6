/*
 * Plain holder for six string fields with getters and setters and no logic of its own. It has no
 * data field, so under the {"data": ...} wrapper from BocResponse.getContent, Gson would ignore
 * the one key it sees and leave every field null.
 */
package com.tortelin.havemoney.bean;

public class Bean {
    private String secure;
    private String timeline;
    private String returnInfo;
    private String returnNo;
    private String content;
    private String yu;

    public String getSecure() {
        return secure;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }
}
