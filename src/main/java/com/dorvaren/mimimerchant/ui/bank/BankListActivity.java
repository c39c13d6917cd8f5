/*
 * Shows the merchant's saved bank cards in a swipeable list, each row carrying one delete action,
 * and offers an add button. The list is fetched through BankListPresenter on every onResume, and
 * onSuccess replaces the adapter's contents with the result. Deleting runs from the swipe menu to
 * a confirm dialog, then to presenter deleteBank with the row position, and deleteSuccess removes
 * that same position from baseAdapter. Adding and editing both open AddBankActivity: the add
 * button passes no extra, while a row tap passes its BankBean as EXTRA_BEAN.
 */
package com.dorvaren.mimimerchant.ui.bank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankBean;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankListContract;
import com.dorvaren.mimimerchant.mvp.presenter.bank.BankListPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.widget.DefaultDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class BankListActivity extends BaseMVPActivity implements BankListContract.View {
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mSwipeRecyclerView;
    @BindView(R.id.btn_add)
    Button addButton;

    private BankListPresenter bankListPresenter;

    /**
     * Holds the confirmation dialog for the latest delete request; each menu click replaces it
     * with a new dialog, and the dialog's own buttons dismiss it through this field.
     */
    DefaultDialog defaultDialog;

    /**
     * Called per row position, this builds a single full-height item of width 200 with white text
     * on the red colour resource and puts it in the right-hand menu, leaving the left menu empty.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            {
                int width = 200;
                SwipeMenuItem item = new SwipeMenuItem(BankListActivity.this);
                item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                item.setWidth(width);
                item.setText(getString(R.string.delete));
                item.setTextColor(Color.rgb(255, 255, 255));
                item.setBackground(R.color.red);
                rightMenu.addMenuItem(item); // 添加一个按钮到右侧侧菜单。
            }
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            // The swiped-open row is closed before the dialog appears; adapterPosition is the
            // row's index in baseAdapter, used first to read the bean and, after confirmation, to
            // remove the row.
            menuBridge.closeMenu();
            BankBean bankBean = baseAdapter.getItem(adapterPosition);
            defaultDialog = new DefaultDialog(BankListActivity.this);
            // The title joins the delete prompt with the bank name and card type name; sure
            // deletes by the card's fingerprint, cancel only dismisses.
            defaultDialog.
                    setTitle("是否删除" + bankBean.getBank_name()+""+bankBean.getBank_type_name())
                    .setOnClickListener(new DefaultDialog.OnClickListener() {
                        @Override
                        public void sure() {
                            defaultDialog.dismiss();
                            // The dialog is dismissed first. deleteSuccess later receives the same
                            // row position passed here.
                            bankListPresenter.deleteBank(bankBean.getFingerprint(),adapterPosition);
                        }

                        @Override
                        public void cancel() {
                            defaultDialog.dismiss();
                        }
                    });
            defaultDialog.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        initTitle();
        setTitle(getString(R.string.title_bank_list));
        immersionBar.statusBarView(R.id.include).init();
        bankListPresenter = new BankListPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(bankListPresenter);
        initOnClick();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card list reloads each time this screen comes back to the foreground, so cards added
        // or edited in AddBankActivity appear without any result being passed back.
        bankListPresenter.banks();
    }

    private void initOnClick() {
        // The add button is wrapped by NoDoubleOnClickUtil and opens AddBankActivity with no
        // extra, which is what tells it apart from editing an existing row.
        NoDoubleOnClickUtil.noDoubleOnClick(addButton, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                ActivityUtils.startActivity(AddBankActivity.class);
            }
        });
    }

    private void initView() {

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);//// item 的菜单Listener。
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Rows are separated by a transparent shape, so the gap comes from that shape's size and
        // no line is drawn.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_transparent));
        mSwipeRecyclerView.addItemDecoration(itemDecoration);
        // baseAdapter is a field initialised when the activity object is built, so it already
        // exists here even though it is declared further down.
        mSwipeRecyclerView.setAdapter(baseAdapter);
    }

    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    @Override
    public void onSuccess(List<BankBean> data) {
        // The whole list is replaced rather than merged, since banks() runs on every resume; an
        // empty result leaves the list empty.
        loadingDialog.loadSuccess();
        baseAdapter.clear();
        baseAdapter.addAll(data);
    }

    @Override
    public void deleteSuccess(int menuPosition) {
        // Removes the row at the position captured when its swipe menu was clicked.
        baseAdapter.remove(menuPosition);
    }


    /**
     * Row adapter over BankBean using the item_bank_old layout; configRecyclerViewHolder sets up
     * each holder once, and onBindData fills it for each bind.
     */
    BaseAdapter<BankBean> baseAdapter = new BaseAdapter<BankBean>(R.layout.item_bank_old) {
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            // The bean is read from mDataSet at click time through holder.position, so a recycled
            // holder opens whichever card it currently shows; applySingleDebouncing drops quick
            // repeat taps.
            ClickUtils.applySingleDebouncing(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BankListActivity.this, AddBankActivity.class);
                    intent.putExtra(AddBankActivity.EXTRA_BEAN, mDataSet.get(holder.position));
                    ActivityUtils.startActivity(intent);
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, BankBean bean) {
            TextView name = holder.findViewById(R.id.tv_bank_name);
            TextView type = holder.findViewById(R.id.tv_bank_type);
            TextView no = holder.findViewById(R.id.tv_bank_number);
            ImageView logo = holder.findViewById(R.id.iv_logo);
            name.setText(bean.getBank_name());
            type.setText(bean.getBank_type_name());
            // Only the card number is masked before display; name and type are shown as stored.
            no.setText(hideCardNo(bean.getBank_no()));
            Glide.with(BankListActivity.this)
                    .load(bean.getBank_img())
                    .into(logo);
        }
    };


    /**
     * 银行卡脱敏
     */
    public static String hideCardNo(String cardNo) {
        // Null or empty input comes back unchanged, so callers can receive null.
        if (TextUtils.isEmpty(cardNo)) {
            return cardNo;
        }
        // Keeps the first four and last four characters and puts a star at every index between
        // them, e.g. 6222021234567890 (16 chars) becomes 6222********7890; input of eight or fewer
        // characters comes back unmasked because every index falls in a kept range.
        int length = cardNo.length();
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<length;i++){
            if(i<4 || i>=length-4){
                sb.append(cardNo.charAt(i));
            }else{
                sb.append("*");
            }
        }

        return  sb.toString();
    }


}
