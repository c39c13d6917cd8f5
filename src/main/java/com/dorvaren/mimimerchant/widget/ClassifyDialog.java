/*
 * Shows a dialog listing categories with single-choice check marks, plus actions for new category,
 * confirm and cancel. Tapping a row stores that item and its position, then redraws every row so
 * only the chosen one shows the active check. The confirm button passes the stored bean to the
 * listener, and the subtitle text triggers newClassify. The list is loaded once in the
 * constructor.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.tamsiree.rxui.view.dialog.RxDialog;

import java.util.List;

public class ClassifyDialog extends RxDialog {

    private Context context;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvSubTitle;
    private RecyclerView recyclerView;
    private AppCompatTextView sure;
    private AppCompatTextView cancel;

    /**
     * Stays null until a row is tapped, and sure passes it through unchanged, so listeners must
     * handle a null selection.
     */
    private ClassifyBean classifyBean;
    /**
     * -1 matches no row, so every row shows the inactive check until one is tapped.
     */
    private int position=-1;//选中项的位置

    public ClassifyDialog(Context context,List<ClassifyBean> list) {
        super(context);
        this.context = context;

        setContentView(R.layout.dialog_classify);
        tvTitle = findViewById(R.id.dialogTitle);
        tvSubTitle = findViewById(R.id.bottomTitle);
        recyclerView = findViewById(R.id.recyclerView);
        sure = findViewById(R.id.sure);
        cancel = findViewById(R.id.cancel);

        tvSubTitle.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.newClassify();
        });
        sure.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.sure(classifyBean);
        });
        cancel.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.cancel();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // baseAdapter is an instance field initializer, which runs after super() and before this
        // body, so it is already non-null here.
        recyclerView.setAdapter(baseAdapter);
        baseAdapter.clear();
        baseAdapter.addAll(list);
    }

    BaseAdapter<ClassifyBean> baseAdapter = new BaseAdapter<ClassifyBean>(R.layout.item_dialog_classify_manage) {

        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding the whole list with notifyDataSetChanged clears the previous row's
                    // active check, because onBindData compares each row against the stored
                    // position.
                    ClassifyDialog.this.classifyBean = mDataSet.get(holder.position);
                    ClassifyDialog.this.position = holder.position;
                    ClassifyDialog.this.baseAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, ClassifyBean classifyBean) {
            TextView name = (TextView) holder.findViewById(R.id.item_name);
            TextView number = (TextView) holder.findViewById(R.id.item_number);
            ImageView ivCheck = (ImageView) holder.findViewById(R.id.iv_check);
            TextViewUtil.setText(name,classifyBean.getService_name());
            // The count is getGuds().size(): a category with 3 goods renders as "共3件商品".
            TextViewUtil.setText(number,"共%s件商品",new Object[]{classifyBean.getGuds().size()});
            // The active drawable is used only when this row's position equals the stored
            // selection; every other row gets the inactive one.
            ivCheck.setBackground(ClassifyDialog.this.position==holder.position? ClassifyDialog.this.mContext.getDrawable(R.mipmap.check_active):ClassifyDialog.this.mContext.getDrawable(R.mipmap.check_able));
        }
    };

    /**
     * Returns this so the title can be chained with setOnClickListener.
     */
    public ClassifyDialog setTitle(String content) {
        tvTitle.setText(content);
        return this;
    }

    private OnClickListener onClickListener;

    public ClassifyDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Callbacks for the three buttons; sure receives the selected bean, which may be null.
     */
    public interface OnClickListener {
        //新建分类
        void newClassify();
        //确定
        void sure(ClassifyBean bean);

        void cancel();
    }
}
