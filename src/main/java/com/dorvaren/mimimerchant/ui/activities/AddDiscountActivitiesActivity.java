/*
 * Shows a form for creating a discount promotion or, when started with a CouponBean extra, shows
 * an existing one with the add button hidden and the layout put into dispatch mode. A single
 * Promotions object lives for the whole screen: the radio-button handler writes the rule, type and
 * date_type onto it as buttons are checked, and getPromotions (part of AddCouponContract.View)
 * fills in the rest from the text fields, the date labels and the chosen classify. Three
 * presenters are created in onCreate, and their view callbacks close the shared loading dialog. A
 * classify can be chosen in the classify dialog or arrive as an EventBus event; both paths store
 * classifyBean and relabel the classify button.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.activities.ConfigBean;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyManageContract;
import com.dorvaren.mimimerchant.mvp.contract.coupon.AddCouponContract;
import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailBean;
import com.dorvaren.mimimerchant.mvp.contract.coupon.PromotionDetailContract;
import com.dorvaren.mimimerchant.mvp.presenter.classify.ClassifyManagePresenter;
import com.dorvaren.mimimerchant.mvp.presenter.coupon.AddCouponPresenter;
import com.dorvaren.mimimerchant.mvp.presenter.coupon.PromotionDetailPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.CalendarUtil;
import com.dorvaren.mimimerchant.widget.ChooseTimeDialog;
import com.dorvaren.mimimerchant.widget.ClassifyDialog;
import com.dorvaren.mimimerchant.widget.CoverEditDialog;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;
import com.dorvaren.mimimerchant.widget.InputFilterMinMax;
import com.tamsiree.rxkit.RxKeyboardTool;
import com.tamsiree.rxui.view.dialog.RxDialog;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加折扣活动
 */
