/*
 * Runs the add-bank-card form. onCreate inflates the layout, binds the views, installs a toolbar
 * whose back icon calls onBackPressed, and registers the activity as click listener for four
 * views. A tap on the bank-name row opens ChooseBankActivity for a result, and onActivityResult
 * writes the returned bank name into the bank-name text.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

/**
 * <p>
 * 描述：添加银行卡
 * <p>
 */
public class AddCardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.addcard_txt_bankname)
    TextView        addcardTxtBankname;
    @Bind(R.id.addcard_llayout_bankname)
    LinearLayout    addcardLlayoutBankname;
    @Bind(R.id.addcard_txt_choose_province)
    TextView        addcardTxtChooseProvince;
    @Bind(R.id.addcard_txt_choose_city)
    TextView        addcardTxtChooseCity;
    @Bind(R.id.addcard_btn_obtain)
    Button          addcardBtnObtain;
    @Bind(R.id.btn_addcard)
    Button          btnAddcard;

    /**
     * Tags the bank-chooser request so onActivityResult can tell its answer apart from other
     * results.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Result code the chooser must return; a standard RESULT_OK, which is -1, would not match 2,
     * and the name would be ignored.
     */
    private static final int BANK_RESULT_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Must run after setContentView so the ids resolve, and before initEvent, whose
        // setOnClickListener calls would otherwise hit null fields.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "添加银行卡",  R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    private void initEvent() {
        addcardLlayoutBankname.setOnClickListener(this);
        addcardTxtChooseProvince.setOnClickListener(this);
        addcardTxtChooseCity.setOnClickListener(this);
        btnAddcard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.addcard_llayout_bankname:
                startActivityForResult(new Intent(this, ChooseBankActivity.class), REQUEST_CODE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data intent is only read when both codes match.
        if (requestCode == REQUEST_CODE && resultCode == BANK_RESULT_CODE) {
            addcardTxtBankname.setText(data.getStringExtra("bankName"));
        }
    }
}
