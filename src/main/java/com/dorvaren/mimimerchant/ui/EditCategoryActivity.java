/*
 * Lists categories loaded by CategoryPresenter and sends the tapped one to whoever listens on the
 * default EventBus, then closes. The presenter is created in onCreate and handed to the base
 * activity's presenter manager. Each onResume asks it for categories again, and the view callbacks
 * onSuccess or onFail end the loading dialog. The click handler reads mDataSet by the holder's
 * position, so the data set must match what is shown.
 */
package com.dorvaren.mimimerchant.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.business.CategoryContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.mvp.presenter.business.CategoryPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.TextViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditCategoryActivity extends BaseMVPActivity implements CategoryContract.View {

    private CategoryPresenter categoryPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The listener looks up the item when the click happens, from holder.position, instead of
     * capturing an item, so it follows whatever the holder is currently bound to.
     */
    BaseAdapter<CategoryBean> baseAdapter = new BaseAdapter<CategoryBean>(R.layout.item_category) {
        @Override
        protected void configRecyclerViewHolder(final RecyclerViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryBean item = mDataSet.get(holder.position);
                    // The CategoryBean itself is the event, so subscribers pick it up by that
                    // type.
                    EventBus.getDefault().post(item);
                    EditCategoryActivity.this.finish();
                }
            });
        }

        @Override
        protected void onBindData(final RecyclerViewHolder holder, CategoryBean item) {
            TextViewUtil.setText(holder.findViewById(R.id.tv_name), "%s", item.getCategory_name());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_category);
        initTitle();
        setTitle(R.string.title_edit_category);

        categoryPresenter = new CategoryPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(categoryPresenter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(baseAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, for example after returning from another screen, not only on
        // first create.
        categoryPresenter.category();
    }

    @Override
    public void onSuccess(List<CategoryBean> result) {
        loadingDialog.loadSuccess();
        // Clearing before adding replaces the list, so repeated resumes do not stack duplicate
        // rows.
        baseAdapter.clear();
        baseAdapter.addAll(result);
    }

    @Override
    public void onFail(String err) {
        closeDialog(err);
    }
}
