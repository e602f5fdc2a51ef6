/*
 * Runs the personal center screen: a header that shows either the signed-in user's name, phone and
 * round avatar or the login and register buttons, plus a nine-item grid that opens other screens.
 * Login state is read once from SP into mUserid, and every click handler branches on whether it is
 * empty, sending signed-out users to LoginActivity. Tapping the avatar while signed in starts a
 * chain of activity results: camera or gallery, then a square crop written to mCropPath, then a
 * Base64 upload. The URL that upload returns is stored in SP and loaded into ivHead.
 */
package com.tortelin.havemoney.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.Base64Helper;
import com.tortelin.havemoney.utils.FileUtil;
import com.tortelin.havemoney.utils.GlideCircleTransform;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.utils.UploadHeadBean;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.NoScrollGridView;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnItemClickListener so that grid taps reach onItemClick, where the position picks the
 * target screen.
 */
public class PersonalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.gv_no)
    NoScrollGridView gvNo;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.txt_user_name)
    TextView txtUserName;
    @Bind(R.id.txt_tel)
    TextView txtTel;
    @Bind(R.id.ll_login_in)
    LinearLayout llLoginIn;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.ll_login_out)
    LinearLayout llLoginOut;
    /**
     * mImages and mTexts are parallel arrays: index i of each makes grid item i, and the cases in
     * onItemClick depend on that order. initView loops over mImages.length and indexes mTexts, so
     * mTexts must be at least as long, and reordering one means reordering the other and the
     * switch cases.
     */
    private int mImages[] = new int[]{
            R.mipmap.person_icon_1, R.mipmap.person_icon_2, R.mipmap.person_icon_3, R.mipmap.person_icon_4,
            R.mipmap.person_icon_5, R.mipmap.person_icon_6, R.mipmap.person_icon_7, R.mipmap.person_icon_8,
            R.mipmap.person_icon_9
    };
    private String mTexts[] = new String[]{
            "账户信息", "安全保护", "我的卡包", "每日签到", "产品预告", "财宝兑换", "邀请好友", "关于我们", "帮助"
    };
    /**
     * Rows for the grid adapter; each row's "img" and "txt" keys must match the from array passed
     * to SimpleAdapter in initView.
     */
    private List<Map<String, Object>> mList;
    /**
     * Created on the first upload in request and reused after that.
     */
    private BaseModel mBaseModel;
    /**
     * Assigned only in onCreate; an empty value means signed out for every check in this class.
     */
    private String mUserid;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; they
     * only need to differ from one another.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Folder for the crop output that startPhotoZoom writes; doTakePhoto builds its own local
     * folder of the same name.
     */
    private File parent = FileUtil.getInstance(this).makeDir("head");
    /**
     * Set in doTakePhoto before the camera starts and read back in onActivityResult, because the
     * camera writes to this file rather than returning the image in the result Intent.
     */
    private String mCameraPath;
    /**
     * Always the same file name inside parent, so each new crop overwrites the previous one.
     */
    private String mCropPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Must run after setContentView so the ids can be found, and before initView and
        // initEvent, which use the bound fields.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this,"个人中心", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalActivity.this.onBackPressed();
            }
        });
        instance = this;
        // Read before initView and initEvent, since both branch on it.
        mUserid = SP.getId(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        gvNo.setOnItemClickListener(this);
        // throttleFirst lets only the first click in each 500 ms window through. For example, taps
        // at 0, 200 and 600 ms pass only at 0 and 600, so a double tap cannot open two dialogs or
        // two screens.
        RxView.clicks(ivHead)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!TextUtils.isEmpty(mUserid)) {
                            initDialogPlus();
                        } else {
                            startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                        }
                    }
                });
        // Same throttling for the login and register buttons, which open their screens
        // unconditionally.
        RxView.clicks(btnLogin).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                    }
                });
        RxView.clicks(btnRegister).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(PersonalActivity.this, RegisterActivity.class));
                    }
                });
    }

    //底部加载dialog
    private void initDialogPlus() {
        // A bottom sheet that opens collapsed and can be dismissed from outside, offering camera,
        // album or cancel.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialogplus_upload_head))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The ids of the two text items choose the source; any other clicked view
                        // counts as cancel.
                        switch (view.getId()) {
                            case R.id.txt_take_photo://拍照
                                doTakePhoto();
                                break;
                            case R.id.txt_photo_album://相册
                                fromPhotoAlbum();
                                break;
                            default://取消
                                break;
                        }
                        // Dismisses after every branch, cancel included, so the sheet is closed by
                        // the time the camera or gallery activity returns.
                        dialog.dismiss();
                    }
                })
                .setExpanded(false)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    private void initView() {
        // Neither branch makes a block visible; each only hides the other one, so what shows
        // depends on both blocks starting as VISIBLE.
        if (!TextUtils.isEmpty(mUserid)) {
            if (llLoginOut.getVisibility() == View.VISIBLE) {
                llLoginOut.setVisibility(View.GONE);
            }
            String userName = SP.getRealName(this);
            String tel = SP.getTel(this);
            String headPhoto = SP.getPhoto(this);
            txtTel.setText(tel);
            txtUserName.setText(userName);
            // The placeholder shows while loading, and GlideCircleTransform crops the image round
            // before it goes into ivHead.
            Glide.with(this).load(headPhoto)
                    .crossFade()
                    .placeholder(R.mipmap.img_head)
                    .transform(new GlideCircleTransform(this))
                    .into(ivHead);
        } else if (llLoginIn.getVisibility() == View.VISIBLE) {
            llLoginIn.setVisibility(View.GONE);
        }
        mList = new ArrayList<>();
        // For example, i = 0 builds the row {"img": person_icon_1, "txt": the first label}.
        for (int i = 0; i < mImages.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", mImages[i]);
            map.put("txt", mTexts[i]);
            mList.add(map);
        }
        // SimpleAdapter copies "img" into R.id.iv and "txt" into R.id.tv_name; an Integer bound to
        // an ImageView is treated as a drawable resource id.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, mList, R.layout.item_personal,
                new String[]{"img", "txt"}, new int[]{R.id.iv, R.id.tv_name});
        gvNo.setAdapter(simpleAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the grid index. Cases 4, 7 and 8 open without a login check; every other
        // case needs a non-empty mUserid.
        switch (position) {
            case 0: //账户信息
                if (!TextUtils.isEmpty(mUserid)) {
                    startActivity(new Intent(this, AccountInfoActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 1: //安全保护
                if (!TextUtils.isEmpty(mUserid)) {
                    startActivity(new Intent(this, AccountActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 2: ////我的卡包
                if (!TextUtils.isEmpty(mUserid)) {
                    // The card bag also needs a mobile number in SP; without one the user goes to
                    // PayRegisterActivity first.
                    if (!TextUtils.isEmpty(SP.getMobileNo(this))) {
                        startActivity(new Intent(this, MyCardBagActivity.class));
                    } else {
                        startActivity(new Intent(this, PayRegisterActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 3: //每日签到
                if (!TextUtils.isEmpty(mUserid)) {
                    startActivity(new Intent(this, SignInActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 4: //产品预告
                startActivity(new Intent(this, ProductNoticeAcitivity.class));
                break;
            case 5: //财宝兑换
                if (!TextUtils.isEmpty(mUserid)) {
                    startActivity(new Intent(this, CaibaoExchangeActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 6: //邀请好友
                if (!TextUtils.isEmpty(mUserid)) {
                    startActivity(new Intent(this, InviteFriendsActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 7: //关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case 8: //帮助
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 	拍照上传
     */
    protected void doTakePhoto() {
        // The file name carries the current millis, so each shot gets a new file; for example,
        // millis 123 gives head/carema123.jpg.
        File parent = FileUtil.getInstance(this).makeDir("head");
        // 照相取图
        mCameraPath = parent.getPath()
                +File.separator+"carema" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // EXTRA_OUTPUT makes the camera app write the full image to that file Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mCameraPath)));
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     *  选择照片
     */
    private void fromPhotoAlbum(){
        // ACTION_PICK over external images returns the chosen content Uri in the result Intent's
        // data, which onActivityResult passes to the crop.
        Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, CODE_GALLERY_REQUEST);//调用相册的的照片，通过intent，拿到照片
    }

    /*
		裁切照片
	*/
    private void startPhotoZoom(Uri uri) {
        // The source Uri comes from either the gallery pick or the camera file; the result returns
        // under CODE_RESULT_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        intent.putExtra("scale", true);

        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        // Together with aspectX, this fixes a 1:1 crop box, which matches the square 500 by 500
        // output below.
        intent.putExtra("aspectY", 1);

        int width= 500;
        int height = 500;
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                .toString());

        intent.putExtra("noFaceDetection", true); // no face detection
        // The cropped image is written to this file, and onActivityResult reads it back from
        // mCropPath.
        mCropPath = parent.getPath() + File.separator + "headImg" + ".jpg";
        intent.putExtra("output", Uri.fromFile(new File(mCropPath)));
        // With return-data false the crop result comes from the file at mCropPath, not from the
        // Intent extras.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /*
        *	获取调用相机  拍摄照片的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled camera, gallery or crop, does nothing and
        // leaves the current avatar in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // A gallery result carries its image Uri in data, which goes straight to the
                    // crop.
                    startPhotoZoom(data.getData());
                    break;
                case CODE_CAMERA_REQUEST:
                    // A camera result is rebuilt from mCameraPath, where the camera wrote the
                    // photo.
                    startPhotoZoom(Uri.fromFile(new File(mCameraPath)));
                    break;
                case CODE_RESULT_REQUEST:
                    try {
                        // Resolves the crop file to an absolute path, encodes its bytes as Base64
                        // and prefixes the JPEG data-URI header, giving
                        // "data:image/jpeg;base64,...".
                        String path = Base64Helper.getImageAbsolutePath(this, Uri.fromFile(new File(mCropPath)));
                        String base = "data:image/jpeg;base64," + Base64Helper.encodeBase64File(path);
                        request(base);
                    } catch (Exception e) {
                        // Any failure while resolving or encoding ends here with a toast, and no
                        // upload request is sent.
                        e.printStackTrace();
                        showToast("头像上传失败", 3000);
                    }
                    break;
            }
        }
    }

    /*
    *   头像上传接口
     */

    private void request(String base64){
        // The model is created only on the first call.
        if (mBaseModel == null)
            mBaseModel = new BaseModel();
        // When signed out, nothing happens: no loading indicator and no request.
        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            // The upload parameters come from ParamsEncryptionImp. bindToLifecycle ties the
            // subscription to this activity's lifecycle, and map turns the response into a result
            // object. The request runs on the io scheduler, while the Glide and toast calls run on
            // the main thread.
            mBaseModel.getAPi()
                    .uploadHeand(ParamsEncryptionImp.getInstance().uploadHead(mUserid, base64))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
                            // onNext expects either an UploadHeadBean on success or a String
                            // message; any other type only hides the loading indicator.
                            return handleParams(bean, UploadHeadBean.class);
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
                            // Errors from anywhere in the chain, including map, land here, and
                            // each path closes the loading indicator that showLoading opened.
                            showToast("网络错误",3000);
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (o instanceof UploadHeadBean) {
                                UploadHeadBean uploadHeadBean = (UploadHeadBean) o;
                                String photo = uploadHeadBean.getData().getUrl();
                                // Stores the new URL in SP under "photo" and shows it at once,
                                // without a placeholder this time.
                                SP.put(PersonalActivity.this,"photo",photo);
                                Glide.with(PersonalActivity.this)
                                        .load(photo)
                                        .crossFade()
                                        .transform(new GlideCircleTransform(PersonalActivity.this))
                                        .into(ivHead);
                                showToast("头像上传成功",3000);
                            }else if (o instanceof String){
                                showToast((String)o,3000);
                            }
                            // Runs for every onNext, whatever the type, so the indicator is always
                            // closed.
                            hideLoading();
                        }
                    });
        }
    }
}
