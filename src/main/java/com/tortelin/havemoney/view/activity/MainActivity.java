/*
 * Runs the home screen. A radio group of three tabs switches MoneyMngFragment, AssetsFragment and
 * FindFragment inside one container, and the toolbar opens the personal page or, depending on
 * whether SP holds a user ID, the message or login screen. On creation it binds views, selects the
 * first tab and asks the server for version info, offering a download dialog when the server
 * version is newer. The assets tab is gated by login and, when the "bl" preference is set, by a
 * gesture unlock whose result returns through onActivityResult. A back press exits only if it
 * comes within two seconds of the previous one.
 */
package com.tortelin.havemoney.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.VersionBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.fragment.AssetsFragment;
import com.tortelin.havemoney.view.fragment.FindFragment;
import com.tortelin.havemoney.view.fragment.MoneyMngFragment;
import com.tortelin.havemoney.view.fragment.ProgressDialogFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * REQUEST_CODE tags both the login and the gesture-unlock launches from the assets tab.
     * onActivityResult acts only on RESULT_CODE (show assets) or CANCEL_CODE (go back to the first
     * tab).
     */
    private static final int REQUEST_CODE = 1;
    private static final int RESULT_CODE = 2;
    private static final int CANCEL_CODE = 10;
    public static final String START = "start";
    public static final String EXIST = "exist";

    /**
     * Tab fragments are created on first selection and afterwards only shown or hidden, so each
     * keeps its state while another tab is visible.
     */
    private MoneyMngFragment mTab01;
    private AssetsFragment mTab02;
    private FindFragment mTab03;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 makes
     * the first press prompt.
     */
    private long exitTime = 0;
    private BaseModel mBaseModel;

    @Bind(R.id.rbtn_financing)
    RadioButton rbtnFinancing;
    @Bind(R.id.rbtn_assets)
    RadioButton rbtnAssets;
    @Bind(R.id.rbtn_find)
    RadioButton rbtnFind;
    @Bind(R.id.home_rgroup)
    RadioGroup homeRgroup;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set once the assets tab has been opened. While true, returning to the assets tab skips the
     * gesture unlock.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        instance = this;
        intView();
        initEvent();
        ((RadioButton) homeRgroup.getChildAt(0)).setChecked(true);
        selection(0);
        versionRequest();

    }

    /**
     * Fetches version info off the main thread and turns it into a VersionBean or a message String
     * via handleParams. The result is handled on the main thread, and bindToLifecycle ties the
     * subscription to this activity's lifecycle. A VersionBean goes to bindData, a String becomes
     * a toast, and any error shows a network-error toast.
     */
    private void versionRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        mBaseModel.getAPi().versionInfo(ParamsEncryptionImp.getInstance().versionInfo()).compose(this.<Bean>bindToLifecycle())
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        return handleParams(bean, VersionBean.class);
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
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof VersionBean) {
                            VersionBean versionBean = (VersionBean) o;
                            bindData(versionBean);
                        } else if (o instanceof String) {
                            showToast((String) o, 3000);
                        }
                    }
                });
    }

    /**
     * Compares the installed versionName with the server title minus its first eight characters.
     * The update dialog opens only when the installed version is older; an equal or newer one
     * shows nothing.
     */
    private void bindData(VersionBean versionBean) {
        String newVersionName = versionBean.getData().getAndroid().getTitle();
        final String downUrl = versionBean.getData().getAndroid().getUrl();
        String content = versionBean.getData().getAndroid().getContent();

        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The title must be longer than eight characters, and the remainder is read as a
            // dotted version.
            String newVersion = newVersionName.substring(8);
            Log.e("tag", newVersion);
            // Versions compare part by part as numbers: "1.2" is older than "1.3", and "1.9" than
            // "1.10".
            if (compareVersion(versionName, newVersion) < 0) {
                showDialog(downUrl, content);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks both dotted strings part by part, counting a missing part as 0, and returns the first
     * non-zero Integer.compare result. Example: "1.2" vs "1.2.1" compares 1=1, 2=2, then 0 vs 1,
     * and returns -1, while "1.0" vs "1" returns 0. Every part must parse as an int, or parseInt
     * throws NumberFormatException.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Shows the update notes. OK opens a non-cancelable ProgressDialogFragment that receives the
     * download URL as its "url" argument. Cancel only closes this dialog.
     */
    private void showDialog(final String downUrl, String content) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(content);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", downUrl);
                fragment.setArguments(bundle);
                fragment.setCancelable(false);
                fragment.show(MainActivity.this.getSupportFragmentManager(), "progress");
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * The navigation icon opens PersonalActivity. The message menu item opens MessageActivity when
     * SP holds a non-empty user ID, and LoginActivity otherwise.
     */
    private void intView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.home_person_center);
        toolbar.inflateMenu(R.menu.menu_message);

        // 设置左侧按钮的监听器
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PersonalActivity.class));
            }
        });
        // Set an OnMenuItemClickListener to handle menu item clicks
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Handle the menu item
                        switch (item.getItemId()) {
                            case R.id.action_message:
                                if (!TextUtils.isEmpty(SP.getId(MainActivity.this))) {
                                    startActivity(new Intent(MainActivity.this, MessageActivity.class));
                                } else {
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                }
                                break;
                        }
                        // Returning false reports the menu click as not consumed.
                        return false;
                    }
                });
    }

    protected void initEvent() {
        homeRgroup.setOnCheckedChangeListener(this);
    }

    /**
     * @param i 选中页面
     */
    public void selection(int i) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // 先隐藏所有的Fragment,防止有多个Fragment显示在界面上的情况
        hideAllFramgnet(transaction);
        // Indexes 0, 1 and 2 map to the three tabs, and any other value just leaves every tab
        // hidden. A tab's first selection adds its fragment to fl_fragment; later selections only
        // show it, so each fragment is added once.
        switch (i) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new MoneyMngFragment();
                    transaction.add(R.id.fl_fragment, mTab01);
                } else {
                    // 显示出来
                    transaction.show(mTab01);
                }
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new AssetsFragment();
                    transaction.add(R.id.fl_fragment, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 2:
                if (mTab03 == null) {
                    mTab03 = new FindFragment();
                    transaction.add(R.id.fl_fragment, mTab03);
                } else {
                    transaction.show(mTab03);
                }
                break;
        }

        // 提交事务
        transaction.commit();
    }

    /**
     * Null tabs have never been added to the container, so only existing fragments are hidden.
     */
    private void hideAllFramgnet(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
    }

    /**
     * The assets tab needs a stored user ID, or login starts for a result. With an ID, the "bl"
     * preference true and isOpen false, the gesture unlock starts with mark 2; otherwise the tab
     * opens at once. While login or unlock is pending, the assets button is checked but the
     * earlier fragment stays visible.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_financing:
                selection(0);
                break;
            case R.id.rbtn_assets:
                if (!TextUtils.isEmpty(SP.getId(MainActivity.this))) {
                    if ((boolean) SP.get(this, "bl", false) && !isOpen) {
                        Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
                        intent.putExtra("mark", 2);
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        isOpen = true;
                        selection(1);
                    }
                } else {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), REQUEST_CODE);
                }
                break;
            case R.id.rbtn_find:
                selection(2);
                break;
        }
    }

    /**
     * RESULT_CODE marks assets as opened and shows that tab. CANCEL_CODE rechecks the first tab
     * button if needed, and that setChecked triggers onCheckedChanged before selection(0) re-shows
     * the same fragment. Other result codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_CODE:
                    isOpen = true;
                    selection(1);

                    break;
                case CANCEL_CODE:
                    if (!rbtnFinancing.isChecked()) {
                        rbtnFinancing.setChecked(true);
                        selection(0);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isExist = intent.getBooleanExtra(MainActivity.EXIST, false);
            boolean isStart = intent.getBooleanExtra(MainActivity.START, false);
            // Both extras default to false, so an intent with neither does nothing. EXIST wins
            // over START, finishing this activity before starting login; START opens
            // InvestmentRecordActivity on top.
            if (isExist) {
                this.finish();
                startActivity(new Intent(this, LoginActivity.class));
            } else if (isStart) {

                startActivity(new Intent(this, InvestmentRecordActivity.class));
            }
        }
    }

    /**
     * Back presses go to oneKeyExit and return false without calling super, so back never gets
     * default handling. Other keys do.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            oneKeyExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A press more than 2000 ms after the last prompt shows a toast and records the time; a closer
     * press finishes and calls System.exit(0). Example: presses at 10000 and 11500 exit, but
     * presses at 10000 and 12500 prompt twice.
     */
    public void oneKeyExit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出", 3000);
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

}
