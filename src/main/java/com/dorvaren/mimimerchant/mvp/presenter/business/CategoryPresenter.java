/*
 * Fetches the list of business categories and delivers it in two places. category stores the
 * result in the BaseApplication singleton and then hands it to the view. The request uses the
 * token read at call time, ResponseTransformer.handleResult, the injected schedulers and add.
 * Failures map to the display message of an ApiException or to a fixed text.
 */
package com.dorvaren.mimimerchant.mvp.presenter.business;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.CategoryContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.mvp.model.business.CategoryModel;
import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CategoryPresenter extends BasePresenter implements CategoryContract.Presenter {

    private CategoryContract.View view;

    private CategoryModel categoryModel;

    private BaseSchedulerProvider schedulerProvider;

    public CategoryPresenter(CategoryContract.View view, BaseSchedulerProvider schedulerProvider) {
        this.view = view;

        this.categoryModel = new CategoryModel();

        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void onSuccess(List<CategoryBean> categoryBeans) {
        view.onSuccess(categoryBeans);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    public void category() {
        String token = BaseApplication.getInstance().getToken();
        add(categoryModel.category(token).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<List<CategoryBean>>() {
                    @Override
                    public void accept(List<CategoryBean> categoryBeans) throws Exception {
                        // Storing before notifying the view means code reached from view.onSuccess
                        // can already read the new list from BaseApplication. A failed request
                        // never calls this setter, so whatever was stored before stays in place.
                        BaseApplication.getInstance().setCategoryBeanList(categoryBeans);
                        onSuccess(categoryBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            onFail(e.getDisplayMessage());
                        } else {
                            onFail("失败");
                        }
                    }
                }));
    }

}
