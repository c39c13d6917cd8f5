/*
 * Builds a coupon promotion from form input or, when started with a CouponBean extra, fills the
 * same form from that bean for viewing and hides the add button. Radio-button handlers in
 * checkChange write rule, type, date-type and number-type keys into one shared Promotions object
 * and show or hide the matching input rows. The date pickers chain a start choice into an end
 * choice on paired text views. The add button hides the keyboard, shows a loading dialog and calls
 * the presenter. getPromotions, the view-contract method, copies the text fields into the shared
 * object, and onSuccess or onFail close the dialog.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.Coupon;
import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.activities.ConfigBean;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.mvp.contract.coupon.AddCouponContract;
import com.dorvaren.mimimerchant.mvp.presenter.coupon.AddCouponPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.CalendarUtil;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.widget.ChooseTimeDialog;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;
import com.tamsiree.rxkit.RxKeyboardTool;

import java.util.Date;

public class AddCouponActivity extends BaseMVPActivity implements AddCouponContract.View {

    /**
     * Intent extra key: a CouponBean stored under it switches the screen to view mode, and any
     * other value or none means add mode.
     */
    public static final String EXTRA_BEAN = "bean";

    private AddCouponPresenter addCouponPresenter;
    @BindView(R.id.ed_coupon_name)
    AppCompatEditText edCouponName;
    @BindView(R.id.ed_asset)
    AppCompatEditText edAsset;
    @BindView(R.id.ly_full_reduced_volume)
    LinearLayout lyFullReducedVolume;
    @BindView(R.id.ed_usage_condition)
    AppCompatEditText edUsageCondition;
    @BindView(R.id.ed_days)
    AppCompatEditText edDays;
    @BindView(R.id.tv_start_time)
    AppCompatTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    AppCompatTextView tvEndTime;
    @BindView(R.id.ly_limited)
    LinearLayout ly_limited;
    @BindView(R.id.ed_number)
    AppCompatEditText edNumber;
    @BindView(R.id.ed_receive_limited)
    AppCompatEditText edReceiveLimited;
    @BindView(R.id.radio_1)
    RadioGroup radio_1;
    @BindView(R.id.radio_2)
    RadioGroup radio_2;
    @BindView(R.id.radio_3)
    RadioGroup radio_3;
    @BindView(R.id.radio_4)
    RadioGroup radio_4;
    @BindView(R.id.rb_fixed_time_effective)
    RadioButton rb_fixed_time_effective;
    @BindView(R.id.rb_effective_after_receiving)
    RadioButton rb_effective_after_receiving;
    @BindView(R.id.rb_full_reduced_volume)
    RadioButton rb_full_reduced_volume;
    @BindView(R.id.rb_volume_reduction)
    RadioButton rb_volume_reduction;
    @BindView(R.id.rb_receive)
    RadioButton rb_receive;
    @BindView(R.id.rb_limited)
    RadioButton rb_limited;
    @BindView(R.id.rb_unlimited)
    RadioButton rb_unlimited;
    @BindView(R.id.receive_began_at)
    AppCompatTextView receiveBeganAt;
    @BindView(R.id.receive_ended_at)
    AppCompatTextView receiveEndedAt;
    @BindView(R.id.btn_add)
    Button addButton;
    @BindView(R.id.ly_receive_time)
    LinearLayout ly_receive_time;
    @BindView(R.id.ly_fixed_time_effective)
    LinearLayout ly_fixed_time_effective;
    @BindView(R.id.ly_effective_after_receiving)
    LinearLayout ly_effective_after_receiving;
    @BindView(R.id.ly_dispatch)
    DispatchTouchLinearLayout ly_dispatch;
    /**
     * Created once per screen and filled step by step by checkChange and getPromotions, so values
     * set by earlier selections stay in it until overwritten.
     */
    private Promotions promotions;
    private Object extraBean;
    /**
     * True in view mode; it is handed to ly_dispatch and stops checkChange from moving focus or
     * opening the keyboard while showContent checks buttons.
     */
    private boolean isDispatch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        initTitle();
        addCouponPresenter = new AddCouponPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(addCouponPresenter);
        // Must exist before showContent runs, because the buttons that showContent checks are
        // handled by checkChange, which writes into this object.
        promotions = new Promotions();
        initOnClick();
        // getSerializableExtra gives null when the key is absent, and null fails the instanceof
        // test below, so a missing extra leads to add mode.
        extraBean = getIntent().getSerializableExtra(EXTRA_BEAN);
        if (extraBean instanceof CouponBean) {
            isDispatch = true;
            showContent((CouponBean) extraBean);
            // INVISIBLE hides the button but keeps its space in the layout.
            addButton.setVisibility(View.INVISIBLE);
        } else {
            isDispatch = false;
            addButton.setVisibility(View.VISIBLE);
        }
        ly_dispatch.setDispatch(isDispatch);
        setTitle(getString(isDispatch ? R.string.title_view_coupon : R.string.title_add_coupon));

    }

    /**
     * 初始化添加点击事件
     */
    private void initOnClick() {
        // 添加
        NoDoubleOnClickUtil.noDoubleOnClick(addButton, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                // Closing the keyboard first lets the loading dialog show over the whole form.
                RxKeyboardTool.hideSoftInput(AddCouponActivity.this);
                showLoadingDialog();
                addCouponPresenter.addPromotions();
            }
        });
    }

    // 选择
    @OnCheckedChanged({R.id.rb_after_attention, R.id.rb_after_consumption, R.id.rb_effective_after_receiving,
            R.id.rb_fixed_time_effective, R.id.rb_full_reduced_volume, R.id.rb_limited, R.id.rb_no_threshold,
            R.id.rb_receive, R.id.rb_unlimited, R.id.rb_volume_reduction})
    void checkChange(RadioButton buttonView, boolean isChecked) {
        // Each case returns on the unchecked event: checking a button inside a RadioGroup also
        // unchecks the previous one, so both events arrive and only the newly checked button may
        // write its key. For example, switching from effective-after-receiving to fixed-time
        // brings an unchecked event that returns and a checked event that sets "fix_time_range"
        // and hides edDays.
        switch (buttonView.getId()) {
            case R.id.rb_after_attention: // 门店关注后满额减免
                if (!isChecked) {
                    return;
                }
                promotions.setRule(Coupon.RuleType.AFTER_ATTENTION.toKey());
                break;
            case R.id.rb_after_consumption:// 消费后减免
                if (!isChecked) {
                    return;
                }
                promotions.setRule(Coupon.RuleType.AFTER_CONSUMPTION.toKey());
                break;
            case R.id.rb_effective_after_receiving: //领取后生效
                if (!isChecked) {
                    return;
                }
                // getPromotions compares against this exact string before it reads edDays, and
                // showContent uses the same key.
                promotions.setDate_type("fix_term");
                // The selected option clears its own hint while the other option gets its label
                // back as a hint, so only the unselected choice shows prompt text.
                rb_effective_after_receiving.setHint(""); // 删除领取后生效提示
                rb_fixed_time_effective.setHint("固定时间生效");
                // In view mode the form is only filled in, so no field takes focus and no keyboard
                // opens.
                if (!isDispatch) {
                    edDays.requestFocus();
                    KeyboardUtils.showSoftInput(edDays);
                }
                edDays.setVisibility(View.VISIBLE);
                ly_effective_after_receiving.setVisibility(View.VISIBLE);
                ly_fixed_time_effective.setVisibility(View.GONE);
                break;
            case R.id.rb_fixed_time_effective: //固定时间可用
                if (!isChecked) {
                    return;
                }
                promotions.setDate_type("fix_time_range");
                rb_effective_after_receiving.setHint("领取后生效"); // 添加领取后生效提示
                rb_fixed_time_effective.setHint("");
                edDays.setVisibility(View.GONE);
                ly_effective_after_receiving.setVisibility(View.GONE);
                ly_fixed_time_effective.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_full_reduced_volume: //满额减免
                if (!isChecked) {
                    return;
                }
                // getPromotions copies edUsageCondition only when the type equals this key, so a
                // threshold typed under the other type is not sent.
                promotions.setType("OrderFixedDiscount");
                lyFullReducedVolume.setVisibility(View.VISIBLE);
                rb_full_reduced_volume.setHint(""); // 删除满减提示
                if (!isDispatch) {
                    edUsageCondition.requestFocus();
                    KeyboardUtils.showSoftInput(edUsageCondition);
                }
                break;
            case R.id.rb_volume_reduction: //额减免
                if (!isChecked) {
                    return;
                }
                promotions.setType("OrderReductionDiscount");
                lyFullReducedVolume.setVisibility(View.GONE);
                // The reduction-only type hides the threshold row and puts the full-reduction
                // label back as a hint on the other button.
                rb_full_reduced_volume.setHint(getString(R.string.full_reduced_volume)); // 添加满减提示
                break;
            case R.id.rb_no_threshold:// 无门槛
                if (!isChecked) {
                    return;
                }
                promotions.setRule(Coupon.RuleType.NO_THRESHOLD.toKey());
                break;
            case R.id.rb_limited: //限量
                if (!isChecked) {
                    return;
                }
                // getPromotions reads edNumber as the stock only under this number type.
                promotions.setNumber_type("CouponLimited");
                rb_limited.setHint(""); // 删除最多提示
                ly_limited.setVisibility(View.VISIBLE);
                if (!isDispatch) {
                    edNumber.requestFocus();
                    KeyboardUtils.showSoftInput(edNumber);
                }
                break;
            case R.id.rb_unlimited: // 无限量
                if (!isChecked) {
                    return;
                }
                promotions.setNumber_type("CouponUnlimited");
                // The unlimited choice hides the quantity row, and the limited button gets its
                // prompt hint back.
                rb_limited.setHint("最多_张"); // 添加最多提示.
                ly_limited.setVisibility(View.GONE);
                break;
            case R.id.rb_receive: //选择领取时间
                if (!isChecked) {
                    return;
                }
                // No case hides ly_receive_time again, so once it is shown it stays visible.
                rb_receive.setHint(""); // 删除时间提示
                ly_receive_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_start_time})
    public void tv_start_time(View view) {
        showStartTimeDialog(tvStartTime, tvEndTime);
    }

    @OnClick({R.id.tv_end_time})
    public void tv_end_time(View view) {
        // The end picker's subtitle is built from the start text, so an end date may only be
        // picked after a start date exists.
        if (!TextUtils.isEmpty(tvStartTime.getText())) {
            showEndTimeDialog(tvStartTime, tvEndTime);
        } else {
            ToastUtils.showShort("请先选择开始时间");
        }
    }

    // 启动开始时间选择器
    private void showStartTimeDialog(final AppCompatTextView startTime, final AppCompatTextView endTime) {
        final ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
        // With no start chosen the subtitle is a generic prompt; otherwise the chosen start text
        // is put in front of the range wording.
        String subtitle = TextUtils.isEmpty(startTime.getText()) ? "开始时间 至 期间 有效" : startTime.getText() + "至 期间 有效";
        chooseTimeDialog.setTitle("请选择优惠券开始时间")
                .setSubTitle(subtitle)
                .setSubmit("下一步");
        // Only format writes text into the views; submit and cancel just dismiss the dialog.
        chooseTimeDialog.setOnClickListener(new ChooseTimeDialog.OnClickListener() {
            @Override
            public void submit(String year, String month, String day, String time) {
                chooseTimeDialog.dismiss();
            }

            @Override
            public void format(String date) {
                startTime.setText(date);
                // Clearing the end date after a new start is picked means an end date chosen for
                // an earlier start is not kept.
                endTime.setText("");
                chooseTimeDialog.dismiss();
                // Opening the end picker at once makes choosing a start a two-step flow into the
                // end date.
                showEndTimeDialog(startTime, endTime);
            }

            @Override
            public void cancel() {
                chooseTimeDialog.dismiss();
            }
        });
        chooseTimeDialog.show();
    }

    // 启动结束时间选择器
    private void showEndTimeDialog(final AppCompatTextView startTime, final AppCompatTextView endTime) {
        final ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
        String subtitle = TextUtils.isEmpty(startTime.getText()) ? "开始时间 至 期间 有效" : startTime.getText() + "至 期间 有效";
        chooseTimeDialog.setTitle("请选择优惠券结束时间")
                .setSubTitle(subtitle)
                .setSubmit("确定");
        chooseTimeDialog.setOnClickListener(new ChooseTimeDialog.OnClickListener() {
            @Override
            public void submit(String year, String month, String day, String time) {
                chooseTimeDialog.dismiss();
            }

            @Override
            public void format(String date) {
                // The end text changes only here, and the start text is left as it is.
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

    @OnClick({R.id.receive_began_at})
    public void receive_began_at(View view) {
        showStartTimeDialog(receiveBeganAt, receiveEndedAt);
    }

    @OnClick({R.id.receive_ended_at})
    public void receive_ended_at(View view) {
        // Unlike tv_end_time, this path opens the end picker even when no receive start date has
        // been chosen yet.
        showEndTimeDialog(receiveBeganAt, receiveEndedAt);
    }

    /**
     * 显示内容信息
     */
    private void showContent(CouponBean bean) {
        edCouponName.setText(bean.getName());
        edAsset.setText(bean.getReduce_amount());
        // Stored times use the full "yyyy-MM-dd HH:mm:ss" pattern but are shown as date only;
        // getPromotions later appends " 00:00" or " 23:59", so the time part shown in view mode
        // comes from that suffix and not from the stored value.
        Date beganCouponDate = CalendarUtil.parse(bean.getBegan_at(), "yyyy-MM-dd HH:mm:ss");
        Date endedCouponDate = CalendarUtil.parse(bean.getEnded_at(), "yyyy-MM-dd HH:mm:ss");
        receiveBeganAt.setText(CalendarUtil.format(beganCouponDate, "yyyy-MM-dd")); //开始时间
        receiveEndedAt.setText(CalendarUtil.format(endedCouponDate, "yyyy-MM-dd")); //结束时间
        // Checking rb_receive runs its checkChange case, which makes the receive-time row visible.
        rb_receive.setChecked(true);
        ConfigBean configBean = bean.getConfig();
        if (configBean != null) {
            // Concatenating with an empty string turns the value into text before it is passed to
            // setText.
            edReceiveLimited.setText(configBean.getCatch_limit() + "");  // 领券次数
            //设置规则
            if (configBean.getRule().equals("CouponNoThresholdReduction")) {
                ((RadioButton) findViewById(R.id.rb_no_threshold)).setChecked(true);// 无门槛减免
            } else if (configBean.getRule().equals("CouponFollowedReduction")) {
                ((RadioButton) findViewById(R.id.rb_after_attention)).setChecked(true);// 关注后减免
            } else if (configBean.getRule().equals("CouponConsumptionReduction")) {
                ((RadioButton) findViewById(R.id.rb_after_consumption)).setChecked(true);// 消费后减免
            }
            //设置发行量
            if (configBean.getNumber_type().equals("CouponUnlimited")) {
                ((RadioButton) findViewById(R.id.rb_unlimited)).setChecked(true); // 无限量
            } else {
                ((RadioButton) findViewById(R.id.rb_limited)).setChecked(true);  // 限量
                // The stock is filled only for limited coupons, because the unlimited branch hides
                // the quantity row.
                edNumber.setText(configBean.getStock() + ""); // 数量
            }
            //设置有效日期
            if (configBean.getDate_type().equals("fix_term")) {
                RadioButton effective_after_receiving = findViewById(R.id.rb_effective_after_receiving);
                // An empty fix_term leaves edDays as it was instead of writing an empty value into
                // it.
                if (!TextUtils.isEmpty(configBean.getFix_term())) {
                    edDays.setText(configBean.getFix_term()); // 固定x天时间内可用
                }
                // Checking the button runs checkChange, which shows edDays and sets the date type
                // to "fix_term".
                effective_after_receiving.setChecked(true);
            } else {
                ((RadioButton) findViewById(R.id.rb_fixed_time_effective)).setChecked(true);// 固定时间适用
                // Only the fixed-range branch reads start_time and end_time; the fix_term branch
                // ignores them.
                Date beganDate = CalendarUtil.parse(configBean.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = CalendarUtil.parse(configBean.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                tvStartTime.setText(CalendarUtil.format(beganDate, "yyyy-MM-dd")); //开始时间
                tvEndTime.setText(CalendarUtil.format(endDate, "yyyy-MM-dd")); //结束时间
            }
            //设置优惠卷类型
            if (configBean.getType().equals("OrderFixedDiscount")) { // 满额减免
                ((RadioButton) findViewById(R.id.rb_full_reduced_volume)).setChecked(true);
                // The condition is shown only for the full-reduction type, matching the row that
                // checkChange makes visible.
                edUsageCondition.setText(configBean.getCondition() + "");
            } else {
                ((RadioButton) findViewById(R.id.rb_volume_reduction)).setChecked(true);// 减免
            }
        }
    }

    @Override
    public void onFail(String message) {
        // The screen stays open after a failure, so the user can change the form and submit again.
        loadingDialog.close();
    }

    @Override
    public void onSuccess() {
        // Shows the success state on the dialog, if it exists, before the screen closes.
        if (loadingDialog != null) {
            loadingDialog.loadSuccess();
        }
        finish();
    }

    @Override
    public Promotions getPromotions() {
        // Copies the current field text into the shared object that checkChange already filled
        // with its keys. Numeric fields are parsed only when they are not empty.
        promotions.setPromotions("coupon"); // 优惠劵标记
        promotions.setName(edCouponName.getText().toString()); //名称
        promotions.setReduce_amount(edAsset.getText().toString()); // 减免金额
        //设置满减时的数值
        if ("OrderFixedDiscount".equals(promotions.getType())) {// 满额减免
            // The threshold is read only for the full-reduction type; otherwise any earlier
            // condition value stays in the object.
            promotions.setCondition(edUsageCondition.getText().toString());
        }
        //有效期间
        if ("fix_term".equals(promotions.getDate_type())) { //领取后生效
            // edDays text is copied as it stands, so an empty field gives an empty fix_term.
            promotions.setFix_term(edDays.getText().toString());
        } else if ("fix_time_range".equals(promotions.getDate_type())) { //固定有效期间
            if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                // Start dates get " 00:00" appended, and end dates below get " 23:59", so a range
                // with the same start and end date still covers that whole day.
                promotions.setStart_time(tvStartTime.getText().toString() + " 00:00");
            }
            if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                promotions.setEnd_time(tvEndTime.getText().toString() + " 23:59");
            }
        }
        //限量
        if ("CouponLimited".equals(promotions.getNumber_type()) && !TextUtils.isEmpty(edNumber.getText())) {
            // Integer.valueOf parses the quantity text and throws NumberFormatException if the
            // text is not a whole number; empty text skips this step, so no stock is set.
            promotions.setStock(Integer.valueOf(edNumber.getText().toString()));
        }
        // Every coupon is sent as not stackable with other promotions.
        promotions.setRepel("repel_none"); //叠加属性 :不叠加
        //领取次数
        if (!TextUtils.isEmpty(edReceiveLimited.getText())) {
            // Empty text leaves any earlier catch limit in place; otherwise the text is parsed as
            // an integer, as with the stock above.
            promotions.setCatch_limit(Integer.valueOf(edReceiveLimited.getText().toString()));
        }
        //领取时间
        if (!TextUtils.isEmpty(receiveBeganAt.getText().toString())) {
            // The receive window uses the same start-of-day and end-of-day suffixes as the
            // validity range.
            promotions.setBegan_at(receiveBeganAt.getText().toString() + " 00:00");
        }
        if (!TextUtils.isEmpty(receiveEndedAt.getText().toString())) {
            promotions.setEnded_at(receiveEndedAt.getText().toString() + " 23:59");
        }
        // Description and position are fixed values that the form does not let the user edit.
        promotions.setDescription("简介"); //描述
        promotions.setPosition(0); //优先级
        return promotions;
    }
}