public class AddDiscountActivitiesActivity extends BaseMVPActivity implements AddCouponContract.View, ClassifyManageContract.View, PromotionDetailContract.View {
    /**
     * Intent extra key. A CouponBean stored under it opens the screen in view mode; any other
     * value, or no value at all, gives the empty add form.
     */
    public static final String EXTRA_BEAN = "bean";
    @BindView(R.id.ly_dispatch)
    DispatchTouchLinearLayout ly_dispatch;
    @BindView(R.id.rb_all_store)
    RadioButton rb_all_store;
    @BindView(R.id.rb_classify)
    RadioButton rb_classify;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_new_user)
    RadioButton rb_new_user;
    @BindView(R.id.rb_old_user)
    RadioButton rb_old_user;
    @BindView(R.id.ed_coupon_name)
    AppCompatEditText edCouponName;
    @BindView(R.id.rb_limited)
    RadioButton rb_limited;
    @BindView(R.id.rb_unlimited)
    RadioButton rb_unlimited;
    @BindView(R.id.ed_condition)
    AppCompatEditText ed_condition; //满
    @BindView(R.id.ed_number1)
    AppCompatEditText edNumber1; // 无减
    @BindView(R.id.ed_number2)
    AppCompatEditText edNumber2; // 减
    @BindView(R.id.ly_rb_limited)
    LinearLayout ly_rb_limited;
    @BindView(R.id.ly_rb_unlimited)
    LinearLayout ly_rb_unlimited;
    @BindView(R.id.tb_time)
    RadioButton tb_time;
    @BindView(R.id.ly_time)
    LinearLayout ly_time;
    @BindView(R.id.receive_began_at)
    AppCompatTextView receiveBeganAt;
    @BindView(R.id.receive_ended_at)
    AppCompatTextView receiveEndedAt;
    @BindView(R.id.ed_elevation)
    AppCompatEditText edElevation;
    @BindView(R.id.ly_elevation)
    LinearLayout ly_elevation;
    @BindView(R.id.btn_add)
    Button addButton;
    /**
     * Holds the raw extra. Its only check is the instanceof test in onCreate, so null or a
     * different type falls through to add mode.
     */
    private Object extraBean;
    private AddCouponPresenter addCouponPresenter;
    private ClassifyManagePresenter classifyManagePresenter;
    /**
     * Last classify picked, through the dialog or through the EventBus event. It stays null until
     * then, and getPromotions only sends classify fields while it is non-null.
     */
    private ClassifyBean classifyBean;
    private PromotionDetailPresenter promotionDetailPresenter;
    /**
     * Created once in onCreate and changed in place by checkChange and getPromotions. A value set
     * by an earlier radio choice stays until another choice overwrites it.
     */
    private Promotions promotions;
    /**
     * True in view mode. It is passed to ly_dispatch and stops classify taps from loading the
     * service list.
     */
    private boolean isDispatch = false;
    /**
     * Created lazily on the first newClassify and reused on later calls; onDestroy dismisses it
     * and drops the reference.
     */
    private CoverEditDialog defaultEditDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_discount_activitys);
        initTitle();
        setTitle(getString(R.string.title_add_discount_activities));
        extraBean = getIntent().getSerializableExtra(EXTRA_BEAN);
        addCouponPresenter = new AddCouponPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(addCouponPresenter);
        classifyManagePresenter = new ClassifyManagePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(classifyManagePresenter);
        promotionDetailPresenter = new PromotionDetailPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(promotionDetailPresenter);
        // Must exist before showContent runs, because checking radio buttons there fires
        // checkChange, which writes into this object.
        promotions = new Promotions();
        if (extraBean instanceof CouponBean) {
            isDispatch = true;
            // 如果传值是是折扣
            CouponBean couponBean = (CouponBean) extraBean;

            // Filling the form checks radio buttons, so checkChange copies the coupon's rule, type
            // and date_type into promotions before the detail request is sent.
            showContent(couponBean);
            addButton.setVisibility(View.GONE);
            ly_dispatch.setDispatch(isDispatch);
            setTitle(getString(R.string.title_view_discount_activities));
            // Either onPromotionsInfoSuccess or onFail closes this dialog.
            showLoadingDialog();
            promotionDetailPresenter.promotionsInfo(couponBean.getCode());
        } else {
            isDispatch = false;
            addButton.setVisibility(View.VISIBLE);
            ly_dispatch.setDispatch(isDispatch);
            setTitle(getString(R.string.title_add_discount_activities));
        }
        // The filter is built with bounds 0 and 100. The parsed number is sent as the position in
        // getPromotions.
        edElevation.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        initOnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (defaultEditDialog != null) {
            defaultEditDialog.dismiss();
            defaultEditDialog = null;
        }
    }

    private void initOnClick() {
        // Debouncing drops rapid repeat taps, so one press does not start several add requests.
        // The request ends in onSuccess, which finishes the screen, or in onFail.
        ClickUtils.applySingleDebouncing(addButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxKeyboardTool.hideSoftInput(AddDiscountActivitiesActivity.this);
                showLoadingDialog();
                addCouponPresenter.addPromotions();
            }
        });
        // In view mode, tapping the classify option does nothing. In add mode the service list
        // comes back through onService, which opens the picker.
        ClickUtils.applySingleDebouncing(rb_classify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDispatch) {
                    classifyManagePresenter.services();
                }
            }
        });
        ClickUtils.applySingleDebouncing(ly_elevation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Only its cancel button is wired, and tapping
                // outside does not close it.
                RxDialog rxDialog = new RxDialog(AddDiscountActivitiesActivity.this);
                rxDialog.setCanceledOnTouchOutside(false);
                //设置内容区域为自定义View
                rxDialog.setContentView(R.layout.dialog_elevation);
                rxDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialog.dismiss();
                    }
                });
                rxDialog.show();
            }
        });
    }

    /**
     * ButterKnife calls this on both check and uncheck. Each case returns on uncheck, so only the
     * newly checked button changes state. For example, checking rb_new_user sets the rule to
     * NewUser and leaves the labels as "", "新用户", "".
     */
    @OnCheckedChanged({R.id.rb_all, R.id.rb_new_user, R.id.rb_old_user, R.id.rb_limited, R.id.rb_unlimited, R.id.rb_all_store, R.id.rb_classify, R.id.tb_time})
    void checkChange(RadioButton radioButton, boolean checked) {
        switch (radioButton.getId()) {
            case R.id.rb_all:
                if (!checked) {
                    return;
                }
                rb_all.setText("所有");
                rb_new_user.setText("");
                rb_old_user.setText("");
                promotions.setRule("AllUser");
                break;
            case R.id.rb_new_user:
                if (!checked) {
                    return;
                }
                rb_all.setText("");
                rb_new_user.setText("新用户");
                rb_old_user.setText("");
                promotions.setRule("NewUser");
                break;
            case R.id.rb_old_user:
                if (!checked) {
                    return;
                }
                rb_all.setText("");
                rb_new_user.setText("");
                rb_old_user.setText("老用户");
                promotions.setRule("OldUser");
                break;
            case R.id.rb_limited:
                if (!checked) {
                    return;
                }
                // Fixed type shows the row holding ed_condition and edNumber2. getPromotions reads
                // those two fields for this type.
                promotions.setType("OrderFixedDiscount");
                rb_limited.setHint("");
                rb_unlimited.setHint("无门槛立减_");
                ly_rb_limited.setVisibility(View.VISIBLE);
                ly_rb_unlimited.setVisibility(View.GONE);
                break;
            case R.id.rb_unlimited:
                if (!checked) {
                    return;
                }
                // Reduction type shows the row holding edNumber1 only. getPromotions then sends a
                // null condition.
                promotions.setType("OrderReductionDiscount");
                rb_limited.setHint("满_减_");
                rb_unlimited.setHint("");
                ly_rb_limited.setVisibility(View.GONE);
                ly_rb_unlimited.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_all_store:
                if (!checked) {
                    return;
                }
                promotions.setDate_type("CurrencyShopWide");
                rb_all_store.setText("全店通用");
                rb_classify.setText("");
                break;
            case R.id.rb_classify:
                if (!checked) {
                    return;
                }
                // The classify label is not set here. It is set when a classify is picked in
                // onService or arrives in getClassifyBean.
                rb_all_store.setText("");
                promotions.setDate_type("LimitedClass");
                break;
            case R.id.tb_time:
                if (!checked) {
                    return;
                }
                // There is no uncheck branch, so once the time row is revealed it stays visible.
                tb_time.setHint("");
                ly_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.receive_began_at})
    public void receive_began_at(View view) {
        showStartTimeDialog(receiveBeganAt, receiveEndedAt);
    }

    @OnClick({R.id.receive_ended_at})
    public void receive_ended_at(View view) {
        showEndTimeDialog(receiveBeganAt, receiveEndedAt);
    }

    /**
     * The subtitle repeats the current start text, if any. The chosen date arrives through format,
     * not submit; submit and cancel only close the dialog.
     */
    private void showStartTimeDialog(AppCompatTextView startTime, AppCompatTextView endTime) {
        ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
        String subtitle;
        if (TextUtils.isEmpty(startTime.getText())) {
            subtitle = "开始时间 至 期间 有效";
        } else {
            subtitle = startTime.getText() + "至 期间 有效";
        }
        chooseTimeDialog.setTitle("请选择活动开始时间").setSubTitle(subtitle).setSubmit("下一步");
        chooseTimeDialog.setOnClickListener(new ChooseTimeDialog.OnClickListener() {

            @Override
            public void submit(String year, String month, String day, String time) {
                chooseTimeDialog.dismiss();
            }

            @Override
            public void format(String date) {
                startTime.setText(date);
                // The end date is cleared whenever a new start is picked, so an end chosen for an
                // earlier start does not stay behind.
                endTime.setText("");
                chooseTimeDialog.dismiss();
                // The start dialog leads straight into the end dialog, so picking a start always
                // offers an end choice next.
                showEndTimeDialog(startTime, endTime);
            }

            @Override
            public void cancel() {
                chooseTimeDialog.dismiss();
            }
        });
        chooseTimeDialog.show();
    }

    /**
     * Same dialog as the start picker, but format writes only the end label and then closes.
     */
    private void showEndTimeDialog(AppCompatTextView startTime, AppCompatTextView endTime) {
        ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
        String subtitle;
        if (TextUtils.isEmpty(startTime.getText())) {
            subtitle = "开始时间 至 期间 有效";
        } else {
            subtitle = startTime.getText() + "至 期间 有效";
        }
        chooseTimeDialog.setTitle("请选择活动结束时间").setSubTitle(subtitle).setSubmit("确定");
        chooseTimeDialog.setOnClickListener(new ChooseTimeDialog.OnClickListener() {
            @Override
            public void submit(String year, String month, String day, String time) {
                chooseTimeDialog.dismiss();
            }

            @Override
            public void format(String date) {
                endTime.setText(date);
                chooseTimeDialog.dismiss();
            }

            @Override
            public void cancel() {
                chooseTimeDialog.dismiss();
            }
        });
        chooseTimeDialog.show();
    }

    /**
     * Fills the form from an existing coupon. Checking radio buttons here also runs checkChange,
     * which updates promotions and the row visibility.
     */
    private void showContent(CouponBean couponBean) {
        edCouponName.setText(couponBean.getName());
        // edNumber2 gets the reduce amount only when the coupon has a condition; the fixed-type
        // branch below sets it again.
        edNumber2.setText(TextUtils.isEmpty(couponBean.getCondition()) ? "" : couponBean.getReduce_amount());
        // Appending "" turns the position into text for the field.
        edElevation.setText(couponBean.getPosition() + "");
        // Timestamps in yyyy-MM-dd HH:mm:ss form are shown as yyyy-MM-dd only. getPromotions adds
        // the time of day back.
        Date beganDate = CalendarUtil.parse(couponBean.getBegan_at(), "yyyy-MM-dd HH:mm:ss");
        Date endedDate = CalendarUtil.parse(couponBean.getEnded_at(), "yyyy-MM-dd HH:mm:ss");
        receiveBeganAt.setText(CalendarUtil.format(beganDate, "yyyy-MM-dd"));
        receiveEndedAt.setText(CalendarUtil.format(endedDate, "yyyy-MM-dd"));
        // Checking this reveals the time row through checkChange.
        tb_time.setChecked(true);

        ConfigBean configBean = couponBean.getConfig();
        if (configBean != null) {
            // A rule other than the three known values leaves every user button unchecked, and the
            // rule in promotions stays unset.
            if (configBean.getRule().equals("AllUser")) {
                RadioButton viewById = findViewById(R.id.rb_all);
                viewById.setChecked(true);
            } else if (configBean.getRule().equals("NewUser")) {
                RadioButton viewById = findViewById(R.id.rb_new_user);
                viewById.setChecked(true);
            } else if (configBean.getRule().equals("OldUser")) {
                RadioButton viewById = findViewById(R.id.rb_old_user);
                viewById.setChecked(true);
            }
            // Any date_type other than CurrencyShopWide is shown as a classify-limited promotion,
            // labelled with the config's class name.
            if (configBean.getDate_type().equals("CurrencyShopWide")) {
                RadioButton viewById = findViewById(R.id.rb_all_store);
                viewById.setChecked(true);
            } else {
                RadioButton viewById = findViewById(R.id.rb_classify);
                viewById.setChecked(true);
                viewById.setText("仅" + configBean.get_className() + "可用");
            }
            // The fixed type fills the condition and edNumber2. Every other type goes to edNumber1
            // under the unlimited option.
            if (configBean.getType().equals("OrderFixedDiscount")) {
                RadioButton viewById = findViewById(R.id.rb_limited);
                viewById.setChecked(true);
                ed_condition.setText(couponBean.getCondition());
                edNumber2.setText(couponBean.getReduce_amount());
            } else {
                RadioButton viewById = findViewById(R.id.rb_unlimited);
                viewById.setChecked(true);
                edNumber1.setText(couponBean.getReduce_amount());
            }
        }
    }


    @Override
    public void onFail(String message) {
        closeDialog(message);
    }

    @Override
    public void onPromotionsInfoSuccess(PromotionDetailBean detailBean) {
        loadingDialog.close();
    }

    @Override
    public void onAddServiceSuccess() {
        loadingDialog.close();
    }

    @Override
    public void onSuccess() {
        loadingDialog.close();
        finish();
    }

    /**
     * Builds the picker from the returned list. Choosing an item stores it and relabels
     * rb_classify in the same way getClassifyBean does.
     */
    @Override
    public void onService(List<ClassifyBean> serviceList) {
        loadingDialog.close();
        ClassifyDialog classifyDialog = new ClassifyDialog(this, serviceList);
        classifyDialog.setOnClickListener(new ClassifyDialog.OnClickListener() {
            @Override
            public void sure(ClassifyBean classifyBean) {
                classifyDialog.dismiss();
                AddDiscountActivitiesActivity.this.classifyBean = classifyBean;
                rb_classify.setText(String.format(getString(R.string.only_can), classifyBean.getService_name()));
            }

            @Override
            public void cancel() {
                classifyDialog.dismiss();
            }

            @Override
            public void newClassify() {
                classifyDialog.dismiss();
                // One edit dialog is kept and reused. The listener is set again on every call, so
                // it always refers to the current dialog.
                if (defaultEditDialog == null) {
                    defaultEditDialog = new CoverEditDialog(AddDiscountActivitiesActivity.this);
                }
                defaultEditDialog.setTitle(getString(R.string.add_classify));
                defaultEditDialog.setEditHint(getString(R.string.add_classify_hint));
                defaultEditDialog.setOnClickListener(new CoverEditDialog.OnClickListener() {
                    @Override
                    public void sure(String name) {
                        defaultEditDialog.dismiss();
                        classifyManagePresenter.addService(name);
                        // The loading dialog opened here is closed by onAddServiceSuccess or
                        // onFail. onAddServiceSuccess only closes that dialog.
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

    @Override
    public void onDelSuccess(int position) {
        loadingDialog.close();
    }

    /**
     * Called when the add request is built. It reads every widget at that moment, so edits made
     * after the last radio change are still picked up.
     */
    @Override
    public Promotions getPromotions() {
        promotions.setPromotions("discount_activity");
        promotions.setName(edCouponName.getText().toString());
        // shop-wide, or no classify chosen yet: the classify fields are cleared
        if ("LimitedClass".equals(promotions.getDate_type()) && classifyBean != null) {
            promotions.setClassify(classifyBean.getService_code());
            promotions.setClassName(classifyBean.getService_name());
        } else {
            promotions.setClassify(null);
            promotions.setClassName(null);
        }

        // If no discount type has been checked, neither branch runs, and the condition and reduce
        // amount keep whatever they held before.
        if ("OrderFixedDiscount".equals(promotions.getType())) {
            promotions.setCondition(ed_condition.getText().toString());
            promotions.setReduce_amount(edNumber2.getText().toString());
        } else if ("OrderReductionDiscount".equals(promotions.getType())) {
            promotions.setCondition(null);
            promotions.setReduce_amount(edNumber1.getText().toString());
        }

        // Every promotion made here has a catch limit of 1 and the fixed repel value.
        promotions.setCatch_limit(1);
        promotions.setRepel("repel_none");
        // Date labels hold days only. The start gets 00:00 and the end gets 23:59, so a yyyy-MM-dd
        // start becomes "yyyy-MM-dd 00:00" and the promotion covers both whole days. An empty
        // label leaves the earlier value in place.
        if (!TextUtils.isEmpty(receiveBeganAt.getText().toString())) {
            promotions.setBegan_at(receiveBeganAt.getText().toString() + " " + "00:00");
        }
        if (!TextUtils.isEmpty(receiveEndedAt.getText().toString())) {
            promotions.setEnded_at(receiveEndedAt.getText().toString() + " " + "23:59");
        }

        promotions.setDescription("没有简介");
        String position = edElevation.getText().toString();
        // An empty field sends a null position; otherwise the text is parsed as an int.
        promotions.setPosition(TextUtils.isEmpty(position) ? null : Integer.parseInt(position));
        return promotions;
    }

    /**
     * Runs on the main thread, so it can update rb_classify directly. Its effect is the same as
     * picking an item in the classify dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassifyBean(ClassifyBean classifyBean) {
        this.classifyBean = classifyBean;
        rb_classify.setText(String.format(getString(R.string.only_can), classifyBean.getService_name()));
    }

}
