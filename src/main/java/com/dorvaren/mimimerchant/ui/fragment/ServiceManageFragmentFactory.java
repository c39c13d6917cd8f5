/*
 * Screen for managing services: it shows a list of categories with their items, lets the user tick
 * several items, then delete them or move them to another category, reorder them, and add
 * categories or services. Four presenters, created in onViewCreated and handed to the base class's
 * presenter manager, do the network work and call back into the contract methods here. onResume
 * requests the list each time; onService sorts it, leaves batch mode and passes it to
 * GudManagerLayout. After a delete or a move the fragment shows the loading dialog and asks for
 * the list again, so the screen redraws from fresh data. setServiceView must be called before
 * batch mode or a list result, since both call that outer view directly.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.DelGuds;
import com.dorvaren.mimimerchant.bean.MoveGudToCategory;
import com.dorvaren.mimimerchant.common.BaseMVPFragment;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyManageContract;
import com.dorvaren.mimimerchant.mvp.contract.classify.ServiceManageContract;
import com.dorvaren.mimimerchant.mvp.contract.classify.ServiceView;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveGudSortContract;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveGudToCategoryContract;
import com.dorvaren.mimimerchant.mvp.presenter.classify.ClassifyManagePresenter;
import com.dorvaren.mimimerchant.mvp.presenter.classify.ServiceManagePresenter;
import com.dorvaren.mimimerchant.mvp.presenter.guds.MoveGudSortPresenter;
import com.dorvaren.mimimerchant.mvp.presenter.guds.MoveGudToCategoryPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.classify.AddServiceActivity;
import com.dorvaren.mimimerchant.widget.ClassifyDialog;
import com.dorvaren.mimimerchant.widget.CoverEditDialog;
import com.dorvaren.mimimerchant.widget.DefaultDialog;
import com.dorvaren.mimimerchant.widget.GudManagerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServiceManageFragmentFactory extends BaseMVPFragment implements ServiceManageContract.View, ClassifyManageContract.View, MoveGudToCategoryContract.View, MoveGudSortContract.View {

    @BindView(R.id.gudManagerLayout)
    GudManagerLayout gudManagerLayout;
    @BindView(R.id.group_add_service)
    Group groupAddService;
    @BindView(R.id.group_del)
    Group groupDel;

    private ServiceManagePresenter serviceManagePresenter;
    /**
     * Outer view told when batch mode starts or ends; it arrives only through setServiceView and
     * is called without a null check.
     */
    private ServiceView.View serviceView;

    /**
     * Last list from onService, sorted by sort_num, largest first; null until the first result,
     * and while null the classify button does nothing.
     */
    private List<ClassifyBean> classifyBeanList;
    private ClassifyManagePresenter classifyManagePresenter;
    private MoveGudToCategoryPresenter moveGudToCategoryPresenter;
    /**
     * Dialogs are kept in fields so onDestroyView can pass them to restDialog.
     */
    private ClassifyDialog classifyDialog;
    private DefaultDialog defaultDialog;
    private CoverEditDialog defaultEditDialog;
    private MoveGudSortPresenter moveGudSortPresenter;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach; used to build the dialogs and the add-service intent.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_service_manage, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInitImmersionBar(false);
        // Each presenter gets this fragment as its contract view plus the shared
        // SchedulerProvider, then goes to addToPresenterManager in the base class.
        serviceManagePresenter = new ServiceManagePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(serviceManagePresenter);
        classifyManagePresenter = new ClassifyManagePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(classifyManagePresenter);
        moveGudToCategoryPresenter = new MoveGudToCategoryPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(moveGudToCategoryPresenter);
        moveGudSortPresenter = new MoveGudSortPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(moveGudSortPresenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AddServiceActivity reloads the list; the
        // presenter already exists because onViewCreated runs before onResume.
        serviceManagePresenter.services();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; the dialogs, built with the attached context, go to
        // restDialog.
        unbinder.unbind();
        restDialog(defaultDialog);
        restDialog(defaultEditDialog);
        restDialog(classifyDialog);
    }


    /**
     * Passes the sorted list to the layout and routes its move-up and move-down events to the sort
     * presenter, whose success only closes the loading dialog.
     */
    private void setData(List<ClassifyBean> classifyBeanList) {
        gudManagerLayout.SetData(classifyBeanList);
        gudManagerLayout.setOnMoveUpOrDownListener(new GudManagerLayout.OnMoveUpOrDownListener() {
            @Override
            public void up(String gudNo, String upGudNo) {
                // Up and down make the same request; they differ only in which neighbour's number
                // the layout passes as the second argument.
                moveGudSortPresenter.moveGudSort(gudNo, upGudNo);
            }

            @Override
            public void down(String gudNo, String downGudNo) {
                moveGudSortPresenter.moveGudSort(gudNo, downGudNo);
            }
        });
    }


    @OnClick(R.id.btn_add_service)
    public void btn_add_service(View v) {
        // Opens AddServiceActivity in add mode through the type extra; onResume reloads the list
        // when the user returns.
        Intent intent = new Intent(mContext, AddServiceActivity.class);
        intent.putExtra("type", AddServiceActivity.ADD_TYPE);
        ActivityUtils.startActivity(intent);

    }

    @OnClick(R.id.btn_batch_operation)
    public void btn_batch_operation(View v) {
        // Enters batch mode: swaps the add group for the delete group, tells the outer view and
        // makes rows tickable; setBackOnClick undoes each step.
        groupAddService.setVisibility(View.GONE);
        groupDel.setVisibility(View.VISIBLE);
        serviceView.onShow();
        gudManagerLayout.setCheckAble(true);
    }

    @OnClick(R.id.btn_del)
    public void btn_del(View v) {
        // The delete dialog is built once and reused, but its listener is set again on every
        // click.
        if (defaultDialog == null) {
            defaultDialog = new DefaultDialog(mContext);
        }
        defaultDialog.setTitle("是否删除商品").setOnClickListener(new DefaultDialog.OnClickListener() {
            @Override
            public void sure() {
                defaultDialog.dismiss();
                DelGuds delGuds = new DelGuds();
                // The ticked item numbers come from the layout's list; onDelGudsSuccess then
                // reloads.
                delGuds.setGuds_no(gudManagerLayout.getList());
                serviceManagePresenter.delGuds(delGuds);

            }

            @Override
            public void cancel() {
                defaultDialog.dismiss();
            }
        });
        defaultDialog.show();
    }


    @OnClick(R.id.btn_classify)
    public void btn_classify(View v) {
        // Does nothing until the first onService result has set classifyBeanList.
        classifyDialog(classifyBeanList);

    }

    /**
     * Leaves batch mode by reversing each step of btn_batch_operation; it is public so the
     * enclosing screen can call it.
     */
    public void setBackOnClick() {
        groupDel.setVisibility(View.GONE);
        groupAddService.setVisibility(View.VISIBLE);
        serviceView.onShowGone();
        gudManagerLayout.setCheckAble(false);
    }

    public void setServiceView(ServiceView.View serviceView) {
        this.serviceView = serviceView;
    }

    @Override
    public void onDelGudsSuccess() {
        // Shows the loading dialog and reloads only when the base class has one; onService closes
        // it again.
        if (loadingDialog != null) {
            loadingDialog.show();
            serviceManagePresenter.services();
        }

    }

    @Override
    public void onFail(String msg) {
        // A failure from any of the four presenters lands here and only closes the loading dialog.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onMoveGudSortSuccess() {
        // No reload follows, so the screen keeps the order the layout already shows.
        loadingDialog.close();
    }

    @Override
    public void onGudToCategorySuccess() {
        if (loadingDialog != null) {
            loadingDialog.show();
            serviceManagePresenter.services();
        }
    }

    @Override
    public void onAddServiceSuccess() {
        // A new category was added, so the classify presenter is asked for its list again.
        loadingDialog.close();
        classifyManagePresenter.services();
    }

    @Override
    public void onSuccess() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onService(List<ClassifyBean> list) {
        if (loadingDialog != null) {
            loadingDialog.close(); //loadingDialog 在接收到结果后才关闭
        }
        this.classifyBeanList = list;
        // A null or empty result still replaces the stored list, so the classify button sees it,
        // but the layout keeps its old rows and batch mode stays as it was.
        if (classifyBeanList != null && classifyBeanList.size() > 0) {
            groupDel.setVisibility(View.GONE);
            groupAddService.setVisibility(View.VISIBLE);
            serviceView.onShowGone();
            // Leaves batch mode with nothing ticked, as the back button does.
            gudManagerLayout.setCheckAble(false);
            gudManagerLayout.getList().clear();
            // Sorts in place by sort_num, largest first: values 3, 9, 5 become 9, 5, 3.
            Collections.sort(classifyBeanList, new Comparator<ClassifyBean>() {
                @Override
                public int compare(ClassifyBean o1, ClassifyBean o2) {
                    return o2.getSort_num() - o1.getSort_num();
                }
            });
            List<ClassifyBean> sort = new ArrayList<>();
            setData(classifyBeanList);
        }

    }

    @Override
    public void onDelSuccess(int position) {
        loadingDialog.close();
    }

    /**
     * A fresh ClassifyDialog is built with the current categories on every call, replacing the one
     * in the field.
     */
    private void classifyDialog(List<ClassifyBean> list) {
        if (list == null) {
            return;
        }
        classifyDialog = new ClassifyDialog(mContext, list);
        classifyDialog.setOnClickListener(new ClassifyDialog.OnClickListener() {
            @Override
            public void sure(ClassifyBean classifyBean) {
                classifyDialog.dismiss();
                MoveGudToCategory moveGudToCategory = new MoveGudToCategory();
                // The target category goes by its service code and the items by the ticked
                // numbers; onGudToCategorySuccess reloads the list.
                moveGudToCategory.setService_type_code(classifyBean.getService_code());
                moveGudToCategory.setGuds_no(gudManagerLayout.getList());
                loadingDialog.show();
                moveGudToCategoryPresenter.moveGudToCategory(moveGudToCategory);
            }

            @Override
            public void cancel() {
                classifyDialog.dismiss();
            }

            @Override
            public void newClassify() {
                classifyDialog.dismiss();
                // Unlike the classify dialog, the edit dialog is built once and reused.
                if (defaultEditDialog == null) {
                    defaultEditDialog = new CoverEditDialog(mContext);
                }
                defaultEditDialog.setTitle(getString(R.string.add_classify))
                        .setEditHint(getString(R.string.add_classify_hint))
                        .setOnClickListener(new CoverEditDialog.OnClickListener() {
                            @Override
                            public void sure(String s) {
                                defaultEditDialog.dismiss();
                                // The new category name goes to the classify presenter.
                                // onAddServiceSuccess, which reads the categories again, or
                                // onFail closes the loading dialog.
                                classifyManagePresenter.addService(s);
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

}
