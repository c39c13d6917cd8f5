/*
 * Collects a new store promotion from a form and submits it through AddCouponPresenter. The two
 * date fields are filled from ChooseTimeDialog picks, and the description comes from the rich text
 * editor's HTML. Tapping the add button hides the keyboard, shows a loading dialog and asks the
 * presenter to add the promotion. getPromotions gathers the form into one reused Promotions
 * object. The outcome comes back through onSuccess, which closes the screen, or through onFail,
 * which passes the error to closeDialog.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.Promotions;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.coupon.AddCouponContract;
import com.dorvaren.mimimerchant.mvp.presenter.coupon.AddCouponPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.widget.ChooseTimeDialog;
import com.dorvaren.mimimerchant.widget.RichTextLayout;
import com.tamsiree.rxkit.RxKeyboardTool;

public class AddActivitiesActivity extends BaseMVPActivity implements AddCouponContract.View {


    public static final int RESULT_CHOOSE = 123;

    @BindView(R.id.ed_activity_name)
    TextView edActivityName;

    @BindView(R.id.receive_began_at)
    TextView receiveBeganAt;

    @BindView(R.id.receive_ended_at)
    TextView receiveEndedAt;

    @BindView(R.id.richTextLayout)
    RichTextLayout richTextLayout;

    @BindView(R.id.btn_add)
    Button addButton;
    private AddCouponPresenter addCouponPresenter;
    private Promotions promotions;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activities);
        initTitle();
        setTitle(R.string.title_add_activities);
        addCouponPresenter = new AddCouponPresenter(this, SchedulerProvider.getInstance());
        // The presenter is created before initOnClick wires the add button, because that button's
        // handler calls it.
        addToPresenterManager(addCouponPresenter);
        promotions = new Promotions();
        initOnClick();
    }


    private void initOnClick(){
        //------------------------添加-----------------
        NoDoubleOnClickUtil.noDoubleOnClick(addButton, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                RxKeyboardTool.hideSoftInput(AddActivitiesActivity.this);
                // This loading dialog is marked successful in onSuccess or handed the error
                // through closeDialog in onFail.
                showLoadingDialog();
                addCouponPresenter.addPromotions();
            }
        });
    }



    @OnClick(R.id.richTextLayout)
    public void richTextLayout(View view){
        EditText editText = new EditText(this);
        RxKeyboardTool.showSoftInput(this, editText);
    }

    @OnClick(R.id.receive_began_at)
    public void receive_began_at(View view){
        ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
        // Only format writes the picked time into the start field; submit and cancel just dismiss
        // the dialog, so the field keeps its previous text.
        chooseTimeDialog.setOnClickListener(new ChooseTimeDialog.OnClickListener() {
            @Override
            public void submit(String year, String month, String day, String time) {
                chooseTimeDialog.dismiss();
            }

            @Override
            public void format(String time) {
                receiveBeganAt.setText(time);
                chooseTimeDialog.dismiss();
            }

            @Override
            public void cancel() {
                chooseTimeDialog.dismiss();
            }
        });
        chooseTimeDialog.show();
    }

    @OnClick(R.id.receive_ended_at)
    public void receive_ended_at(View view){
        // Same flow as the start picker, except format writes into the end field.
        ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(this);
        chooseTimeDialog.setOnClickListener(new ChooseTimeDialog.OnClickListener() {
            @Override
            public void submit(String year, String month, String day, String time) {
                chooseTimeDialog.dismiss();
            }

            @Override
            public void format(String time) {
                receiveEndedAt.setText(time);
                chooseTimeDialog.dismiss();
            }

            @Override
            public void cancel() {
                chooseTimeDialog.dismiss();
            }
        });
        chooseTimeDialog.show();
    }


    @Override
    public void onFail(String err) {
        closeDialog(err);
    }

    @Override
    public void onSuccess() {
        // The null check lets onSuccess run even when no loading dialog exists; finish closes the
        // screen in either case.
        if(loadingDialog!=null){
            loadingDialog.loadSuccess();
        }
        finish();
    }

    @Override
    public Promotions getPromotions() {
        // Each call overwrites fields on the single Promotions created in onCreate and returns
        // that same object. Only the name, start, end and description come from the form; repel,
        // catch limit, position and type are fixed values. Each date is sent as whatever text its
        // field currently holds, which is unchanged if no time was picked.
        promotions.setName(edActivityName.getText().toString());
        promotions.setRepel("repel_none");
        promotions.setCatch_limit(1);
        promotions.setBegan_at(receiveBeganAt.getText().toString());
        promotions.setEnded_at(receiveEndedAt.getText().toString());
        promotions.setDescription(richTextLayout.getmEditor().getHtml());
        promotions.setPosition(0);
        promotions.setPromotions("store_activity");
        return promotions;
    }
}
