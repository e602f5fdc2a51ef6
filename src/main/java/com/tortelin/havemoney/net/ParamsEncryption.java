package com.tortelin.havemoney.net;

import rx.Observable;

/**
 * Produces the string each Service call posts as its single content field. Only sendCode and
 * register return an Observable, which builds the string on subscription; all the others build it
 * at call time. payRecharge and passwordManage yield a plain key=value list joined with &, while
 * the rest come from BocRequestBuilder. Argument order is not uniform: messageList takes type
 * before userid, and caibaoExchangeRecord takes page and pagecont before userid, while most paged
 * calls put userid first. updatePayInfo takes userid and userId as two separate arguments and
 * sends both. The implementation keeps one shared instance, obtained through getInstance.
 */
public interface ParamsEncryption {

    /**
     * 发送验证码
     *
     * @param tel  手机号
     * @param type 验证码类型
     */
    Observable<String> sendCode(String tel, String type);

    /**
     * 注册
     *
     * @param tel      手机号
     * @param code     验证码
     * @param password 密码
     * @param tuijian  推荐人
     * @param laiyuan  来源
     */
    Observable<String> register(String tel, String code, String password, String tuijian, String laiyuan, String qudao);

    /**
     * 忘记密码
     *
     * @param code     验证码
     * @param tel      手机号
     * @param password 新密码
     */
    String fogetPwd(String tel, String code, String password);

    /**
     * 登录
     *
     * @param tel      手机号
     * @param password 密码
     */
    String login(String tel, String password);

    /**
     * 首页接口
     */
    String home();

    /**
     * 彩包列表
     */
    String caibaoList(String page, String pagecont);

    /**
     * 查询用户基本信息
     *
     * @param userId 用户ID
     */
    String queryUserInfo(String userId);

    /**
     * 彩包兑换昱豌
     *
     * @param userid 用户ID
     * @param hid    彩包ID
     */
    String caibaoExchange(String userid, String hid);

    /**
     * 查找索栏列表
     * 新闻
     */
    String findList(String page, String pagecont);

    /**
     * 站内信列表
     *
     * @param type     消息类型
     * @param userid   用户ID
     * @param page     分页
     * @param pagecont 每页的个数
     */
    String messageList(String type, String userid, String page, String pagecont);

    /**
     * 消息详情
     *
     * @param userid 用户ID
     * @param eid    消息ID
     */
    String messageDetail(String userid, String eid);

    /**
     * 我的资产
     *
     * @param userid 用户ID
     */
    String myAssets(String userid);

    /**
     * 投资记录列表
     *
     * @param userid   用户ID
     */
    String investRecordList(String userid, String page, String pagecont);

    /**
     * 投资详情
     *
     * @param userid 用户ID
     * @param pid    项目ID
     */
    String investDetail(String userid, String pid);

    /**
     * 投资产品列表
     *
     * @param type     产品类型
     */
    String productList(String type, String page, String pagecont);

    /**
     * 彩包兑换记录
     *
     * @param userid   用户ID
     */
    String caibaoExchangeRecord(String page, String pagecont, String userid);

    /**
     * 帮助中心信息列表
     */
    String helpCenterList(String page, String pagecont);

    /**
     * 帮助中心反馈信息
     *
     * @param title  反馈信息
     * @param userid 用户ID
     */
    String helpCenterBack(String title, String userid);

    /**
     * 无参数请求
     */
    String noParams();

    /**
     * 修改密码
     *
     * @param userid 用户ID
     * @param ordpwd 原密码
     * @param newpwd 新密码
     */
    String changePwd(String userid, String ordpwd, String newpwd);

    /**
     * 产品预告
     *
     * @param userid 用户ID
     */
    String productNotice(String userid);

    /**
     * 上传头像
     *
     * @param userid 用户ID
     */
    String uploadHead(String userid, String imgCode);

    /**
     * 签到接口
     *
     * @param userid 用户ID
     */
    String signIn(String userid);

    /**
     * 充值
     *
     * @param userid   用户ID
     * @param login_id 用户登录ID
     * @param amt      充值金额
     */
    String payRecharge(String userid, String login_id, String amt);

    /**
     * 更新支付信息
     */
    String updatePayInfo(String userid, String userId, String realName, String certType, String certNo,
                         String certValidTime, String certFrontPath, String certBackPath, String occupation,
                         String address, String mobileNo, String yinhang, String kahao, String yimg,
                         String sheng, String cheng, String tradeNo, String yusername);

    /**
     * 产品信息
     *
     * @param proid  项目ID
     */
    String productInfo(String userid, String proid);

    /**
     * 购买
     *
     * @param proid    项目ID
     * @param num      认购产品份数
     * @param hongbao  红包
     */
    String buyProduct(String userid, String proid, String num,String subTradeNo,String hongbao);

    /**
     * 版本信息
     */
    String versionInfo();

    /**
     * 分享彩包动作接口
     *
     * @param type   分享类型
     */
    String shareCaibao(String userid, String type, String jiage);

    /**
     * 获取密码管理
     *
     * @param busi_tp  业务类型
     */
    String passwordManage(String userid, String login_id, String busi_tp);

    /**
     * 邀请列表
     * @param userid 用户ID
     */
    String yaoqingList(String userid, String page, String pagecont);

    /**
     * 我的红包列表
     * @param userid 用户ID
     */
    String myHongList(String userid, String page, String pagecont);
}
