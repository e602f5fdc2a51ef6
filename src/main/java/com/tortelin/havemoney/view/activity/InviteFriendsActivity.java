/*
 * Shows an editable invite text fetched from the server and lets the user share it, with a
 * registration link, to one of four platforms from a bottom dialog. When a share completes, it
 * asks the server for a reward. onCreate binds the views, sets up the toolbar, reads the user id
 * once and starts the text request. A throttled click on the button opens the dialog. The activity
 * itself is the PlatformActionListener passed to ShareUtil, so the share outcome returns through
 * onComplete, onError or onCancel, and only onComplete leads to the reward request.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.InviteFriendBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ShareUtil;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InviteFriendsActivity extends BaseActivity implements PlatformActionListener {


    @Bind(R.id.share_friend_etext)
    EditText shareFriendEtext;
    @Bind(R.id.share_friend_btn)
    Button shareFriendBtn;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read once in onCreate; caiBaoRequest skips the reward call when it is empty.
     */
    private String mUserid;
    /**
     * Created lazily by whichever request runs first and then shared by both.
     */
    private BaseModel mBaseModel;
    private int mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        toolbar.setTitle("邀请好友");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.inflateMenu(R.menu.menu_yaoqing_list);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the action_money item is handled; any other item id falls through and
                // nothing happens.
                switch (menuItem.getItemId()) {
                    case R.id.action_money:
                        startActivity(new Intent(InviteFriendsActivity.this, YaoqingListActivity.class));
                        break;
                }
                return false;
            }
        });
        // Stored here and nowhere else, so caiBaoRequest uses the id saved at creation, while the
        // share links read SP.getId afresh on each tap.
        mUserid = SP.getId(this);
        dataRequest();
        initEvent();

    }

    private void initEvent() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a fast double
        // tap opens one dialog rather than two.
        RxView.clicks(shareFriendBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void vlue) {
                        initDialogPlus();
                    }
                });
    }

    private void initDialogPlus() {
        // Read when the dialog is built, so any edits the user made to the fetched invite text are
        // what gets shared.
        String shareStr = shareFriendEtext.getText().toString();
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_plus_share))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Each of the four platform buttons calls showShare with its own platform
                        // key and the same registration link carrying the saved user id; only the
                        // moments variant passes the invite text as its title, while the others
                        // use the app name.
                        switch (view.getId()) {
                            case R.id.rb_wechart: //微信好友
                                ShareUtil.getInstance().showShare(InviteFriendsActivity.this, "weixin", null, "有财气", shareStr, "有财气", "https://www.invite.example/register?uid=" + SP.getId(InviteFriendsActivity.this), InviteFriendsActivity.this);
                                break;
                            case R.id.rb_wechart_friends: //微信朋友圈
                                ShareUtil.getInstance().showShare(InviteFriendsActivity.this, "weixinfriend", null, shareStr, shareStr, "有财气", "https://www.invite.example/register?uid=" + SP.getId(InviteFriendsActivity.this), InviteFriendsActivity.this);
                                break;
                            case R.id.rb_qq_zoom: //qq空间
                                ShareUtil.getInstance().showShare(InviteFriendsActivity.this, "qqzone", null, "有财气", shareStr, "有财气", "https://www.invite.example/register?uid=" + SP.getId(InviteFriendsActivity.this), InviteFriendsActivity.this);
                                break;
                            case R.id.rb_qq: //qq
                                ShareUtil.getInstance().showShare(InviteFriendsActivity.this, "qq", null, "有财气", shareStr, "有财气", "https://www.invite.example/register?uid=" + SP.getId(InviteFriendsActivity.this), InviteFriendsActivity.this);
                                break;
                        }
                        // Runs after the switch for every click in the content, so a tap that
                        // matches no platform case still closes the sheet.
                        dialog.dismiss();
                    }
                })
                .setExpanded(false)
                .setCancelable(true)
                .create();
        dialog.show();
    }


    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        showLoading();
        mBaseModel.getAPi()
                .inviteFriend(ParamsEncryptionImp.getInstance().noParams())
                .compose(this.<Bean>bindToLifecycle())
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        // handleParams turns the raw Bean into either an InviteFriendBean or, as
                        // onNext below expects, a message string.
                        return handleParams(bean, InviteFriendBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        // Any result other than an InviteFriendBean is cast to String and toasted,
                        // so the mapping must yield one of these two types.
                        if (object instanceof InviteFriendBean) {
                            InviteFriendBean bean = (InviteFriendBean) object;
                            shareFriendEtext.setText(bean.getData().getContent());
                            // Moves the cursor to the end of the filled text; for a 40-character
                            // message, the selection becomes 40.
                            shareFriendEtext.setSelection(shareFriendEtext.getText().length());
                        } else {
                            showToast((String) object, 3000);
                        }
                        // The loading indicator is hidden in onNext or onError; onCompleted does
                        // nothing.
                        hideLoading();
                    }
                });
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only a completed share triggers the reward request; errors and cancels just show a
        // toast.
        caiBaoRequest();  //分享成功后 赠送财宝
    }

    /**
     * 分享成功后 赠送财宝
     */
    private void caiBaoRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // With no saved user id, no request is made and no loading indicator appears.
        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            mBaseModel.getAPi()
                    .shareCaibao(ParamsEncryptionImp.getInstance().shareCaibao(mUserid, "1", null))
                    .compose(this.<Bean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("网络错误", 3000);
                            hideLoading();
                        }

                        @Override
                        public void onNext(Bean bean) {
                            // A return code of "0000" means the reward was granted; any other code
                            // shows the server's returnInfo text instead.
                            if (bean.getReturnNo().equals("0000")) {
                                showToast("分享成功,并获得财宝", 3000);
                            } else {
                                showToast(bean.getReturnInfo(), 3000);
                            }
                            hideLoading();
                        }
                    });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // String.valueOf keeps the log call from receiving null when the throwable has no message.
        Log.e("throwable", String.valueOf(throwable.getMessage()));
        showToast("分享失败", 3000);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("分享取消", 3000);
    }
}
