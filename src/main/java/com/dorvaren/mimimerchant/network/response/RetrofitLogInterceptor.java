/*
 * Logs each HTTP exchange passing through an OkHttp chain and turns server error codes into user
 * feedback. intercept forwards the request and reads the whole response body as text. It prints
 * the method, URL, request parameters, parsed JSON and round-trip time, then checks the JSON
 * "code". A code of 400002 posts a LoginFailEvent on the EventBus, and any other non-200 code goes
 * to toMessage for a short toast. Reading the body consumes it, so intercept returns a copy
 * rebuilt from the text it read.
 */
package com.dorvaren.mimimerchant.network.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.bean.LoginFailEvent;
import com.dorvaren.mimimerchant.common.AppConstants;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class RetrofitLogInterceptor implements Interceptor {
    public RetrofitLogInterceptor() {
    }

    public RetrofitLogInterceptor(UploadProgressListener listener) {
        this.listener = listener;
    }

    public static String TAG = "RetrofitLogInterceptor";
    private UploadProgressListener listener;

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        // The content type is taken before the body is read, so the rebuilt body at the end
        // carries the same type.
        MediaType mediaType = response.body().contentType();
        // string() reads and closes the body; from here on only content holds the payload, which
        // is why a new body is built for the return value.
        String content = response.body().string();
        // Method and address only: the request's tags hold the call's arguments, passwords among them.
        System.out.println("请求地址：| " + request.method() + " " + request.url());
        // The upload endpoint's body is never printed; every other request body goes through
        // printParams.
        if (!request.url().toString().equals(AppConstants.HOST + "merchant/v1/uploadFile")) {
            printParams(request.body());
        }
        // A body that is not JSON, or a parsed object without a "code", throws inside this block;
        // the catch drops it and the response is still returned.
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            System.out.println("请求体返回：| Response:" + jsonObject);
            System.out.println("----------" + "请求耗时:" + (t2 - t1) + "毫秒----------");
            if (jsonObject.getInteger("code") != 200) {
                if (jsonObject.getInteger("code") == 400002) {
                    // The event carries the class name of whichever activity is in front when the
                    // response arrives.
                    EventBus.getDefault().post(new LoginFailEvent(true,ActivityUtils.getTopActivity().getLocalClassName()));
                } else {
                    toMessage(jsonObject.get("message"));
                }

            }
        } catch (RuntimeException e) {
        }

        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }

    /**
     * Writes the body into an in-memory buffer and decodes it with the charset named by its
     * content type, falling back to UTF-8 when there is no type or the type names no charset.
     */
    private void printParams(RequestBody body) {
        Buffer buffer = new Buffer();
        try {

            String content;
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType type = body.contentType();
            content = buffer.readString(type != null ? type.charset(StandardCharsets.UTF_8) : charset);
            // The values of password fields (password, old_password, password_confirm) are masked.
            System.out.println("请求参数： | " + content.replaceAll("((?:^|&)[^=&]*password[^=&]*=)[^&]*", "$1***"));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Digs into the server's message value for one displayable text and shows it as a short toast.
     * An object yields only its first entry's value, which is searched again; an array yields its
     * first element. Example: {"name":["too long"]} gives the array ["too long"], whose first
     * element is a String handled by the last array branch, so "too long" is shown. Top-level
     * Strings equal to either listed value are not shown, Integers show their decimal text, other
     * types show nothing.
     */
    public static void toMessage(Object data) {
        if (data instanceof JSONObject) {
            Iterator<Map.Entry<String, Object>> it = ((JSONObject) data).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                toMessage(entry.getValue());
                break;
            }
        } else if (data instanceof JSONArray) {
            Object object = ((JSONArray) data).get(0);
            if (object instanceof JSONObject) {
                Iterator<Map.Entry<String, Object>> it = ((JSONObject) object).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    ToastUtils.showShort(entry.getValue().toString());
                    break;
                }
            } else if (object instanceof ArrayList) {
                ToastUtils.showShort(((ArrayList) object).get(0).toString());
            } else {
                ToastUtils.showShort(object.toString());
            }
        } else if (data instanceof String) {
            if (!"请求超时".equals(data) && !"fail".equals(data)) {
                ToastUtils.showShort(data.toString());
            }
        } else if (data instanceof Integer)
            ToastUtils.showShort(data.toString());
    }
}
