/*
 * Shows the daily sign-in screen. On creation it sends a sign-in request for the stored user id
 * and toasts the server's reply. It then fetches the user's info and fills the month calendar, the
 * streak text and the balance text from it. The activity registers on the default EventBus in
 * onCreate and unregisters in onDestroy. While registered, any event whose payload is an Integer
 * replaces the balance text. The toolbar menu opens the explanation screen, and tapping the
 * balance row opens the exchange screen.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.EventMessage;
import com.tortelin.havemoney.bean.UserInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.DateUtil;
import com.tortelin.havemoney.utils.MonthDateView;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 签到.
 */

public class SignInActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_my_caibao)
    LinearLayout llMyCaibao;
    @Bind(R.id.monthDateView)
    MonthDateView monthDateView;

    @Bind(R.id.date_text)
    TextView dateText;
    @Bind(R.id.txt_num)
    TextView txtNum;
    @Bind(R.id.txt_caibao_num)
    TextView txtCaibaoNum;

    /**
     * Holds the days before today to draw as signed. It is rebuilt only when the streak count is
     * above one.
     */
    private List<Integer> daysHasThingList;
    /**
     * Created lazily and reused for both requests in the chain below.
     */
    private BaseModel mBaseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // The isRegistered check avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        toolbar.setTitle("签到");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.inflateMenu(R.menu.menu_sign_in);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.action_sign_in:
                        startActivity(new Intent(SignInActivity.this, SignInExplainActivity.class));
                        break;
                }
                return false;
            }
        });
        dataRequest();
        initEvent();
    }

    @Subscribe
    public void onEvent(EventMessage eventMessage){
        // Payloads that are not Integer are ignored, so the balance text only changes for numeric
        // events.
        if (eventMessage.obj instanceof Integer){
            txtCaibaoNum.setText(""+(int)eventMessage.obj);
        }
    }

    private void dataRequest() {
        if (mBaseModel==null)
            mBaseModel = new BaseModel();
        final String userid = SP.getId(this);
        // With no stored id nothing is requested, no loading indicator appears and the views keep
        // their layout defaults.
        if (!TextUtils.isEmpty(userid)){
            showLoading();
            // Both network calls run on the io scheduler. The chain hops to the main thread only
            // to toast the sign-in reply, then goes back to io for the second call.
            // bindToLifecycle ends the subscription with the activity.
            mBaseModel.getAPi()
                    .signIn(ParamsEncryptionImp.getInstance().signIn(userid))
                    .compose(this.<Bean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Bean>() {
                        @Override
                        public void call(Bean bean) {
                            // Runs on every sign-in reply, whatever its return code, and the
                            // user-info request follows in each case.
                            showToast(bean.getReturnInfo(),3000);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Bean, Observable<Bean>>() {
                        @Override
                        public Observable<Bean> call(Bean bean) {
                            // The sign-in response is dropped at this step, so onNext only ever
                            // sees the user-info response, which reflects the state after signing
                            // in.
                            return mBaseModel.getAPi()
                                    .queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(userid));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure in either request lands here and ends the chain, so no
                            // data is bound.
                            showToast("网络错误",3000);
                            hideLoading();
                        }

                        @Override
                        public void onNext(Bean bean) {
                            // Only the "0000" return code has its content parsed into a
                            // UserInfoBean; any other code just shows the server's message.
                            if (bean.getReturnNo().equals("0000")){
                                UserInfoBean userInfoBean = BocResponse.getInstance().getContent(bean.getContent(), UserInfoBean.class);
                                bindData(userInfoBean);
                            }else {
                                showToast(bean.getReturnInfo(),3000);
                            }
                            hideLoading();
                        }
                    });
        }
    }

    private void bindData(UserInfoBean bean) {
        String signNum = bean.getData().getNum();
        int day = Integer.parseInt(DateUtil.getDay());
        // A count of "0" only toasts, and "1" marks today alone. For a larger count N, the N−1
        // days before today are marked as well. For example, "3" on day 15 adds 14 and 13, and
        // then today is marked.
        if (!signNum.equals("0")){
            if (signNum.equals("1")){
                monthDateView.IsChooseCurrent(true);
            }else {
                daysHasThingList = new ArrayList<>();
                for (int i=1;i<Integer.parseInt(signNum);i++){
                    daysHasThingList.add(day-i);
                }
                monthDateView.setDaysHasThingList(daysHasThingList);
                monthDateView.IsChooseCurrent(true);
            }
        }else {
            showToast("未签到",3000);
        }
        // The redraw runs in every branch, so the calendar reflects whatever was set above.
        monthDateView.myNotify();
        txtCaibaoNum.setText(bean.getData().getMili());
        dateText.setText(DateUtil.getTodayDate());
        // Shows the server's count string as-is inside the streak sentence.
        txtNum.setText("本月已连续签到"+signNum+"天");
    }

    private void initEvent() {
        llMyCaibao.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_my_caibao:
                startActivity(new Intent(SignInActivity.this,CaibaoExchangeActivity.class));
                break;
        }
    }
}
