/*
 * Shows a paged list of messages under three tabs, with pull-to-refresh and load-more. The fields
 * type (the tab position) and page (the next page to ask for) are shared by the tab listener, both
 * refresh listeners and messageList, which turns them into a category name and a page string for
 * MsgPresenter. A reply whose current page is "1" replaces the list and any other page is
 * appended, and an empty-state view shows whenever the list is empty. A failed request sets page
 * back to the page of the last reply.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseMVPFragment;
import com.dorvaren.mimimerchant.mvp.contract.msg.MsgBean;
import com.dorvaren.mimimerchant.mvp.contract.msg.MsgContract;
import com.dorvaren.mimimerchant.mvp.presenter.msg.MsgPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.CalendarUtil;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MsgFragment extends BaseMVPFragment implements MsgContract.View {

    private Unbinder unbinder;

    private MsgPresenter msgPresenter;

    /**
     * Category names sent to the presenter: tab 0 asks for system, 1 for order, 2 for money.
     */
    private String system = "system";
    private String order = "order";
    private String money = "money";
    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    // The page of the last reply; a failed request sets page back to it.
    private int loadedPage = 1;

    /**
     * Position of the selected tab; the row binder reads it too, so every row's title follows the
     * current tab, not anything stored in the item.
     */
    private int type = 0;

    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.view_no_data) LinearLayout view_no_data;

    BaseAdapter<MsgBean.DataBean> baseAdapter = new BaseAdapter<MsgBean.DataBean>(R.layout.item_system_msg) {

        @Override
        protected void onBindData(RecyclerViewHolder holder, MsgBean.DataBean item) {
            TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
            TextView tv_context = (TextView) holder.findViewById(R.id.tv_context);

            // The item's timestamp goes through Long.valueOf and CalendarUtil.format with a
            // year-month-day hour:minute:second pattern.
            TextViewUtil.setText(tv_time, "%s", CalendarUtil.format(Long.valueOf(item.getTimestamp()), "yyyy-MM-dd HH:mm:ss"));

            // Tab 0 gives the system title, 1 the order title, and any other value the money
            // title.
            if (type == 0) {
                TextViewUtil.setText(tv_title, "%s", "系统消息");
            } else if (type == 1) {
                TextViewUtil.setText(tv_title, "%s", "订单消息");
            } else {
                TextViewUtil.setText(tv_title, "%s", "资金消息");
            }

            TextViewUtil.setText(tv_context, "%s", item.getContent());
        }

        @Override
        protected void configRecyclerViewHolder(final RecyclerViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    };

    public MsgFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings; the view fields are null after this.
        unbinder.unbind();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_msg, container, false);

        // Binding happens before onViewCreated, which uses tabLayout, recyclerView and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the tab listener before the first request.
        init();

        msgPresenter = new MsgPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(msgPresenter);

        // This must run after msgPresenter is created. The first request uses page 1.
        messageList(type);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(baseAdapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms whatever the reply; page 1 makes the reply
                // replace the list.
                refreshLayout.finishRefresh(2000);
                page = 1;
                messageList(type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more requests the next page; onFail sets it back to the last page that
                // arrived.
                refreshLayout.finishLoadMore(2000);
                // Example: after page 3 has loaded this sends page 4; if it fails, onFail sets
                // page back to 3, so the next load-more asks for 4 again.
                page++;
                messageList(type);
            }
        });
    }

    private void init(){
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Switching tabs starts again at page 1, whose reply replaces the list.
            type = tab.getPosition();
            page = 1;
            messageList(type);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * The parameter shadows the field of the same name and callers pass the field; page comes from
     * the field, so type 2 with page 3 sends ("money", "3"), and any type other than 1 or 2 falls
     * back to system.
     */
    private void messageList(int type){
        if (type == 1) {
            msgPresenter.messageList(order, String.valueOf(page));
        } else if (type == 2){
            msgPresenter.messageList(money, String.valueOf(page));
        } else {
            msgPresenter.messageList(system, String.valueOf(page));
        }
    }

    /**
     * Leaves the list unchanged; restoring page keeps the next load-more continuing from the last
     * page that arrived.
     */
    @Override
    public void onFail(String msg) {
        loadingDialog.close();
        page = loadedPage;
    }

    @Override
    public void onMessageSuccess(MsgBean bean) {
        loadingDialog.close();
        // Recorded before the null check, so a null bean still counts as an arrived page.
        loadedPage = page;
        if (bean!=null){
            // Replace or append is decided by the server's current_page string, not the local
            // page: a refresh reply with "1" clears then adds, a load-more reply with "2" only
            // appends.
            if (bean.getCurrent_page().equals("1")){
                baseAdapter.clear();
                baseAdapter.addAll(bean.getData());
            }else {
                baseAdapter.addAll(bean.getData());
            }
        }
        // The empty-state view appears only when the adapter holds no rows, including after a null
        // reply on an empty list.
        view_no_data.setVisibility(baseAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
