/*
 * Collects three document images for a merchant (business license, ID card front and ID card back)
 * and hands them on over EventBus. Paths passed in through the EXTRA_ keys pre-fill both the
 * previews and createMerchant. Tapping an image opens the shared photo dialog; the chosen file is
 * previewed, then uploaded, and a successful upload stores the last name of the returned url in
 * createMerchant. Submitting checks that all three names are present, posts createMerchant and
 * finishes. The code button only starts a countdown.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.common.BaseActivity;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.network.response.UploadProgressListener;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.ChosePhotoDialog;
import com.dorvaren.mimimerchant.widget.UploadUtil;
import com.tamsiree.rxkit.RxKeyboardTool;
import com.tamsiree.rxkit.RxTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationActivity extends BaseMVPActivity {


    @BindView(R.id.iv_business_license)
    ImageView mBusinessLicense;
    @BindView(R.id.tv_business_license)
    TextView tv_business_license;
    @BindView(R.id.iv_front_of_id_card)
    ImageView mFrontOfIdCard;
    @BindView(R.id.tv_front_of_id_card)
    TextView tv_front_of_id_card;
    @BindView(R.id.iv_back_of_id_card)
    ImageView mBackOfIdCard;
    @BindView(R.id.tv_back_of_id_card)
    TextView tv_back_of_id_card;
    @BindView(R.id.id_card_name)
    AppCompatEditText mIdCardName;
    @BindView(R.id.id_card_number)
    AppCompatEditText mIdCardNumber;
    @BindView(R.id.ed_tel)
    AppCompatEditText edTel;
    @BindView(R.id.ed_vertical)
    AppCompatEditText edVertical;
    @BindView(R.id.bt_code)
    TextView btCode;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;


    /**
     * These hold the image paths passed in through EXTRA_FRONT, EXTRA_BACK and EXTRA_LICENSE; only
     * non-empty ones pre-fill createMerchant.
     */
    private String frontPath;
    private String backPath;
    private String business_license_img;
    /**
     * Collects the three image names; result() checks it and posts it over EventBus.
     */
    private CreateMerchant createMerchant;
    /**
     * One dialog serves all three image taps; every tap replaces its callback, so a picked photo
     * goes to whichever image was tapped last.
     */
    private ChosePhotoDialog chosePhotoDialog;

    private UploadUtil uploadUtil;

    /**
     * These are the intent keys under which a caller passes existing image paths.
     */
    public static final String EXTRA_FRONT = "frontPath";
    public static final String EXTRA_BACK = "backPath";
    public static final String EXTRA_LICENSE = "business_license_img";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        initTitle();
        setTitle(getString(R.string.title_authentication));


        frontPath = getIntent().getStringExtra(EXTRA_FRONT);
        backPath = getIntent().getStringExtra(EXTRA_BACK);
        business_license_img = getIntent().getStringExtra(EXTRA_LICENSE);

        createMerchant = new CreateMerchant();
        uploadUtil = new UploadUtil(SchedulerProvider.getInstance());

        // For each path passed in, only getLastName's result is stored while formatUri's result
        // feeds Glide, so a screen opened with all three extras can be submitted without new
        // uploads.
        if (!TextUtils.isEmpty(frontPath)) {
            createMerchant.setId_card_front(BaseApplication.getInstance().getLastName(frontPath));
            Glide.with(this).load(BaseApplication.getInstance().formatUri(frontPath)).into(mFrontOfIdCard);
        }
        if (!TextUtils.isEmpty(backPath)) {
            createMerchant.setId_card_back(BaseApplication.getInstance().getLastName(backPath));
            Glide.with(this).load(BaseApplication.getInstance().formatUri(backPath)).into(mBackOfIdCard);
        }
        if (!TextUtils.isEmpty(business_license_img)) {
            createMerchant.setBusiness_license_img(BaseApplication.getInstance().getLastName(business_license_img));
            Glide.with(this).load(BaseApplication.getInstance().formatUri(business_license_img)).into(mBusinessLicense);
        }
        initOnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared photo dialog so its window is not left on a destroyed activity.
        if (chosePhotoDialog != null) {
            chosePhotoDialog.dismiss();
            chosePhotoDialog = null;
        }
    }

    private void initOnClick() {
        NoDoubleOnClickUtil.noDoubleOnClick(btnSubmit, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                RxKeyboardTool.hideSoftInput(AuthenticationActivity.this);
                result();
            }
        });
        NoDoubleOnClickUtil.noDoubleOnClick(btCode, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                // Only a countdown starts here: 60 * 1000 ms in total with 1000 ms ticks, with
                // reacquire passed as the end text; no request is sent from this method.
                RxTool.countDown(btCode, 60 * 1000, 1000, getString(R.string.reacquire));
            }
        });
    }


    @OnClick(R.id.iv_front_of_id_card)
    public void iv_front_of_id_card(View view) {
        // The dialog is created on the first tap of any image and reused afterwards.
        if (chosePhotoDialog == null) {
            chosePhotoDialog = new ChosePhotoDialog(this);
        }
        // The callback is set again on every tap because the dialog is shared between the three
        // images.
        chosePhotoDialog.setCallBack(new ChosePhotoDialog.callBackListener() {
            @Override
            public void filePath(String filePath, String uriPath) {

                // A non-empty uriPath takes precedence over filePath for both the preview and the
                // upload.
                if (!TextUtils.isEmpty(uriPath)) {
                    filePath = uriPath;
                }

                // decodeFile returns null when the file cannot be decoded, and the image view is
                // then left blank.
                Bitmap bm = BitmapFactory.decodeFile(filePath);

                mFrontOfIdCard.setImageBitmap(bm);

                // Progress updates are ignored; on success only the last name of the returned url
                // is stored and the status text is cleared, while err shows the upload-failed text
                // and leaves any earlier stored name as it was.
                uploadUtil.upload(filePath, UploadUtil.UploadType.ID_CARD_FRONT, new UploadProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, Double progress) {

                    }

                    @Override
                    public void success(String localUri, String url) {
                        createMerchant.setId_card_front(BaseApplication.getInstance().getLastName(url));
                        TextViewUtil.setText(tv_front_of_id_card, "");
                    }

                    @Override
                    public void err(String errorMsg) {
                        TextViewUtil.setText(tv_front_of_id_card, "%s", "上传失败");
                    }
                });
            }
        });

        chosePhotoDialog.show();

    }

    /**
     * Follows the same flow as the front side, but uploads as ID_CARD_BACK, stores into
     * id_card_back and reports on tv_back_of_id_card.
     */
    @OnClick(R.id.iv_back_of_id_card)
    public void iv_back_of_id_card(View view) {

        if (chosePhotoDialog == null) {
            chosePhotoDialog = new ChosePhotoDialog(this);
        }
        chosePhotoDialog.setCallBack(new ChosePhotoDialog.callBackListener() {
            @Override
            public void filePath(String filePath, String uriPath) {

                if (!TextUtils.isEmpty(uriPath)) {
                    filePath = uriPath;
                }

                Bitmap bm = BitmapFactory.decodeFile(filePath);

                mBackOfIdCard.setImageBitmap(bm);

                uploadUtil.upload(filePath, UploadUtil.UploadType.ID_CARD_BACK, new UploadProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, Double progress) {

                    }

                    @Override
                    public void success(String localUri, String url) {
                        createMerchant.setId_card_back(BaseApplication.getInstance().getLastName(url));
                        TextViewUtil.setText(tv_back_of_id_card, "");
                    }

                    @Override
                    public void err(String errorMsg) {
                        TextViewUtil.setText(tv_back_of_id_card, "%s", "上传失败");
                    }
                });
            }
        });
        chosePhotoDialog.show();
    }

    /**
     * Follows the same flow again for BUSINESS_LICENSE_IMG, storing into business_license_img and
     * reporting on tv_business_license.
     */
    @OnClick(R.id.iv_business_license)
    public void iv_business_license(View view) {
        if (chosePhotoDialog == null) {
            chosePhotoDialog = new ChosePhotoDialog(this);
        }
        chosePhotoDialog.setCallBack(new ChosePhotoDialog.callBackListener() {
            @Override
            public void filePath(String filePath, String uriPath) {

                if (!TextUtils.isEmpty(uriPath)) {
                    filePath = uriPath;
                }

                Bitmap bm = BitmapFactory.decodeFile(filePath);

                mBusinessLicense.setImageBitmap(bm);

                uploadUtil.upload(filePath, UploadUtil.UploadType.BUSINESS_LICENSE_IMG, new UploadProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, Double progress) {

                    }

                    @Override
                    public void success(String localUri, String url) {
                        createMerchant.setBusiness_license_img(BaseApplication.getInstance().getLastName(url));
                        TextViewUtil.setText(tv_business_license, "");
                    }

                    @Override
                    public void err(String errorMsg) {
                        TextViewUtil.setText(tv_business_license, "%s", "上传失败");
                    }
                });
            }
        });
        chosePhotoDialog.show();

    }

    private void initPermissions(String hubName) {
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        frontPath = getFilesDir() + "/" + System.currentTimeMillis() + ".jpg";
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        BaseActivity.showMissingPermissionDialog(AuthenticationActivity.this, "");
                    }
                })
                .request();
    }

    private void result() {

        // Checks run in the order license, front, back; the first empty name shows its re-upload
        // toast and stops, so nothing is posted until all three names are set.
        if (TextUtils.isEmpty(createMerchant.getBusiness_license_img())) {
            ToastUtils.showShort("请重新上传营业执照");
            return;
        }

        if (TextUtils.isEmpty(createMerchant.getId_card_front())) {
            ToastUtils.showShort("请重新上传身份证正面");
            return;
        }

        if (TextUtils.isEmpty(createMerchant.getId_card_back())) {
            ToastUtils.showShort("请重新上传身份证反面");
            return;
        }

        // Posts createMerchant on the default EventBus for any registered subscriber, then closes
        // this screen; of its fields, this class sets only the three image names.
        EventBus.getDefault().post(createMerchant);
        finish();
    }


}
