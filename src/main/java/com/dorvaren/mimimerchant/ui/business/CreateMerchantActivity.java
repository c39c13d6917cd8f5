/*
 * Screen for creating a store, or for editing one when the launching intent carries a StoreBean
 * under EXTRA_CLASS. Each field is edited on its own screen or dialog. Results are received as
 * EventBus events by the @Subscribe methods, which update the text views and the shared
 * createMerchant object. On save, getCreateMerchant copies the views back into createMerchant. The
 * save then goes to one of two presenters: createMerchant when isEdit is false, editStore when it
 * is true. The presenter callbacks onSuccess, onEditSuccess and onFail close the loading dialog
 * and either leave the screen or pass the message to closeDialog.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.AddressEvent;
import com.dorvaren.mimimerchant.bean.CreateMerchant;
import com.dorvaren.mimimerchant.bean.EditAddress;
import com.dorvaren.mimimerchant.bean.EditName;
import com.dorvaren.mimimerchant.bean.EditServiceTel;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.business.CreateMerchantContract;
import com.dorvaren.mimimerchant.mvp.contract.business.EditMerchantContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.mvp.presenter.business.CreateMerchantPresenter;
import com.dorvaren.mimimerchant.mvp.presenter.business.EditMerchantPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.EditAddressActivity;
import com.dorvaren.mimimerchant.ui.EditCategoryActivity;
import com.dorvaren.mimimerchant.ui.EditNameActivity;
import com.dorvaren.mimimerchant.ui.EditServiceTelActivity;
import com.dorvaren.mimimerchant.ui.MainActivity;
import com.dorvaren.mimimerchant.ui.other.MapChosePointActivity;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.BottomTimeDialog;
import com.dorvaren.mimimerchant.widget.ChosePhotoDialog;
import com.dorvaren.mimimerchant.widget.ShowPictureAndUpload;
import com.dorvaren.mimimerchant.widget.ShowPictureManagerLayout;
import com.dorvaren.mimimerchant.widget.UploadUtil;
import com.tamsiree.rxkit.RxKeyboardTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateMerchantActivity extends BaseMVPActivity implements CreateMerchantContract.View, EditMerchantContract.View {

    /**
     * Intent key for the StoreBean to edit; a missing value or a value of any other type leaves
     * the screen in create mode.
     */
    public static final String EXTRA_CLASS = "extra_class";

    //店铺名
    @BindView(R.id.tv_merchant_name)
    TextView mMerchantName;
    //主营分类
    @BindView(R.id.tv_main_classification)
    TextView mMainClassification;
    //logo上传
    @BindView(R.id.upload_logo)
    ShowPictureAndUpload mUploadLogo;
    //店铺图片
    @BindView(R.id.upload_store_img)
    ShowPictureManagerLayout mUploadStoreImg;
    @BindView(R.id.btn_create_merchant_save)
    AppCompatButton btnCreateMerchantSave;
    private CreateMerchantPresenter createMerchantPresenter;
    /**
     * Set only by setCreateMerchant; it chooses the title and the save path, and whether the
     * category row responds to clicks.
     */
    private boolean isEdit = false;
    //认证状态
    @BindView(R.id.tv_certified)
    AppCompatTextView tv_certified;
    //详细地址
    @BindView(R.id.tv_address_detailed)
    TextView mAddressDetailed;
    //地址
    @BindView(R.id.tv_address)
    TextView mAddress;
    //营业时间
    @BindView(R.id.tv_start_time)
    AppCompatTextView mStartTime;

    //服务电话
    @BindView(R.id.tv_service_tel)
    TextView mServiceTel;

    /**
     * Created on the first logo click and reused afterwards; its callback is replaced on each
     * click.
     */
    private ChosePhotoDialog chosePhotoDialog;
    /**
     * Request object shared by both save paths; event handlers and the logo upload write into it
     * as results arrive, and getCreateMerchant fills the rest from the views at save time.
     */
    private CreateMerchant createMerchant;
    /**
     * Times sent with the request; times picked in the dialog get seconds appended, so 09:00
     * becomes 09:00:00, while in edit mode they are copied from the StoreBean as they are.
     */
    private String closeTime;
    private String openTime;
    /**
     * Non-null exactly when editing; it supplies the merchant and store numbers on save and the
     * existing certification images.
     */
    private StoreBean storeBean;
    private EditMerchantPresenter editMerchantPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_merchant);
        initTitle();
        // Must exist before setCreateMerchant runs, because that method writes the logo and
        // thumbnail names into it.
        createMerchant = new CreateMerchant();
        Serializable extra = getIntent().getSerializableExtra(EXTRA_CLASS);
        if (extra instanceof StoreBean) {
            StoreBean storeBean = (StoreBean) extra;
            setCreateMerchant(storeBean);

        }

        // Placed after the extra is read because isEdit is set only there.
        setTitle(isEdit ? "编辑店铺信息" : "创建店铺信息");
        createMerchantPresenter = new CreateMerchantPresenter(this, SchedulerProvider.getInstance());
        editMerchantPresenter = new EditMerchantPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(createMerchantPresenter);
        addToPresenterManager(editMerchantPresenter);
        mUploadStoreImg.setUploadType(UploadUtil.UploadType.STORE_DETAIL_IMG);
        initOnClick();
    }

    private void initOnClick() {
        // The save click is wired here rather than by annotation, with a guard against double
        // taps. The create path passes no arguments; the request object is exposed to the
        // presenter through the View method getCreateMerchant.
        NoDoubleOnClickUtil.noDoubleOnClick(btnCreateMerchantSave, () -> {
            RxKeyboardTool.hideSoftInput(this);
            if (!isEdit) {
                showLoadingDialog();
                createMerchantPresenter.createMerchant();
            } else {
                // In edit mode this is always true, since setCreateMerchant assigns storeBean
                // together with isEdit.
                if (storeBean != null) {
                    CreateMerchant merchant = getCreateMerchant();
                    merchant.setMerchant_no(storeBean.getMerchant_no());
                    merchant.setStore_no(storeBean.getStore_no());

                    // ID card images are cleared from the edit request, including any picked
                    // through certification during this visit.
                    merchant.setId_card_back(null);
                    merchant.setId_card_front(null);
                    editMerchantPresenter.editStore(merchant);

                }
            }

        });
    }


    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    /**
     * Fills the views and state from an existing store and switches to edit mode. Only the file
     * names of the logo and thumbnail, taken with getLastName, go into createMerchant. The logo
     * view gets the full URI from formatUri.
     */
    private void setCreateMerchant(StoreBean storeBeans) {
        isEdit = true;
        storeBean = storeBeans;
        TextViewUtil.setText(mMerchantName, "%s", storeBeans.getStore_name());//店铺名
        TextViewUtil.setText(this.mAddressDetailed, "%s", storeBeans.getAddress());//详细地址
        TextViewUtil.setText(this.mAddress, "%s", storeBeans.getAddress_abbreviation());//所在区域
        TextViewUtil.setText(mServiceTel, "%s", storeBeans.getPhone_one());//服务电话

        TextViewUtil.setText(mStartTime, "%s - %s", storeBeans.getOpen_at(), storeBeans.getClose_at());//开业时间


        openTime = storeBeans.getOpen_at();
        closeTime = storeBeans.getClose_at();
        mUploadStoreImg.setMap(storeBeans.getStore_detail_img());
        createMerchant.setMerchant_avatar(BaseApplication.getInstance().getLastName(storeBeans.getMerchant_avatar()));
        createMerchant.setThumb_img(BaseApplication.getInstance().getLastName(storeBeans.getThumb_img()));
        mUploadLogo.setUrl(BaseApplication.getInstance().formatUri(storeBeans.getMerchant_avatar()));
        StoreBean.MerchantBean merchant = storeBeans.getMerchant();
        if (merchant != null) {
            //主营分类
            TextViewUtil.setText(mMainClassification, "%s", merchant.getCategory());

            // The certification label follows the app-wide auth flag rather than any value in
            // storeBeans, and is set only when the bean has a merchant.
            if (BaseApplication.getInstance().isAuth()) {
                tv_certified.setText("已认证");
            } else {
                tv_certified.setText("未认证");
            }
        }
    }

    /**
     * Rebuilds the request from the current view text on every call, overwriting earlier values;
     * merchant name and store name both come from the one name view. requireNonNull throws if a
     * view returns null text.
     */
    @Override
    public CreateMerchant getCreateMerchant() {

        if (createMerchant == null) {
            createMerchant = new CreateMerchant();
        }
        createMerchant.setMerchant_name(mMerchantName.getText().toString());
        createMerchant.setStore_name(mMerchantName.getText().toString());
        createMerchant.setOpen_at(openTime);//开始营业时间
        createMerchant.setClose_at(closeTime);//结束营业时间
        createMerchant.setAddress(Objects.requireNonNull(mAddressDetailed.getText()).toString());//详细地址
        createMerchant.setAddress_abbreviation(Objects.requireNonNull(mAddress.getText()).toString());//所在区域（简短）
        createMerchant.setPhone_one(Objects.requireNonNull(mServiceTel.getText()).toString());//服务电话

        // Always sent as 100; no view sets this value.
        createMerchant.setMinimum_consumption("100");//最小消费金额
        // Store images are replaced only when the layout holds at least one; a null or empty map
        // leaves any earlier list in place. Each stored path goes through formatUri twice, and the
        // list order follows the map's iteration order.
        Map<Integer, String> map = mUploadStoreImg.getMap();
        if (map != null && map.size() > 0) {
            List<String> listPath = new ArrayList<>();
            Set<Map.Entry<Integer, String>> entrySet = map.entrySet();
            for (Map.Entry<Integer, String> entry : entrySet) {
                String path = entry.getValue();
                String uri = BaseApplication.getInstance().formatUri(path);
                listPath.add(BaseApplication.getInstance().formatUri(uri));
            }
            createMerchant.setStore_detail_img(listPath);
        }
        return createMerchant;
    }


    //店铺名
    @OnClick(R.id.ly_merchant_name)
    public void ly_merchant_name(View view) {
        ActivityUtils.startActivity(EditNameActivity.class);
    }

    //主营分类
    @OnClick(R.id.ly_main_classification)
    public void ly_main_classification(View view) {
        // The category can be chosen only when creating; in edit mode the click does nothing.
        if (!isEdit) {
            ActivityUtils.startActivity(EditCategoryActivity.class);

        }

    }

    //地址
    @OnClick(R.id.ly_address)
    public void ly_address(View view) {
        ActivityUtils.startActivity(MapChosePointActivity.class);
    }

    //详细地址
    @OnClick(R.id.ly_address_detailed)
    public void ly_address_detailed(View view) {
        Intent intent = new Intent(this, EditAddressActivity.class);
        // The current text is passed along so the editor can start from it; the new value comes
        // back as an EditAddress event.
        intent.putExtra(EditAddressActivity.EXTRA_ADDRESS, mAddressDetailed.getText());
        ActivityUtils.startActivity(intent);
    }

    //服务电话
    @OnClick(R.id.ly_service_tel)
    public void ly_service_tel(View view) {
        Intent intent = new Intent(this, EditServiceTelActivity.class);
        intent.putExtra(EditServiceTelActivity.EXTRA_TEL, mServiceTel.getText());
        ActivityUtils.startActivity(intent);
    }

    //logo
    @OnClick(R.id.upload_logo)
    public void upload_logo(View view) {
        if (chosePhotoDialog == null)
            chosePhotoDialog = new ChosePhotoDialog(this);
        // Each click installs a new callback on the reused dialog. After a successful upload,
        // avatar and thumbnail are both set to the same file name taken from the returned path.
        // Upload errors are ignored, so the previous names stay.
        chosePhotoDialog.setCallBack(new ChosePhotoDialog.callBackListener() {
            @Override
            public void filePath(String filePath, String androidPath) {
                // A non-empty androidPath (an original's copy) always wins; filePath is used only
                // when androidPath is empty.
                if (!TextUtils.isEmpty(androidPath)) {
                    filePath = androidPath;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                mUploadLogo.setBitmap(bitmap)
                        .setUpload(filePath, UploadUtil.UploadType.STORE_LOGO)
                        .setCallBackListener(new ShowPictureAndUpload.CallBackListener() {
                            @Override
                            public void success(String objectKey, String path) {
                                String lastName = BaseApplication.getInstance().getLastName(path);
                                createMerchant.setMerchant_avatar(lastName);
                                createMerchant.setThumb_img(lastName);
                            }

                            @Override
                            public void err(String msg) {

                            }
                        });
            }
        });
        chosePhotoDialog.show();
    }

    //认证
    @OnClick(R.id.ly_authentication)
    public void ly_authentication(View view) {

        // When editing a store that has merchant data, its existing ID card and license images are
        // passed along; otherwise the certification screen opens without extras.
        if (storeBean != null && storeBean.getMerchant() != null) {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            intent.putExtra(AuthenticationActivity.EXTRA_BACK, storeBean.getMerchant().getId_card_back());
            intent.putExtra(AuthenticationActivity.EXTRA_FRONT, storeBean.getMerchant().getId_card_front());
            intent.putExtra(AuthenticationActivity.EXTRA_LICENSE, storeBean.getMerchant().getBusiness_license_img());
            ActivityUtils.startActivity(intent);
        } else {
            ActivityUtils.startActivity(AuthenticationActivity.class);
        }
    }

    //营业时间
    @OnClick(R.id.tv_start_time)
    public void tv_start_time(View view) {
        // A new dialog is made on each click. The label shows the times as picked, while the
        // fields get :00 appended, so 09:30 is shown as 09:30 and sent as 09:30:00.
        BottomTimeDialog dialog = new BottomTimeDialog(this);
        dialog.setOnClickListener(new BottomTimeDialog.OnClickListener() {
            @Override
            public void submit(String openTime, String closeTime) {
                LogUtils.d("openTime:" + openTime + ",closeTime:" + closeTime);
                TextViewUtil.setText(mStartTime, "%s - %s", openTime, closeTime);
                CreateMerchantActivity.this.openTime = openTime + ":00";
                CreateMerchantActivity.this.closeTime = closeTime + ":00";
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }


    /**
     * Receives certification images into the request only; storeBean keeps its old ones, and the
     * label reads 已填写 (filled in) rather than a certified state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCreateMerchantEvent(CreateMerchant merchant) {
        createMerchant.setBusiness_license_img(merchant.getBusiness_license_img());
        createMerchant.setId_card_front(merchant.getId_card_front());
        createMerchant.setId_card_back(merchant.getId_card_back());
        tv_certified.setText("已填写");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEditAddressEvent(EditAddress address) {
        mAddressDetailed.setText(address.getAddress());//详细地址
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEditNameEvent(EditName editName) {
        mMerchantName.setText(editName.getName());//店铺名
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEditServiceTelEvent(EditServiceTel serviceTel) {
        mServiceTel.setText(serviceTel.getTel());//服务电话
    }

    /**
     * The label shows the category name, while the request carries the category id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCategoryBeanEvent(CategoryBean categoryBean) {
        mMainClassification.setText(categoryBean.getCategory_name());//主营分类
        createMerchant.setCategory(categoryBean.getId());
    }

    /**
     * Coordinates are stored as the decimal strings of the doubles, so 31.2304 becomes "31.2304";
     * the area comes from the POI's adName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddressEvent(AddressEvent addressEvent) {
        TextViewUtil.setText(this.mAddress, "%s", addressEvent.getAddress());//地址
        createMerchant.setArea(addressEvent.getPoiItem().getAdName());
        String latitude = String.valueOf(addressEvent.getPoiItem().getLatLonPoint().getLatitude());
        String longitude = String.valueOf(addressEvent.getPoiItem().getLatLonPoint().getLongitude());
        createMerchant.setStore_latitude(latitude);
        createMerchant.setStore_longitude(longitude);
    }


    /**
     * Create finished: opens MainActivity and finishes, so Back does not return to this form.
     */
    @Override
    public void onSuccess() {
        loadingDialog.loadSuccess();
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    /**
     * Edit finished: shows a toast saying the change awaits review, then closes this screen.
     */
    @Override
    public void onEditSuccess() {
        loadingDialog.close();
        ToastUtils.showShort("更改成功，请等待审核");
        finish();

    }
}
