/*
 * Builds share parameters from the caller's optional fields and sends them to one ShareSDK
 * platform chosen by a string key. getInstance hands out one lazily created instance. showShare
 * stores the context and fills a Platform.ShareParams, then calls whatShow. whatShow looks up the
 * platform with that stored context, attaches the caller's listener and calls share. Because
 * whatShow reads the context field, showShare has to run first for each share.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtil {


    /**
     * Set on every showShare call and read by whatShow; it holds the last caller's context for as
     * long as the instance lives.
     */
    private Context context;
    private static ShareUtil shareUtil;
    private ShareUtil(){}

    public void showShare(Context context,String what,String imgUrl,String title,String text,String site,String siteUrl,PlatformActionListener platformActionListener) {

        this.context = context;

        Platform.ShareParams sp = new Platform.ShareParams();
        // Each optional field is set only when it is non-null and non-empty, so blank arguments
        // leave the platform defaults in place.
        if(!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        }
        if(!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        }
        if(!TextUtils.isEmpty(text)) {
            sp.setText(text);
        }
        if(!TextUtils.isEmpty(site)) {
            sp.setSite(site);
        }
        if(!TextUtils.isEmpty(siteUrl)) {
            sp.setSiteUrl(siteUrl);
        }
        // The image path and title URL are set whatever the caller passed; the title URL ends with
        // the value SP.getId returns for this context.
        sp.setImagePath(ImagePathInitUtil.initImagePath(context));
        sp.setTitleUrl("https://www.app-host.example/register?uid="+ SP.getId(context));

        whatShow(what,sp,platformActionListener);
    }

    private void whatShow(String what,Platform.ShareParams sp,PlatformActionListener platformActionListener){

        // A key that matches no case shares nothing and never attaches the listener; a null key
        // throws NullPointerException from the string switch.
        switch (what){

            case "sinaweibo":


                Platform sinaWeibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(platformActionListener);

                sinaWeibo.share(sp);


                break;

            case "qq":

                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                qq.setPlatformActionListener(platformActionListener);

                qq.share(sp);

                break;


            case "weixin":

                Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
                wechat.setPlatformActionListener(platformActionListener);
                // The two WeChat cases also set the page URL and the SHARE_WEBPAGE type, so they
                // go out as a web-page link; the other platforms get the params unchanged.
                sp.setUrl("https://www.app-host.example/register?uid="+ SP.getId(context));
                sp.setShareType(Platform.SHARE_WEBPAGE);

                wechat.share(sp);

                break;

            case "weixinfriend":

                Platform weixinfriend = ShareSDK.getPlatform(context, WechatMoments.NAME);
                weixinfriend.setPlatformActionListener(platformActionListener);
                sp.setUrl("https://www.app-host.example/register?uid="+ SP.getId(context));
                sp.setShareType(Platform.SHARE_WEBPAGE);

                weixinfriend.share(sp);


                break;

            case "qqzone":

                Platform qqZone = ShareSDK.getPlatform(context, QZone.NAME);
                qqZone.setPlatformActionListener(platformActionListener);

                qqZone.share(sp);

                break;

            case "yijianshare":
                break;

        }

    }


    public static ShareUtil getInstance(){
        if(shareUtil==null){
            shareUtil= new ShareUtil();
        }
        return shareUtil;
    }

}
