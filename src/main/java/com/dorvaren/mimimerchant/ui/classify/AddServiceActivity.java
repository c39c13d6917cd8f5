/*
 * Form for adding or editing a service item, stored as a Guds. The EXTRA_TYPE extra chooses the
 * mode. Add mode fetches the categories and preselects the first one. Any other value, a missing
 * extra included, fills the form from a ClassifyBean.gud extra and the EXTRA_GROUP name. The icon,
 * the category code, guds_no and the purchase limit collect in guds as the user acts. getGuds,
 * part of the GudContract view, copies the text fields and the detail-image names into it when
 * called. Submit calls addGuds or editGuds, and onSuccess closes the screen.
 */
package com.dorvaren.mimimerchant.ui.classify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.Guds;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyManageContract;
import com.dorvaren.mimimerchant.mvp.contract.guds.GudContract;
import com.dorvaren.mimimerchant.mvp.presenter.classify.ClassifyManagePresenter;
import com.dorvaren.mimimerchant.mvp.presenter.guds.GudPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.widget.ChosePhotoDialog;
import com.dorvaren.mimimerchant.widget.ClassifyDialog;
import com.dorvaren.mimimerchant.widget.CoverEditDialog;
import com.dorvaren.mimimerchant.widget.DelDialog;
import com.dorvaren.mimimerchant.widget.ShowPictureAndUpload;
import com.dorvaren.mimimerchant.widget.ShowPictureManagerLayout;
import com.dorvaren.mimimerchant.widget.UploadUtil;
import com.tamsiree.rxkit.RxKeyboardTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddServiceActivity extends BaseMVPActivity implements GudContract.View, ClassifyManageContract.View {

    @BindView(R.id.tv_service_type)
    AppCompatTextView mServiceType;
    @BindView(R.id.ed_service_price)
    AppCompatEditText mServicePrice;
    @BindView(R.id.ed_service_info)
    AppCompatEditText mServiceInfo;
    @BindView(R.id.ed_service_name)
    AppCompatEditText mServiceName;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.upload_gud_img)
    ShowPictureAndUpload mUploadGudImg;
    @BindView(R.id.ed_term_of_validity)
    AppCompatEditText mTermOfValidity;
    @BindView(R.id.ed_number)
    AppCompatEditText mEdNumber;
    @BindView(R.id.rb_limited)
    RadioButton rb_limited;
    @BindView(R.id.rb_unlimited)
    RadioButton rb_unlimited;
    @BindView(R.id.ly_edit_number)
    LinearLayout ly_edit_number;
    @BindView(R.id.ly_pictures)
    ShowPictureManagerLayout lyPictures;

    /**
     * Created in onCreate before any callback can touch it. Between interactions it carries the
     * icon name, service type code, guds_no and limited_buy, while the text fields are copied in
     * only by getGuds.
     */
    private Guds guds;
    private GudPresenter gudPresenter;
    private ClassifyManagePresenter classifyManagePresenter;

    //选择图片组件
    private ChosePhotoDialog chosePhotoDialog;

    //商品分类
    private ClassifyDialog classifyDialog;
    /**
     * Stays null until the first add-mode category response. onService uses that null to decide
     * whether to preselect a category or open the picker.
     */
    private List<ClassifyBean> classifyBeanList;
    /**
     * Holds the currently chosen category, set by the picker, by an EventBus post, or by the
     * add-mode default.
     */
    private ClassifyBean classify;
    //自定义添加分类
    private CoverEditDialog defaultEditDialog;

    //删除图片
    private DelDialog delDialog;


    /**
     * The "add" default is replaced in onCreate by the intent extra, which may be null. Every
     * check compares with ADD_TYPE.equals, so a null value behaves as edit.
     */
    private String type = ADD_TYPE;
    public static String ADD_TYPE = "add";
    public static String EDIT_TYPE = "edit";
    /**
     * EXTRA_TYPE, EXTRA_DATA and EXTRA_GROUP are the intent keys read in onCreate for the mode,
     * the gud to edit and its group name.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_GROUP = "group";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        gudPresenter = new GudPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(gudPresenter);

        classifyManagePresenter = new ClassifyManagePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(classifyManagePresenter);
        initTitle();
        guds = new Guds();
        // Set before the text watchers are attached, so this default of 1 is not passed through
        // the clamp.
        mEdNumber.setText("1");

        Intent intent = getIntent();
        type = intent.getStringExtra(EXTRA_TYPE);
        if (ADD_TYPE.equals(type)) {
            setTitle(getString(R.string.title_add_service));
            btnSubmit.setText(getString(R.string.sure));
            // In add mode the categories are fetched without showing the loading dialog. onService
            // closes the dialog in either case.
            classifyManagePresenter.services();
        } else {
            setTitle(getString(R.string.title_edit_service));
            btnSubmit.setText(getString(R.string.action_modify));
            Serializable serializable = intent.getSerializableExtra(EXTRA_DATA);
            String groupName = intent.getStringExtra(EXTRA_GROUP);
            // If the extra is missing or of another type, the screen stays in edit mode with an
            // empty form.
            if (serializable instanceof ClassifyBean.gud) {
                initViewData((ClassifyBean.gud) serializable, groupName);
            }
        }

        mTermOfValidity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the validity between 1 and 365. For example, typing "400" is replaced by
                // "365" and "0" by "1". The replacement calls this method again, but the new value
                // is in range, so no further change is made.
                String append = s.toString();
                if (!TextUtils.isEmpty(append)) {
                    int value = Integer.parseInt(append);
                    if (value < 1) {
                        mTermOfValidity.setText("1");
                    } else if (value > 365) {
                        mTermOfValidity.setText("365");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String append = s.toString();
                if (!TextUtils.isEmpty(append)) {
                    // Applies the same clamp with a range of 1 to 99. For example, "150" becomes
                    // "99".
                    int value = Integer.parseInt(append);
                    if (value < 1) {
                        mEdNumber.setText("1");
                    } else if (value > 99) {
                        mEdNumber.setText("99");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initOnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four dialog fields are passed to restDialog after super.onDestroy, including any
        // that were never created.
        restDialog(chosePhotoDialog);
        restDialog(classifyDialog);
        restDialog(defaultEditDialog);
        restDialog(delDialog);
    }

    private void initOnClick() {

        // type was set from the intent in onCreate; as there, any other value, a missing extra
        // too, edits. The loading dialog shown here is closed by onSuccess, which also finishes
        // the activity, or by onFail.
        NoDoubleOnClickUtil.noDoubleOnClick(btnSubmit, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                // The soft keyboard is hidden before the loading dialog covers the form.
                RxKeyboardTool.hideSoftInput(AddServiceActivity.this);
                showLoadingDialog();
                if (ADD_TYPE.equals(type)) {
                    gudPresenter.addGuds();
                } else {
                    gudPresenter.editGuds();
                }

            }
        });
        // Detail pictures upload as GUDS_DETAIL_IMGS, while the single icon uses GUDS_ICON_IMG in
        // upload_gud_img.
        lyPictures.setUploadType(UploadUtil.UploadType.GUDS_DETAIL_IMGS);
    }

    @OnCheckedChanged({R.id.rb_unlimited, R.id.rb_limited})
    void checkChange(RadioButton radioButton, boolean isChecked) {
        // Choosing limited shows the count field and focuses it. Choosing unlimited hides it and
        // resets both guds' limited_buy and the field to "1", so getGuds also reads "1".
        switch (radioButton.getId()) {
            case R.id.rb_limited:
                if (isChecked) {
                    rb_limited.setHint("");
                    ly_edit_number.setVisibility(View.VISIBLE);
                    mEdNumber.requestFocus();
                }
                break;

            case R.id.rb_unlimited:
                if (isChecked) {
                    guds.setLimited_buy(String.valueOf(1));
                    ly_edit_number.setVisibility(View.GONE);
                    rb_limited.setHint("1-99份");
                    mEdNumber.setText("1");
                }
                break;
        }
    }

    @OnClick(R.id.upload_gud_img)
    public void upload_gud_img(View view) {
        // An empty icon name means there is no icon, so a tap opens the photo picker. Otherwise
        // the tap offers deletion. Both dialogs are created once, but their callbacks are set
        // again on every tap.
        if (TextUtils.isEmpty(guds.getIcon_img())) {

            if (chosePhotoDialog == null) {
                chosePhotoDialog = new ChosePhotoDialog(this);
            }

            chosePhotoDialog.setCallBack(new ChosePhotoDialog.callBackListener() {
                @Override
                public void filePath(String filePath, String androidPath) {
                    // Prefers androidPath, which comes only with an uncompressed, uncropped
                    // original, and falls back to filePath when there is none.
                    String path = androidPath;
                    if (TextUtils.isEmpty(androidPath)) {
                        path = filePath;
                    }
                    // The chosen file is decoded only for the preview. The upload itself runs from
                    // the same path.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    mUploadGudImg.setBitmap(bitmap)
                            .setUpload(path, UploadUtil.UploadType.GUDS_ICON_IMG)
                            .setCallBackListener(new ShowPictureAndUpload.CallBackListener() {
                                @Override
                                public void success(String localPath, String url) {
                                    // Only the getLastName result of the returned URL is stored as
                                    // the icon. Until that succeeds the icon stays empty, so
                                    // another tap reopens the picker.
                                    String name = BaseApplication.getInstance().getLastName(url);
                                    guds.setIcon_img(name);
                                }

                                @Override
                                public void err(String msg) {
                                }
                            });
                }
            });
            chosePhotoDialog.show();
        } else {
            if (delDialog == null) {
                delDialog = new DelDialog(this);
            }
            delDialog.setOnResultCallbackListener(new DelDialog.OnResultCallbackListener() {
                @Override
                public void onDel() {
                    // Clearing the preview and the icon name makes the next tap open the photo
                    // picker again.
                    mUploadGudImg.reset();
                    guds.setIcon_img(null);
                    delDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    delDialog.dismiss();
                }
            });
            delDialog.show();
        }
    }

    @OnClick(R.id.ly_service_type)
    public void ly_service_type(View view) {
        // The loading dialog is closed in onService or onFail. In add mode the first response is
        // only taken as the default category.
        showLoadingDialog();
        // In add mode, if this response arrives before the automatic one from onCreate, it becomes
        // the default and the later response opens the picker.
        classifyManagePresenter.services();
    }

    /**
     * 显示分类dialog
     */
    private void classifyDialog(List<ClassifyBean> classifyBeans) {
        // A new dialog is built on each call, so the picker always shows the list from the
        // response that triggered it.
        classifyDialog = new ClassifyDialog(this, classifyBeans);
        classifyDialog.setOnClickListener(new ClassifyDialog.OnClickListener() {
            @Override
            public void sure(ClassifyBean classifyBean) {
                classifyDialog.dismiss();
                classify = classifyBean;
                mServiceType.setText(classify.getService_name());
                // The chosen category's code is what guds carries for submission. The name is
                // shown only in the view.
                guds.setService_type_code(classify.getService_code());
            }

            @Override
            public void cancel() {
                classifyDialog.dismiss();
            }

            @Override
            public void newClassify() {
                classifyDialog.dismiss();
                if (defaultEditDialog == null) {
                    defaultEditDialog = new CoverEditDialog(AddServiceActivity.this);
                }
                defaultEditDialog.setTitle(getString(R.string.add_classify))
                        .setEditHint(getString(R.string.add_classify_hint))
                        .setOnClickListener(new CoverEditDialog.OnClickListener() {
                            @Override
                            public void sure(String name) {
                                defaultEditDialog.dismiss();
                                // The loading dialog shown after this call is closed by
                                // onAddServiceSuccess, which does nothing else, or by onFail.
                                classifyManagePresenter.addService(name);
                                loadingDialog.show();
                            }

                            @Override
                            public void cancel() {
                                defaultEditDialog.dismiss();
                            }
                        });
                defaultEditDialog.show();
            }
        });
        classifyDialog.show();
    }

    /**
     * Runs on the main thread for each ClassifyBean posted on EventBus and applies it the same way
     * as a choice made in the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassifyBean(ClassifyBean classifyBean) {
        classify = classifyBean;
        mServiceType.setText(classify.getService_name());
        guds.setService_type_code(classify.getService_code());
    }

    /**
     * 初始化数据
     */
    private void initViewData(ClassifyBean.gud gud, String serviceName) {
        // The shown category is the EXTRA_GROUP name, while guds takes the gud's own
        // service_type_code below.
        mServiceType.setText(serviceName);
        mServiceInfo.setText(gud.getGuds_description());
        mServiceName.setText(gud.getGuds_name());
        mServicePrice.setText(gud.getGuds_price());
        mUploadGudImg.setUrl(gud.getIcon_img());
        mTermOfValidity.setText(gud.getExpired_days());
        mEdNumber.setText(gud.getLimited_buy());
        lyPictures.setMap(gud.getDetail_img());
        // A limit above 1 selects limited. An empty limit or a limit of 1 selects unlimited.
        // setChecked goes through checkChange when it changes a button's state.
        if (!TextUtils.isEmpty(gud.getLimited_buy()) && Integer.parseInt(gud.getLimited_buy()) > 1) {
            rb_limited.setChecked(true);
        } else {
            rb_unlimited.setChecked(true);
        }
        // guds is already created in onCreate before this runs.
        if (guds == null) {
            guds = new Guds();
        }
        guds.setGuds_no(gud.getGuds_no());
        guds.setService_type_code(gud.getService_type_code());
        // Storing the last name of the icon URL makes upload_gud_img treat the icon as present and
        // offer deletion.
        String name = BaseApplication.getInstance().getLastName(gud.getIcon_img());
        guds.setIcon_img(name);
    }

    @Override
    public void onDelSuccess(int position) {
        // Only closes the loading dialog. The position is not used here.
        loadingDialog.close();
    }

    @Override
    public void onSuccess() {
        // Finishing here returns to the previous screen after either an add or an edit succeeds.
        loadingDialog.close();
        finish();
    }

    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    @Override
    public void onAddServiceSuccess() {
        loadingDialog.close();
    }

    @Override
    public void onService(List<ClassifyBean> classifyBeans) {
        // The dialog is closed in both branches, even in add mode where none was shown.
        loadingDialog.close();
        // In add mode the first response is kept and its first category is selected; an empty list
        // selects nothing. Every later response, and every response in edit mode, opens the picker.
        if (classifyBeanList == null && ADD_TYPE.equals(type)) {
            classifyBeanList = classifyBeans;
            // The loop reads only index 0 and then breaks, so the net effect is selecting the
            // first category when one exists.
            for (int i = 0; i < classifyBeanList.size(); i++) {
                if (i == 0) {
                    classify = classifyBeanList.get(i);
                    mServiceType.setText(classify.getService_name());
                    guds.setService_type_code(classify.getService_code());
                    continue;
                }
                break;
            }
        } else {
            classifyDialog(classifyBeans);
        }
    }

    @Override
    public Guds getGuds() {
        if (guds == null) {
            guds = new Guds();
        }
        // requireNonNull throws if the field has no Editable, so the presenter never receives null
        // for these values.
        guds.setGuds_name(Objects.requireNonNull(mServiceName.getText()).toString());
        guds.setGuds_price(Objects.requireNonNull(mServicePrice.getText()).toString());
        guds.setGuds_description(Objects.requireNonNull(mServiceInfo.getText()).toString());
        guds.setExpired_days(Objects.requireNonNull(mTermOfValidity.getText()).toString());
        // Both branches give the field's text, which is "" when the field is empty.
        guds.setLimited_buy(TextUtils.isEmpty(Objects.requireNonNull(mEdNumber.getText()).toString()) ? "" : mEdNumber.getText().toString());
        // Each picture's getLastName is collected in the map's own iteration order. When the map
        // is null or empty, detail_img keeps its earlier value.
        Map<Integer, String> map = lyPictures.getMap();
        if (map != null && map.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                String name = BaseApplication.getInstance().getLastName(entry.getValue());
                strings.add(name);
            }
            guds.setDetail_img(strings);
        }
        return guds;
    }

}
