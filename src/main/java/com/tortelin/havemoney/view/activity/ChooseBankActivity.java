/*
 * Shows a searchable list of banks and returns the picked one to the caller. onCreate binds views,
 * builds an adapter over list, attaches listeners and fetches bank data. The reply fills two
 * master lists, bankName and bankCode, and two displayed lists, list and codeList, all
 * index-aligned. Each edit of the search text rebuilds the displayed lists from the masters. A row
 * tap returns the name and code at that position with result code 2 and goes back.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.BankInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChooseBankActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    /**
     * This is the value passed to setResult, and it differs from Activity.RESULT_OK (-1), so a
     * caller must compare against 2.
     */
    private static final int RESULT_CODE = 2; // 设置返回值的结果编码
    /**
     * Displayed names and the adapter's backing list; codeList holds the code at the same index,
     * so the two must always change together.
     */
    private List<String> list;
    private List<String> codeList;
    /**
     * Full server data, only ever appended to, used to rebuild list and codeList on each search
     * edit.
     */
    private List<String> bankName; //银行名称
    private List<String> bankCode; //银行code

    private ArrayAdapter mAdapter;
    @Bind(R.id.lv)
    ListView mLsitView;
    @Bind(R.id.choose_bank_etext)
    EditText chooseBankEtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "选择银行", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView must run before request and before any text change, since bindData and the
        // watcher write into the lists it creates.
        initView();
        initEvent();
        request();
    }

    private void initEvent() {
        mLsitView.setOnItemClickListener(this);
        chooseBankEtext.addTextChangedListener(this);
    }

    //请求银行信息接口
    private void request() {
        showLoading();
        new BaseModel().getAPi().bankInfo()
                .compose(this.<BankInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BankInfoBean>() {
                    @Override
                    public void call(BankInfoBean bankInfoBean) {
                        hideLoading();
                        bindData(bankInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    private void bindData(BankInfoBean bankInfoBean) {
        // Each item feeds all four lists in the same order, so a position in list matches the same
        // position in codeList.
        for (int i = 0; i < bankInfoBean.getData().size(); i++) {
            list.add(bankInfoBean.getData().get(i).getTitle());
            codeList.add(bankInfoBean.getData().get(i).getCode());
            bankName.add(bankInfoBean.getData().get(i).getTitle());
            bankCode.add(bankInfoBean.getData().get(i).getCode());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        list = new ArrayList<>();
        codeList = new ArrayList<>();
        bankName = new ArrayList<>();
        bankCode = new ArrayList<>();
        mAdapter = new ArrayAdapter<>(this,R.layout.item_simple,R.id.txt, list);
        mLsitView.setAdapter(mAdapter);
    }

    //单条目点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes the filtered list, and codeList was filled in step with it, so it
        // yields the matching code.
        intent.putExtra("bankName",list.get(position));
        intent.putExtra("bankCode",codeList.get(position));
        setResult(RESULT_CODE,intent);
        onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //每次输入清空list
        list.clear();
        codeList.clear();
        // Matching is a case-sensitive substring test on each name, keeping the names in their
        // server order. Empty text restores every bank.
        if (s.length() != 0) {
            //循环list包含银行名称的集合
            for (int i = 0; i < bankName.size(); i++) {
                if (bankName.get(i).equals(s.toString()) || bankName.get(i).contains(s.toString())) {
                    list.add(bankName.get(i));
                    codeList.add(bankCode.get(i));
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            //循环集合
            for (int i = 0; i < bankName.size(); i++) {
                list.add(bankName.get(i));
                codeList.add(bankCode.get(i));
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
