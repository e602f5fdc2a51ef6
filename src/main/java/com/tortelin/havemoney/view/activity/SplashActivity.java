/*
 * Shows a full-screen splash, waits three seconds on a background thread, then routes the user. A
 * stored flag decides the path: when it is false the guide screen opens. When it is true, a frame
 * animation plays and the stored credentials pick an automatic login, the login screen or the main
 * screen. The login reply is mapped to either a UserBean or a message string, and the subscriber
 * branches on that type.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.UserBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.anim_img)
    ImageView animImg;

    private AnimationDrawable animationDrawable;
    /**
     * Read once in onCreate from the "is_user_guide_shwed" preference. It both gates the animation
     * and picks the route in jumpNextPage.
     */
    private boolean mUserGuide;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and flags are set before super.onCreate and setContentView, because
        // Android needs window features requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        ButterKnife.bind(this);
        // Defaults to false when the key is absent, so a first run goes to the guide.
        mUserGuide = (boolean) SP.get(this,"is_user_guide_shwed",false);
        if (mUserGuide)
            initAnimation();
        intentActivty();
    }

    private void initAnimation() {
        animImg.setVisibility(View.VISIBLE);
        // The drawable comes from the image's background, so the layout must give it an
        // AnimationDrawable or this cast throws.
        if (animationDrawable==null)
            animationDrawable = (AnimationDrawable) animImg.getBackground();
        animationDrawable.start();
    }

    private void intentActivty() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is only printed; the wait ends early and routing still goes
                    // ahead.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Back pressed during the wait has finished the splash: then nothing more opens.
                if (!isFinishing()) {
                    jumpNextPage();
                }
            }
        }).start();
    }

    private void jumpNextPage() {
        if (!mUserGuide){
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            intent.putExtra("mark",1);
            startActivity(intent);
            finish();
        }else {
            takeLoginData();
        }
    }

    private void autoLogin(String tel,String passWord){
        new BaseModel().getAPi()
                .login(ParamsEncryptionImp.getInstance().login(tel, passWord))
                .compose(this.<Bean>bindToLifecycle())
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        // Yields a UserBean for the "0000" return code and the server's message
                        // string otherwise, so a single subscriber can branch on the type.
                        return bean.getReturnNo().equals("0000") ?
                                BocResponse.getInstance().getContent(bean.getContent(), UserBean.class) :
                                bean.getReturnInfo();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof UserBean){
                            UserBean userBean = (UserBean) object;
                            // User info is saved before the main screen opens.
                            SP.saveUserInfo(SplashActivity.this, userBean);
                            showToast("登录成功",3000);
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }else if (object instanceof String){
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            showToast((String) object,3000);
                        }
                        // In both branches the splash closes after the next screen is started, and
                        // animStop hides and stops the animation.
                        onBackPressed();
                        animStop();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing error still opens the main screen, not the login
                        // screen.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        onBackPressed();
                        animStop();
                    }
                });
    }

    private void animStop() {
        // The drawable is set only in initAnimation, so this check skips the stop if the animation
        // never started.
        if (animationDrawable!=null){
            animImg.setVisibility(View.GONE);
            animationDrawable.stop();
        }
    }

    private void takeLoginData() {
        String tel = (String) SP.get(this, "tel", "");
        String pwd = (String) SP.get(this, "pwd", "");
        String userid = (String) SP.get(this, "userid", "");
        // Phone, password and user id all present leads to an automatic login. Phone and id
        // without a password opens the login screen. Every other combination, including nothing
        // stored, opens the main screen without logging in.
        if (!TextUtils.isEmpty(tel)&&!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(userid)){
            autoLogin(tel,pwd);
        }else if (!TextUtils.isEmpty(tel)&&TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(userid)){
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

}
