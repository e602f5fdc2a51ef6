/*
 * Shows the app's about page: the version name, plus introduction text and contact details fetched
 * from the server. Its rows open the guide, the dialer, a QQ chat, an email app or an in-app web
 * page. onCreate sets the layout, binds the views and sets up the toolbar. It then fills in the
 * version, starts the request and attaches the click handlers. The request stores its result in
 * mAboutUsBean, which the call, QQ and web rows read. Until a response arrives those rows ignore
 * taps, while the welcome and email rows never depend on it.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.AboutUsBean;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.MyUtil;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.txt_about_content)
    TextView txtAboutContent;
    @Bind(R.id.about_llayout_welcome)
    LinearLayout aboutLlayoutWelcome;
    @Bind(R.id.about_txt_call)
    TextView aboutTxtCall;
    @Bind(R.id.about_llayout_call)
    LinearLayout aboutLlayoutCall;
    @Bind(R.id.about_txt_QQ)
    TextView aboutTxtQQ;
    @Bind(R.id.about_llayout_QQ)
    LinearLayout aboutLlayoutQQ;
    @Bind(R.id.about_txt_email)
    TextView aboutTxtEmail;
    @Bind(R.id.about_llayout_email)
    LinearLayout aboutLlayoutEmail;
    @Bind(R.id.about_txt_web)
    TextView aboutTxtWeb;
    @Bind(R.id.about_llayout_web)
    LinearLayout aboutLlayoutWeb;
    @Bind(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Null until a request succeeds with an AboutUsBean; onClick reads the phone number, QQ number
     * and URL from it.
     */
    private AboutUsBean mAboutUsBean;
    /**
     * Created lazily in dataRequest and kept for any later request.
     */
    private BaseModel mBaseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to follow setContentView so the views exist, and come before any use of the
        // annotated fields below.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "关于我们", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        PackageManager manager = this.getPackageManager();
        try {
            // Flag 0 asks only for basic package data; if the lookup fails, the trace is printed
            // and the version label keeps its layout text.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            mTvVersion.setText("版本号：V"+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        dataRequest();
        initEvent();

    }

    private void initEvent(){
        aboutLlayoutWelcome.setOnClickListener(this);
        aboutLlayoutCall.setOnClickListener(this);
        aboutLlayoutQQ.setOnClickListener(this);
        aboutLlayoutEmail.setOnClickListener(this);
        aboutLlayoutWeb.setOnClickListener(this);
    }

    /**
     * The network call runs on the io scheduler and its result is handled on the main thread,
     * where the views are updated.
     */
    private void dataRequest() {
        if(mBaseModel==null){
            mBaseModel=new BaseModel();
        }
        showLoading();
        mBaseModel.getAPi()
                .aboutUs(ParamsEncryptionImp.getInstance().noParams())
                .compose(this.<Bean>bindToLifecycle())
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        // The subscriber below accepts an AboutUsBean from this mapping, which
                        // fills the page, or a String, which is shown as a toast; any other result
                        // only hides the loading indicator.
                        return handleParams(bean,AboutUsBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o instanceof AboutUsBean){
                            mAboutUsBean = (AboutUsBean)o;
                            txtAboutContent.setText(mAboutUsBean.getData().getContent());
                            // getFax supplies the hotline number shown here, which the call row
                            // also dials.
                            aboutTxtCall.setText("热线服务："+mAboutUsBean.getData().getFax());
                            aboutTxtEmail.setText("客服邮箱："+mAboutUsBean.getData().getEmail());
                            aboutTxtQQ.setText("客服QQ群："+mAboutUsBean.getData().getQq());
                            aboutTxtWeb.setText("网站："+mAboutUsBean.getData().getUrl());
                        }else if(o instanceof String){
                            showToast((String)o,3000);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any stream error, network or mapping, shows the same toast and removes
                        // the loading indicator shown before the request.
                        showToast("网络错误", 3000);
                        hideLoading();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_llayout_welcome:
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                break;
            case R.id.about_llayout_call:
                if(mAboutUsBean!=null){
                    // Hyphens are removed before dialing, e.g. "400-123-4567" becomes
                    // "4001234567". ACTION_DIAL only opens the dialer with the number filled in.
                    // resolveActivity skips the launch when no app handles it, where startActivity
                    // would throw ActivityNotFoundException.
                    String tel = mAboutUsBean.getData().getFax().replace("-", "");
                    Log.e("tel",tel);
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:"+tel));
                    if(callIntent.resolveActivity(getPackageManager()) != null){
                        startActivity(callIntent);
                    }
                }
                break;
            case R.id.about_llayout_QQ:
                if(mAboutUsBean!=null){
                    // The chat URI is opened only when MyUtil reports the QQ client as present;
                    // otherwise a toast says it was not found.
                    if(MyUtil.isQQClientAvailable(this)){
                        String url = "mqqwpa://imat?chat_type=wpa&uin="+mAboutUsBean.getData().getQq();
                        Intent qqIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(qqIntent);
                    }else{
                        showToast("未发现手机上安装QQ", 3000);
                    }
                }
                break;
            case R.id.about_llayout_email:

                    // The email row works without server data: a fixed address serves as both the
                    // recipient URI and the CC, and the chooser lets the user pick the mail app.
                    Uri uri = Uri.parse("mailto:support@mail.example");

                    String[] emailAddress = {"support@mail.example"};

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    emailIntent.putExtra(Intent.EXTRA_CC, emailAddress); // 抄送人

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分"); // 主题

                    emailIntent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分"); // 正文

                    startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));

                break;
            case R.id.about_llayout_web:
                if(mAboutUsBean!=null){
                    String url = mAboutUsBean.getData().getUrl();
                    Intent toIntent = new Intent(this,WebActivity.class);
                    // The page address is passed under the key "url", which WebActivity has to
                    // read with the same key.
                    toIntent.putExtra("url",url);
                    startActivity(toIntent);
                }
                break;
        }
    }

}
