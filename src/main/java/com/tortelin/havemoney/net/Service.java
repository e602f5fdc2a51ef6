/*
 * Declares the HTTP endpoints for Retrofit. Each returns an RxJava Observable whose body Gson
 * fills as a Bean, a ListBean or one of the payment beans. Most methods are form POSTs with a
 * single field named content, the shape of string that ParamsEncryptionImp returns. The payment
 * methods near the end instead send their values as separate form fields, or as a query parameter
 * in queryBankCard. Because paths are relative, where a call lands depends on which base URL
 * created the proxy. Both BaseModel and BaseModelPay create this interface, and BaseModelPay's
 * base URL ends in fuyou/.
 */
package com.tortelin.havemoney.net;

import com.tortelin.havemoney.bean.BalanceBean;
import com.tortelin.havemoney.bean.BankInfoBean;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.bean.MoneyRecordBean;
import com.tortelin.havemoney.bean.PayBean;
import com.tortelin.havemoney.bean.QueryChangeBankBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * moneyRecord, queryBalancePay, queryBankCard and registerPay reach fuyou/ paths only through a
 * BaseModelPay proxy. bankInfo writes fuyou/ into its own path, so it reaches fuyou/banklist
 * through BaseModel, while through BaseModelPay it would resolve to fuyou/fuyou/banklist. The path
 * news/myduihuanlist/ keeps its trailing slash in the request URL. Method names and paths do not
 * always match, for example exchangeYuwan posts to news/duihuan and uploadHeand to
 * userinfo/setHeadThumb, so search by path when tracing a server call.
 */
public interface Service {
    /**
     * 帮助中心信息列表
     */
    @FormUrlEncoded
    @POST("userinfo/feedbacklist")
    Observable<ListBean> helpCenterList(@Field("content") String content);

    /**
     * 帮助中心信息反馈
     */
    @FormUrlEncoded
    @POST("userinfo/feedback")
    Observable<Bean> helpCenterBack(@Field("content") String content);


    /**
     * 站内信息列表
     */
    @FormUrlEncoded
    @POST("userinfo/emaillist")
    Observable<ListBean> messageList(@Field("content") String content);

    /**
     * 站内信息详情
     */
    @FormUrlEncoded
    @POST("userinfo/emailinfo")
    Observable<Bean> messageDetail(@Field("content") String content);

    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST("userinfo/about")
    Observable<Bean> aboutUs(@Field("content") String content);

    /**
     * 我的资产
     */
    @FormUrlEncoded
    @POST("news/userinfo_welcome")
    Observable<Bean> myAssets(@Field("content") String content);


    /**
     * 投资记录
     */
    @FormUrlEncoded
    @POST("userinfo/my_pro_list")
    Observable<ListBean> investRecordList(@Field("content") String content);

    /**
     * 投资详情
     */
    @FormUrlEncoded
    @POST("userinfo/my_pro_info")
    Observable<Bean> investDetail(@Field("content") String content);


    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("news/version")
    Observable<Bean> versionInfo(@Field("content") String content);

    /**
     * 分享彩包
     */
    @FormUrlEncoded
    @POST("userinfo/yuwan")
    Observable<Bean> shareCaibao(@Field("content") String content);

    /**
     * 昱豌兑换彩包
     */
    @FormUrlEncoded
    @POST("news/duihuan")
    Observable<Bean> exchangeYuwan(@Field("content") String content);


    /**
     * 产品列表
     */
    @FormUrlEncoded
    @POST("news/prolist")
    Observable<ListBean> productList(@Field("content") String content);

    /**
     * 产品信息
     */
    @FormUrlEncoded
    @POST("news/proinfo")
    Observable<Bean> productInfo(@Field("content") String content);

    /**
     * 产品预告
     */
    @FormUrlEncoded
    @POST("news/futureprolist")
    Observable<Bean> productNotice(@Field("content") String content);

    /**
     * 购买产品
     */
    @FormUrlEncoded
    @POST("news/pro_pay")
    Observable<Bean> buyProduct(@Field("content") String content);


    /**
     * 新闻列表
     */
    @FormUrlEncoded
    @POST("news/newslist")
    Observable<ListBean> findList(@Field("content") String content);

    /**
     * 昱豌列表
     */
    @FormUrlEncoded
    @POST("news/duihuanlist")
    Observable<ListBean> yuwanList(@Field("content") String content);

    /**
     * 我的红包列表
     */
    @FormUrlEncoded
    @POST("news/myhonglist")
    Observable<ListBean> myHongList(@Field("content") String content);



    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("userinfo/createcode")
    Observable<Bean> sendCode(@Field("content") String content);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("userinfo/userRegist")
    Observable<Bean> register(@Field("content") String content);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("userinfo/userforgetpwd")
    Observable<Bean> forgetPwd(@Field("content") String content);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("userinfo/userLogin")
    Observable<Bean> login(@Field("content") String content);

    /**
     * 推荐好友
     */
    @FormUrlEncoded
    @POST("news/friend")
    Observable<Bean> inviteFriend(@Field("content") String content);

    /**
     * 首页数据
     */
    @FormUrlEncoded
    @POST("news/home")
    Observable<Bean> home(@Field("content") String content);

    /**
     * 兑换记录
     */
    @FormUrlEncoded
    @POST("news/myduihuanlist/")
    Observable<ListBean> caibaoExchangeRecord(@Field("content") String content);

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("userinfo/userGetInfo")
    Observable<Bean> queryUserInfo(@Field("content") String content);


    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("userinfo/qiandao")
    Observable<Bean> signIn(@Field("content") String content);


    /**
     * 更新实名认证
     */
    @FormUrlEncoded
    @POST("userinfo/yjfedit")
    Observable<Bean> updatePayInfo(@Field("content") String content);

    /**
     * 上传头像
     */
    @FormUrlEncoded
    @POST("userinfo/setHeadThumb")
    Observable<Bean> uploadHeand(@Field("content") String content);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("userinfo/userpwd")
    Observable<Bean> changePwd(@Field("content") String content);

    /**
     * 邀请列表
     */
    @FormUrlEncoded
    @POST("userinfo/yaoqin_list")
    Observable<ListBean> yaoqingList(@Field("content") String content);


// 支付

    /**
     * 银行列表
     */
    @GET("fuyou/banklist")
    Observable<BankInfoBean> bankInfo();

    /**
     * 资金记录
     */
    @FormUrlEncoded
    @POST("tixianlist")
    Observable<MoneyRecordBean> moneyRecord(@Field("userid") String userid, @Field("pagecount") String pagecount,
                                            @Field("type") String type, @Field("page") String page);

    /**
     * 查询余额
     */
    @FormUrlEncoded
    @POST("user_yue")
    Observable<BalanceBean> queryBalancePay(@Field("userid") String userid, @Field("cust_no") String custNo);

    /**
     * 查询换卡信息
     */
    @GET("queryChangeCard")
    Observable<QueryChangeBankBean> queryBankCard(@Query("userid") String userid);

    /**
     * 支付开户
     */
    @FormUrlEncoded
    @POST("reg")
    Observable<PayBean> registerPay(@Field("userid") String userid, @Field("cust_nm") String custNm,
                                    @Field("certif_id") String certifId, @Field("mobile_no") String mobileNo,
                                    @Field("email") String email, @Field("city_id") String cityId,
                                    @Field("parent_bank_id") String parentBankId, @Field("bank_nm") String bankNm,
                                    @Field("capAcntNm") String capAcntNm, @Field("capAcntNo") String capAcntNo,
                                    @Field("password") String password, @Field("lpassword") String lpassword,
                                    @Field("rem") String rem);

}
