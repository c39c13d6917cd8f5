/*
 * Lists the shop's clerks in a RecyclerView and lets the user delete one or open AddClerkActivity.
 * ClerkSettingPresenter reloads the list on every onResume, so returning from the add screen shows
 * the new clerk. The clerks callback clears the adapter and re-adds each entry whose is_admin is
 * not 1. Delete asks for confirmation, then sends the user name and adapter position to the
 * presenter. deleteClerkSuccess then removes that row by the same position.
 */
package com.dorvaren.mimimerchant.ui.clerkSet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkBean;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.ClerkSettingContract;
import com.dorvaren.mimimerchant.mvp.presenter.clerkSet.ClerkSettingPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.DefaultDialog;
import com.tamsiree.rxkit.RxKeyboardTool;

import java.util.List;

public class ClerkSettingActivity extends BaseMVPActivity implements ClerkSettingContract.View{
    @BindView(R.id.btn_add)
    Button addButton;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ClerkSettingPresenter clerkSettingPresenter;
    /**
     * The adapter is built along with the activity instance and attached to the RecyclerView in
     * onCreate.
     */
    BaseAdapter<ClerkBean> baseAdapter = new BaseAdapter<ClerkBean>(R.layout.item_clerk) {
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            // The listener is attached once per holder and reads holder.position when clicked, not
            // when the holder is created.
            holder.findViewById(R.id.tv_delete).setOnClickListener((view) -> {
                ClerkBean clerkBean = mDataSet.get(holder.position);
                DefaultDialog defaultDialog = new DefaultDialog(ClerkSettingActivity.this);
                defaultDialog.setTitle("是否删除该账号？").setOnClickListener(new DefaultDialog.OnClickListener() {
                    @Override
                    public void sure() {
                        // The position travels through the presenter and comes back in
                        // deleteClerkSuccess, which removes the row at that index.
                        clerkSettingPresenter.deleteClerk(clerkBean.getUser_name(), holder.position);
                        defaultDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        defaultDialog.dismiss();
                    }
                });
                defaultDialog.show();

            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, ClerkBean model) {
            AppCompatTextView textView = holder.findViewById(R.id.tv_delete);
            AppCompatTextView name = holder.findViewById(R.id.tv_name);
            AppCompatTextView tel = holder.findViewById(R.id.tv_tel);
            Switch sw = holder.findViewById(R.id.sw_enable);
            String nickName = "";
            // A null or empty nickname is turned into an empty string before formatting, so the
            // formatter never receives null.
            if (TextUtils.isEmpty(model.getNickname())) {
                nickName = "";
            } else {
                nickName = model.getNickname();
            }
            TextViewUtil.setText(name, "%s", nickName);
            TextViewUtil.setText(tel, "%s", model.getUser_name());
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_setting);
        initTitle();
        setTitle("店员配置");
        clerkSettingPresenter = new ClerkSettingPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(clerkSettingPresenter);
        initOnClick();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(baseAdapter);
    }

    /**
     * Reloading on every resume refreshes the list after AddClerkActivity finishes, as well as on
     * any other return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clerkSettingPresenter.clerks();
    }

    @Override
    public void deleteClerkSuccess(int position) {
        loadingDialog.close();
        baseAdapter.remove(position);
    }

    @Override
    public void deleteClerkFail(String msg) {
        loadingDialog.close();

    }

    @Override
    public void clerks(List<ClerkBean> clerkBeans) {
        loadingDialog.close();
        // Clearing first makes each reload replace the rows instead of appending; e.g. three
        // clerks with one admin leave two rows, and an empty result leaves the list empty.
        baseAdapter.clear();
        for (ClerkBean clerkBean : clerkBeans) {
            if (clerkBean.getIs_admin() != 1) {
                baseAdapter.add(clerkBean);
            }
        }
    }

    /**
     * The null check covers a destroy that happens before any loading dialog was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * The loading dialog is shown and marked done around the start call, so it covers only the
     * launch of AddClerkActivity.
     */
    private void initOnClick(){
        NoDoubleOnClickUtil.noDoubleOnClick(addButton, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                //隐藏键盘
                RxKeyboardTool.hideSoftInput(ClerkSettingActivity.this);
                //显示加载中
                showLoadingDialog();
                //跳转到添加账户页面
                ActivityUtils.startActivity(AddClerkActivity.class);
                //关闭加载中
                loadingDialog.loadSuccess();
            }
        });
    }
}
