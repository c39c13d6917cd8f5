/*
 * Application subclass that holds session state shared by all screens through the static
 * getInstance. That state is the token, merchant, order states, category list and verification
 * flag. onCreate sets the singleton and then initializes networking, RxTool logging and crash
 * capture, the LitePal database and the XRichText image loader. getInstance returns null until
 * onCreate has run.
 */
package com.dorvaren.mimimerchant.common;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderStatesBean;
import com.dorvaren.mimimerchant.network.NetWorkManager;
import com.dorvaren.mimimerchant.widget.TransformationScale;
import com.sendtion.xrichtext.IImageLoader;
import com.sendtion.xrichtext.XRichText;
import com.tamsiree.rxkit.RxTool;
import com.tamsiree.rxkit.crash.RxCrashConfig;
import com.tamsiree.rxkit.crash.RxCrashTool;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * DEBUG开关，上线时需要关闭
     */
    private boolean isDebug = true;

    private String token = "";
    private OrderStatesBean orderStatesBean;
    private MerchantBean merchantBean;
    private List<CategoryBean> categoryBeanList;
    private boolean isAuth = false;//是否实名认证

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code run during the initializations below can
        // already call getInstance.
        instance = this;
        //初始化网络请求
        NetWorkManager.getInstance().init();
        // isDebug drives log printing, log files and crash logs here, and the crash tool's enabled
        // flag below.
        RxTool.init(this)
                .debugLog(isDebug)//开启打印日志，开启打印到本地文件
                .debugLogFile(isDebug)
                .crashLogFile(isDebug);//开启捕获程序崩溃日志
        //RxCrashTool得单独初始化
        RxCrashConfig rxCrashConfig = new RxCrashConfig();
        rxCrashConfig.setEnabled(isDebug);
        RxCrashTool.setConfig(rxCrashConfig);
        //初始化数据库
        LitePal.initialize(this);
        //创建或者升级数据库
        Connector.getDatabase();
        //初始化图片加载器
        initImageLoader();
    }


    /**
     * 初始化XRichText的图片加载器
     */
    private void initImageLoader() {

        // Remote http or https images are fetched once as a bitmap, and the view is filled only
        // when that fetch succeeds. Any other path is loaded into the view directly. In both cases
        // a positive imageWidth sizes the view and crops to fit.
        XRichText.getInstance().setImageLoader(new IImageLoader() {
            @Override
            public void loadImage(final String imgUrl, final ImageView imageView, final int imageWidth) {
                if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(imgUrl)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // A positive imageWidth becomes the view's height with full
                                    // width and a 10 px bottom margin, then the image is
                                    // center-cropped; otherwise it goes to a TransformationScale
                                    // target.
                                    if (imageWidth > 0) {
                                        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT, imageWidth);
                                        imgParam.bottomMargin = 10;
                                        imageView.setLayoutParams(imgParam);
                                        // A second Glide request with placeholder and error images
                                        // fills the view once the first download has finished.
                                        Glide.with(getApplicationContext()).asBitmap().load(imgUrl).centerCrop().
                                                placeholder(R.mipmap.no_data).error(R.mipmap.no_data).into(imageView);
                                    } else {
                                        Glide.with(getApplicationContext()).asBitmap().load(imgUrl).
                                                placeholder(R.mipmap.no_data).error(R.mipmap.no_data).into(new TransformationScale(imageView));
                                    }
                                }
                            });
                } else {
                    if (imageWidth > 0) {
                        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, imageWidth);
                        imgParam.bottomMargin = 10;
                        imageView.setLayoutParams(imgParam);
                        Glide.with(getApplicationContext()).asBitmap().load(imgUrl).centerCrop().
                                placeholder(R.mipmap.no_data).error(R.mipmap.no_data).into(imageView);
                    } else {
                        Glide.with(getApplicationContext()).asBitmap().load(imgUrl).
                                placeholder(R.mipmap.no_data).error(R.mipmap.no_data).into(new TransformationScale(imageView));
                    }
                }
            }
        });

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public OrderStatesBean getOrderStatesBean() {
        return orderStatesBean;
    }

    public void setOrderStatesBean(OrderStatesBean orderStatesBean) {
        this.orderStatesBean = orderStatesBean;
    }

    public MerchantBean getMerchantBean() {
        return merchantBean;
    }

    public void setMerchantBean(MerchantBean merchantBean) {
        this.merchantBean = merchantBean;
    }

    /**
     * Linear search by id that returns an empty string when the list has not been set or no
     * category matches.
     */
    public String getCategory(Integer id) {
        if (categoryBeanList == null) {
            return "";
        }
        for (int i = 0; i < categoryBeanList.size(); i++) {
            CategoryBean categoryBean = categoryBeanList.get(i);
            if (categoryBean.getId().equals(id)) {
                return categoryBean.getCategory_name();
            }
        }

        return "";
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public List<CategoryBean> getCategoryBeanList() {
        return categoryBeanList;
    }

    public void setCategoryBeanList(List<CategoryBean> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
    }

    public String formatUri(String url) {
        // Escaped slashes are unescaped, then lone backslashes become slashes.
        // Example: a\/b\c becomes a/b/c.
        url = url.replace("\\/", "/");
        url = url.replace("\\", "/");
        return url;
    }


    /**
     * 进行替换/，取路径最后一段
     */
    public String getLastName(String UrlPath){
        // Backslashes become slashes and the text after the last slash is returned. Example:
        // a\b/c.jpg gives c.jpg. With no slash the whole string comes back, because lastIndexOf
        // gives -1 and the substring starts at 0, and a trailing slash gives an empty string.
        String path=UrlPath.replace("\\","/");
        return path.substring(path.lastIndexOf("/")+1);
    }
}
