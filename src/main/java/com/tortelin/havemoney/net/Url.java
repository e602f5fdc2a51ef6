/*
 * Holds the server address constants for the app as static strings. BASE_URL is the root, BASE
 * adds a payment folder to it, and CONTRACT_H5 adds a contract-page folder. Most other entries are
 * relative paths with no leading slash, so they join cleanly onto a root that ends in a slash. The
 * H5 entries and LOGIN_PROTOCOL are complete page addresses written out in full rather than built
 * from BASE_URL.
 */
package com.tortelin.havemoney.net;

/**
 * Holds only constants and has no instance state, so it is read statically and never needs to be
 * constructed.
 */
public class Url {

	// 总的地址
	public static final String BASE_URL = "https://www.app-service.example/index.php/";

	/**
	 * Paths with no folder prefix, such as RECHARGE_PAY or TIXIAN_PAY, fit under this root: BASE +
	 * RECHARGE_PAY ends in fuyou/chongzhi. BANK_INFO already carries the fuyou/ prefix itself, so
	 * it fits under BASE_URL instead.
	 */
	public static final String BASE = BASE_URL + "fuyou/";
	
	//合同H5地址
	public static final String CONTRACT_H5 = BASE_URL + "c_text/";
	
	// 版本
	public static final String VERSION = "news/version";

	// 密码管理
	public static final String PASSWORD_MANAGE = "appResetPassWord";

	// 首页上面数据
	public static final String HOME = "news/home";

	// 产品详情
	public static final String PRODUCT_DETAIL_H5 = "https://www.app-service.example/index.php/money-info/";

	// 签到
	public static final String SIGN_IN = "userinfo/qiandao";

	// 产品中心
	public static final String PRODUCT_LIST = "news/prolist";

	// 我的资产
	public static final String MY_ASSETS = "news/userinfo_welcome";

	// 公告
	public static final String NEWS_LIST = "news/newslist";

	// 公告详情
	public static final String NEWS_DETAIL_H5 = "https://www.app-service.example/index.php/newsinfo/";

	// 邀请好友
	public static final String SHARE_FRIEND = "news/friend";

	// 邀请用户列表
	public static final String YAOQING_LIST = "userinfo/yaoqin_list";

	// 关于我们
	public static final String ABOUT = "userinfo/about";

	// 收益H5
	public static final String INCOME_H5 = "https://www.app-service.example/index.php/income/";

	// 资产详情
	public static final String INVEST_DETAIL = "userinfo/my_pro_info";
	
	// 我的消息列表
	public static final String MESSAGE_LIST = "userinfo/emaillist";
	
	// 消息详情
	public static final String MESSAGE_DETAILS = "userinfo/emailinfo";

	// 投资记录
	public static final String INVEST_RECORD_LIST = "userinfo/my_pro_list";

	// 页面
	// 绑定银行卡列表
	public static final String BANK_INFO = "fuyou/banklist";

	// 购买产品
	public static final String PRODUCT_BUY = "news/pro_pay";

	// 充值
	public static final String RECHARGE_PAY = "chongzhi";

	// 查询余额
	public static final String QUERY_BALANCE_PAY = "user_yue";

	// 提现
	public static final String TIXIAN_PAY = "tixian";

	// 提现记录
	public static final String MONEY_RECORD = "tixianlist";

	// 注册
	public static final String REGISTER_PAY = "reg";
	
	
	// 兑换
	public static final String CAIBAO_EXCHANGE = "news/duihuan";
	// 兑换列表
	public static final String CAIBAO_LIST = "news/duihuanlist";
	// 兑换记录
	public static final String MY_DUIHUAN_RECORD = "news/myduihuanlist/";
	
	// 客户端接口
	// 注册
	public static final String REGISTER = "userinfo/userRegist";

	// 登录
	public static final String LOGIN = "userinfo/userLogin";

	// 忘记密码
	public static final String FORGET_PWD = "userinfo/userforgetpwd";

	// 获取个人信息
	public static final String QUERY_USER_INFO = "userinfo/userGetInfo";
	// 上传收益人信息
	public static final String UPDATE_PAY_INFO = "userinfo/yjfedit";
	

	// 更改头像
	public static final String UPLOAD_HEADIMG = "userinfo/setHeadThumb";

	// 更改登录密码
	public static final String CHANGE_PWD = "userinfo/userpwd";

	// 发送验证码
	public static final String SEND_CODE = "userinfo/createcode";

	// 反馈提交
	public static final String HELP_CENTER_BACK = "userinfo/feedback";
	// 反馈列表
	public static final String HELP_CENTER_LIST = "userinfo/feedbacklist";

	// 帮助详情
	public static final String HELP_DETAIL_H5 = "https://www.app-service.example/index.php/helpinfo/";
	
	// 登录协议
	public static final String LOGIN_PROTOCOL = "https://www.app-service.example/index.php/text";
	
	// 更换银行卡的时候
	public static final String QUERY_BANK_CARD = "queryChangeCard";
	
	// 产品预告列表
	public static final String PRODUCT_YUGAO = "news/futureprolist";
		
	// 产品预告详情
	public static final String PRODUCT_YUGAO_DETAIL_H5 = "https://www.app-service.example/index.php/month/";
	
	// 分享
	public static final String SHARE_CAIBAO = "userinfo/yuwan";

	/**
	 * A relative path under the news/ folder, like HOME and PRODUCT_LIST. It has no trailing
	 * slash, unlike MY_DUIHUAN_RECORD.
	 */
	public static final String PRODUCT_INFO = "news/proinfo";
	
}
