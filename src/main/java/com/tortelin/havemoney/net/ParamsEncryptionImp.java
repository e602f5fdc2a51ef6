/*
 * Turns the arguments of each ParamsEncryption call into the single string that Service methods
 * post. Most methods put each argument under a fixed key in a fresh BocRequestBuilder and return
 * build(). payRecharge and passwordManage instead join key=value pairs with & through
 * handleParams. sendCode and register wrap the same building in an Observable so it runs on
 * subscription, while the rest build at once. One shared instance comes from getInstance, and it
 * holds no other state, so each result depends only on the arguments.
 */
package com.tortelin.havemoney.net;

import cn.fennoto.net.BocRequestBuilder;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述：参数加密处理类
 */

public class ParamsEncryptionImp implements ParamsEncryption {

    /**
     * Private so that getInstance is the way to obtain the instance.
     */
    private ParamsEncryptionImp() {
    }

    private static ParamsEncryptionImp mParamsEncryptionImp;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ParamsEncryptionImp getInstance() {
        if (mParamsEncryptionImp == null) mParamsEncryptionImp = new ParamsEncryptionImp();
        return mParamsEncryptionImp;
    }

    /**
     * 不加密，使用&分割参数
     */
    public static String handleParams(String[] parameter) {
        // Joins the entries in array order, putting & after each one except the last. For
        // {"userid=7", "login_id=3", "amt=100"} the result is userid=7&login_id=3&amt=100. A
        // one-element array returns that element unchanged, and an empty array returns an empty
        // string. Entries are appended as given, with no escaping.
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < parameter.length; i++) {
            // Checking for the last index keeps a trailing & off the result.
            if (i == parameter.length - 1) {
                str.append(parameter[i]);
            } else {
                str.append(parameter[i] + "&");
            }
        }
        return str.toString();

    }

    @Override
    public Observable<String> sendCode(final String tel, final String type) {
        // Nothing is built until something subscribes. Each subscription builds a new string,
        // emits it once and then completes.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String content = new BocRequestBuilder().put("tel", tel)
                        .put("type", type).build();
                subscriber.onNext(content);
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public Observable<String> register(final String tel, final String code, final String password, final String tuijian, final String laiyuan, final String qudao) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Same deferred pattern as sendCode, with six keys put in parameter order.
                String content = new BocRequestBuilder().put("tel", tel)
                        .put("code", code)
                        .put("password", password)
                        .put("tuijian", tuijian)
                        .put("laiyuan", laiyuan)
                        .put("qudao", qudao)
                        .build();
                subscriber.onNext(content);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public String fogetPwd(String tel, String code, String password) {
        // Builds immediately, unlike sendCode and register, so the string is ready before any
        // request is made.
        return new BocRequestBuilder().put("tel", tel)
                .put("code", code)
                .put("password", password)
                .build();
    }

    @Override
    public String login(String tel, String password) {
        return new BocRequestBuilder().put("tel", tel)
                .put("password", password)
                .build();
    }

    @Override
    public String home() {
        // No keys are put, so the result is whatever build() gives for an empty builder; noParams
        // and versionInfo are built the same way.
        return new BocRequestBuilder().build();
    }

    @Override
    public String caibaoList(String page, String pagecont) {
        return new BocRequestBuilder().put("page", page)
                .put("pagecont", pagecont)
                .build();
    }

    @Override
    public String queryUserInfo(String userid) {
        // The parameter is named userid here while the interface calls it userId; either way, only
        // the key userid is sent.
        return new BocRequestBuilder().put("userid", userid)
                .build();
    }

    @Override
    public String caibaoExchange(String userid, String hid) {
        return new BocRequestBuilder().put("userid", userid)
                .put("hid", hid)
                .build();
    }

    @Override
    public String findList(String page, String pagecont) {
        return new BocRequestBuilder().put("page", page)
                .put("pagecont", pagecont)
                .build();
    }

    @Override
    public String messageList(String type, String userid, String page, String pagecont) {
        // The put calls follow a different order from the parameter list, but callers must still
        // pass type first and userid second.
        return new BocRequestBuilder().put("page", page)
                .put("pagecont", pagecont)
                .put("type", type)
                .put("userid", userid)
                .build();
    }

    @Override
    public String messageDetail(String userid, String eid) {
        return new BocRequestBuilder().put("eid", eid)
                .put("userid", userid)
                .build();
    }

    @Override
    public String myAssets(String userid) {
        return new BocRequestBuilder().put("userid", userid)
                .build();
    }

    @Override
    public String investRecordList(String userid, String page, String pagecont) {
        return new BocRequestBuilder().put("pagecont", pagecont)
                .put("page", page)
                .put("userid", userid)
                .build();
    }

    @Override
    public String investDetail(String userid, String pid) {
        return new BocRequestBuilder().put("pid", pid)
                .put("userid", userid)
                .build();
    }

    @Override
    public String productList(String type, String page, String pagecont) {
        return new BocRequestBuilder().put("type", type)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
    }

    @Override
    public String caibaoExchangeRecord(String page, String pagecont, String userid) {
        // Unlike the other paged calls, userid is the last parameter here. A call written as
        // (userid, page, pagecont) would send the user id under the page key.
        return new BocRequestBuilder().put("userid", userid)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
    }

    @Override
    public String helpCenterList(String page, String pagecont) {
        return new BocRequestBuilder().put("page", page)
                .put("pagecont", pagecont)
                .build();
    }

    @Override
    public String helpCenterBack(String title, String userid) {
        return new BocRequestBuilder().put("userid", userid)
                .put("title", title)
                .build();
    }

    @Override
    public String noParams() {
        return new BocRequestBuilder().build();
    }

    @Override
    public String changePwd(String userid, String ordpwd, String newpwd) {
        return new BocRequestBuilder().put("userid", userid)
                .put("ordpwd", ordpwd)
                .put("newpwd", newpwd)
                .build();
    }

    @Override
    public String productNotice(String userid) {
        return new BocRequestBuilder().put("userid", userid)
                .build();
    }

    @Override
    public String uploadHead(String userid, String imgCode) {
        return new BocRequestBuilder().put("userid", userid)
                .put("imgCode", imgCode)
                .build();
    }

    @Override
    public String signIn(String userid) {
        return new BocRequestBuilder().put("userid", userid)
                .build();
    }

    @Override
    public String payRecharge(String userid, String login_id, String amt) {
        // Skips BocRequestBuilder and returns a plain joined string: userid 7, login_id 3 and amt
        // 100 give userid=7&login_id=3&amt=100. A null argument becomes the text null, because
        // string concatenation converts it.
        String[] parameter = {"userid=" + userid, "login_id=" + login_id, "amt=" + amt};
        return handleParams(parameter);
    }

    @Override
    public String updatePayInfo(String userid, String userId, String realName, String certType, String certNo,
                                String certValidTime, String certFrontPath, String certBackPath, String occupation,
                                String address, String mobileNo, String yinhang, String kahao, String yimg,
                                String sheng, String cheng, String tradeNo, String yusername) {
        // userid and userId are sent as two separate keys, because keys are case-sensitive
        // strings. The second key takes the userId argument, not userid.
        return new BocRequestBuilder().put("userid", userid)
                .put("userId", userId)
                .put("realName", realName)
                .put("certType", certType)
                .put("certNo", certNo)
                .put("certValidTime", certValidTime)
                .put("certFrontPath", certFrontPath)
                .put("certBackPath", certBackPath)
                .put("occupation", occupation)
                .put("address", address)
                .put("mobileNo", mobileNo)
                .put("yinhang", yinhang)
                .put("kahao", kahao)
                .put("yimg", yimg)
                .put("sheng", sheng)
                .put("cheng", cheng)
                .put("tradeNo", tradeNo)
                .put("yusername", yusername)
                .build();
    }

    @Override
    public String productInfo(String userid, String proid) {
        return new BocRequestBuilder().put("userid", userid)
                .put("proid", proid)
                .build();
    }

    @Override
    public String buyProduct(String userid, String proid, String num, String subTradeNo,String hongbao) {
        // subTradeNo and hongbao are put like the other keys, whatever values they hold.
        return new BocRequestBuilder().put("userid", userid)
                .put("proid", proid)
                .put("num", num)
                .put("subTradeNo",subTradeNo)
                .put("hongbao",hongbao)
                .build();
    }

    @Override
    public String versionInfo() {
        return new BocRequestBuilder().build();
    }

    @Override
    public String shareCaibao(String userid, String type, String jiage) {
        return new BocRequestBuilder().put("userid", userid)
                .put("type", type)
                .put("jiage", jiage)
                .build();
    }

    @Override
    public String passwordManage(String userid, String login_id, String busi_tp) {
        // Same plain joining as payRecharge, with busi_tp as the last pair: userid 7, login_id 3
        // and busi_tp P give userid=7&login_id=3&busi_tp=P.
        String[] parameter = {"userid=" + userid, "login_id=" + login_id, "busi_tp=" + busi_tp};
        return handleParams(parameter);

    }

    @Override
    public String yaoqingList(String userid, String page, String pagecont) {
        return new BocRequestBuilder().put("userid", userid)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
    }

    @Override
    public String myHongList(String userid, String page, String pagecont) {
        return new BocRequestBuilder().put("userid", userid)
                .put("page", page)
                .put("pagecont", pagecont)
                .build();
    }
}
