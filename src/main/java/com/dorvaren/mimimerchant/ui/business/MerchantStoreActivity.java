/*
 * Shows the merchant's first store and lets the user open the edit screen for it. Each onResume
 * asks the presenter for the store list. onStores then fills the text views, the circle-cropped
 * logo and the image banner from the first entry, and keeps that entry in storeBean for the edit
 * button. The loading dialog is ended by onStores, by onSuccess, or by onFail with its message.
 * onStop halts the banner's autoplay, and the next onResume request starts it again through
 * onStores and initBanner.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseActivity;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.business.MerchantStoreContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.mvp.presenter.business.MerchantStorePresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

/**
 * 店铺信息
 */
public class MerchantStoreActivity extends BaseMVPActivity implements MerchantStoreContract.View {

    /**
     * These view fields are filled by MerchantStoreActivity_ViewBinding from the
     * activity_merchant_store layout and set back to null by its unbind.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_create_merchant_edit)
    AppCompatButton btnCreateMerchantEdit;

    @BindView(R.id.iv_merchant_logo)
    AppCompatImageView mMerchantLogo;
    @BindView(R.id.tv_merchant_name)
    AppCompatTextView mMerchantName;
    @BindView(R.id.tv_main_classification)
    AppCompatTextView mMainClassification;
    @BindView(R.id.tv_address)
    AppCompatTextView mAddress;
    @BindView(R.id.tv_address_detailed)
    AppCompatTextView mAddressDetailed;
    @BindView(R.id.tv_merchant_business_hours)
    AppCompatTextView mMerchantBusinessHours;
    @BindView(R.id.tv_merchant_service_tel)
    AppCompatTextView mMerchantServiceTel;

    private MerchantStorePresenter merchantStorePresenter;
    /**
     * Holds the first store of the most recent non-empty response. A later null or empty list
     * leaves it unchanged.
     */
    private StoreBean storeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_store);
        initTitle();
        setTitle("店铺信息");
        // The presenter gets this activity as its view, so its results arrive through onStores,
        // onSuccess and onFail.
        merchantStorePresenter = new MerchantStorePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(merchantStorePresenter);
        initOnClick();
    }

    private void initOnClick() {
        // storeBean stays null until onStores receives a non-empty list. A tap before that starts
        // CreateMerchantActivity with a null EXTRA_CLASS.
        NoDoubleOnClickUtil.noDoubleOnClick(btnCreateMerchantEdit, () -> {
            Intent intent = new Intent(MerchantStoreActivity.this, CreateMerchantActivity.class);
            intent.putExtra(CreateMerchantActivity.EXTRA_CLASS, storeBean);
            startActivity(intent);
        });
    }


    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    @Override
    public void onStores(List<StoreBean> stores) {
        // The loading state ends even when the list is null or empty. In that case every view
        // keeps what it showed before.
        loadingDialog.loadSuccess();
        if (stores != null && stores.size() > 0) {
            // Only the first store is used. Any further entries in the list are ignored.
            this.storeBean = stores.get(0);
            StoreBean.MerchantBean merchant = this.storeBean.getMerchant();
            //商家名
            mMerchantName.setText(this.storeBean.getStore_name());
            //商家地址简称
            mAddress.setText(this.storeBean.getAddress_abbreviation());
            //商家地址
            mAddressDetailed.setText(this.storeBean.getAddress());
            //商家服务电话
            mMerchantServiceTel.setText(this.storeBean.getPhone_one());
            //商家主营分类
            mMainClassification.setText(merchant.getCategory());
            //商家营业时间
            TextViewUtil.setText(mMerchantBusinessHours,"%s-%s",this.storeBean.getOpen_at(),this.storeBean.getClose_at());
            //商家LOGO
            Glide.with(MerchantStoreActivity.this)
                    .load(BaseApplication.getInstance().formatUri(this.storeBean.getMerchant_avatar()))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(mMerchantLogo);

            //商家图片
            initBanner(this.storeBean.getStore_detail_img());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent on every resume, not once in onCreate, so returning from
        // CreateMerchantActivity reloads the store, and each response rebuilds the banner.
        merchantStorePresenter.stores();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check guards against the binding having been cleared.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onSuccess(MerchantBean merchantBean) {
        // Ends the loading state and reads nothing from the passed MerchantBean.
        loadingDialog.loadSuccess();
    }

    private void initBanner(List<String> strings) {
        // Overwrites the passed list in place, replacing each entry with its formatUri result
        // instead of building a new list.
        for (int i = 0; i < strings.size(); i++) {
            String uri = strings.get(i);
            strings.set(i, BaseApplication.getInstance().formatUri(uri));
        }
        banner.setImageLoader(new BaseActivity.GlideImageLoader());
        banner.setImages(strings);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Each image stays 3000 ms before the banner moves to the next one.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }


}
