/*
 * Uploads a local file as a multipart request through ApiService.upload, together with the user's
 * token and a "type" text part naming what the file is for. The file part is wrapped in
 * UploadRequestBody so the listener can follow progress. The response is unwrapped by
 * ResponseTransformer and moved onto threads by the injected scheduler provider, and the listener
 * gets either success(showName, originName) or err(message). Every subscription is kept in one
 * CompositeDisposable, so dispose cancels any upload still running.
 */
package com.dorvaren.mimimerchant.widget;

import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.request.ApiService;
import com.dorvaren.mimimerchant.network.response.ResponseTransformer;
import com.dorvaren.mimimerchant.network.response.RetrofitLogInterceptor;
import com.dorvaren.mimimerchant.network.response.UploadProgressListener;
import com.dorvaren.mimimerchant.network.response.UploadRequestBody;
import com.dorvaren.mimimerchant.network.schedulers.BaseSchedulerProvider;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadUtil {

    private CompositeDisposable mDisposable;
    private BaseSchedulerProvider schedulerProvider;

    public UploadUtil(BaseSchedulerProvider mScheduler) {
        this.schedulerProvider = mScheduler;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Cancels every pending upload and drops the container; upload must not be called on this
     * instance afterwards, since adding to the null container would throw.
     */
    public void dispose(){
        mDisposable.dispose();
        mDisposable.clear();
        mDisposable = null;
    }

    /**
     * Content types for the text and file parts, and the form field names the server reads them
     * from.
     */
    private String mediaType_text = "text/plain";
    private String mediaType_stream = "application/octet-stream";
    private String type = "type";
    private String key = "file";
    /**
     * path is a local file path. A null uploadType is sent as ACTIVITY.
     */
    public void upload(String path,UploadType uploadType,UploadProgressListener uploadProgressListener){
        // The file is not read here; its bytes are streamed when OkHttp writes the request body.
        File file = new File(path);

        String token = BaseApplication.getInstance().getToken();

        Map<String, RequestBody> map = new HashMap<>();
        if(uploadType == null){
            uploadType = UploadType.ACTIVITY ;
        }
        // The type part carries the enum's string value, for example STORE_LOGO sends
        // "store_logo".
        RequestBody requestBody_text = RequestBody.create(MediaType.parse(mediaType_text),uploadType.value);
        map.put(type, requestBody_text);



        RequestBody requestBody_stream  = RequestBody.create(MediaType.parse(mediaType_stream), file);
        // Wrapping the file body lets UploadRequestBody report written bytes to the same listener
        // that later gets success or err.
        UploadRequestBody uploadRequestBody = new UploadRequestBody(requestBody_stream,uploadProgressListener);
        // Sent under field name "file", with the local file name as the filename.
        MultipartBody.Part parts = MultipartBody.Part.createFormData(key,
                file.getName(), uploadRequestBody);


        // Each upload builds a fresh Retrofit client, so the 60-second timeouts and logging apply
        // to this call alone.
        Disposable disposable = initRetrofit().create(ApiService.class)
                .upload(token,map,parts)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Gson turns an untyped JSON object into a LinkedTreeMap; any other result
                        // shape reaches no listener call, and missing keys arrive as null.
                        if(o instanceof LinkedTreeMap){

                            LinkedTreeMap maps = (LinkedTreeMap) o;
                            String originName = (String) maps.get("originName");
                            String showName = (String) maps.get("showName");
                            uploadProgressListener.success(showName,originName);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException errors are passed on, with their display message;
                        // other throwables end the upload with no listener call.
                        if(throwable instanceof ApiException){
                            ApiException apiException = (ApiException) throwable;
                            uploadProgressListener.err(apiException.getDisplayMessage());
                        }
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * 上传文件类型
     */
    public enum UploadType {
        STORE_LOGO("store_logo"),//店铺logo
        STORE_DETAIL_IMG("store_detail_img"),//店铺详情轮播图
        BUSINESS_LICENSE_IMG("business_license_img"),//营业执照
        ID_CARD_BACK("id_card_back"),//身份证反面
        ID_CARD_FRONT("id_card_front"),//身份证正面
        ACTIVITY("activity"),//活动附图
        SERVICE_LOGO("service_logo"),//服务图标
        MERCHANT_FEED_BACK("merchant_feed_back"),//商家反馈
        GUDS_ICON_IMG("guds_icon_img"),//商品Logo
        GUDS_DETAIL_IMGS("guds_detail_imgs");//商品轮播图

        String value;
        UploadType(String value) {
            this.value = value;
        }
    }




    /**
     * Builds an OkHttp client with the logging interceptor and 60-second connect, read and write
     * timeouts, then a Retrofit on AppConstants.HOST that parses JSON with Gson and returns RxJava
     * 2 types from ApiService.
     */
    private Retrofit initRetrofit(){
        RetrofitLogInterceptor loggingInterceptor = new RetrofitLogInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppConstants.HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
