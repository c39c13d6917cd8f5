/*
 * Shows one picture tile with rounded corners, plus an overlay that holds a progress bar and a
 * text, and uploads the picture while reporting its progress. Every constructor reads the XML
 * attributes first, because initView sizes the frame from the fields that initAttrs fills. upload
 * hands the file to UploadUtil, and its progress, success and failure callbacks each post a Double
 * to handler. setProgress then turns that number into the bar position, the text and the status.
 * The int status holds a StatusType value, and the owning grid reads it to decide whether to start
 * an upload.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.network.response.UploadProgressListener;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Description;展示图片和上传进度条
 */
public class ShowPictureAndUpload extends LinearLayout {
    private ImageView imageView;
    private LinearLayout pgbLayout;
    private TextView tvProgressbar;
    private ProgressBar progressBar;
    private int progress;
    /**
     * Holds a StatusType value, not an ordinal, and starts at DEFAULT's 0.
     */
    private int status = 0;
    /**
     * Remote path of the uploaded file, set only by a successful upload and read through
     * getServicePath.
     */
    private String servicePath;
    private String mShowAddText = "添加";

    private int mShowPictureWidth;//展示图片的宽
    private int mShowPictureHeight;//展示图片的高
    /**
     * Text shown in place of the default completion message once an upload finishes; an empty
     * string means the default is used.
     */
    private String mShowText = "";//显示的文字
    private int mShowTextSize;//显示的文字大小
    private int showTextColor;
    private boolean isUpload = true;//是否上传 默认true 上传

    public enum StatusType {
        DEFAULT(0), SHOW_PICTURE(1), UPLOADING(2), UPLOADED(3), UPLOADERR(4);
        int value;

        StatusType(int value) {
            this.value = value;
        }

        /**
         * Only 1, 2 and 3 map to their own constants; any other value gives DEFAULT.
         */
        static StatusType get(int value) {
            switch (value) {
                case 1:
                    return SHOW_PICTURE;
                case 2:
                    return UPLOADING;
                case 3:
                    return UPLOADED;
                case 0:
                default:
                    return DEFAULT;
            }
        }
    }

    private Bitmap bitmap;
    private CallBackListener callBackListener;

    public interface CallBackListener {
        void success(String fileName, String servicePath);

        void err(String msg);
    }

    /**
     * Built with no Looper, so it runs messages on the looper of the thread that creates the view.
     * Each message carries a Double in obj, and the message code is never read.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Double progress = (Double) msg.obj;
            setProgress(progress);
        }
    };

    public ShowPictureAndUpload(Context context) {
        super(context);
        initAttrs(context, null);
        initView();
        showPreview();
    }

    public ShowPictureAndUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView();
        showPreview();
    }

    public ShowPictureAndUpload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
        showPreview();
    }

    private void showPreview() {
        if (isInEditMode()) {
        }
    }

    /**
     * Defaults are upload on, 60dp by 60dp, text size 16 and black text.
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShowPictureAndUpload);
        isUpload = ta.getBoolean(R.styleable.ShowPictureAndUpload_isUpload, true);
        // The pixel size is truncated to an int, and without the attribute the default is 60dp
        // converted to pixels for the current screen.
        mShowPictureWidth = ta.getDimensionPixelOffset(R.styleable.ShowPictureAndUpload_showPictureWidth, ConvertUtils.dp2px(60));
        mShowPictureHeight = ta.getDimensionPixelOffset(R.styleable.ShowPictureAndUpload_showPictureHeight, ConvertUtils.dp2px(60));

        // Without this check, a missing attribute would give the null that getString returns, and
        // this keeps the empty default instead.
        if (ta.hasValue(R.styleable.ShowPictureAndUpload_showLabel)) {
            mShowText = ta.getString(R.styleable.ShowPictureAndUpload_showLabel);
        }
        mShowTextSize = ta.getInt(R.styleable.ShowPictureAndUpload_showTextSize, 16);
        showTextColor = ta.getInt(R.styleable.ShowPictureAndUpload_showTextColor, Color.BLACK);
        // Recycling hands the TypedArray back to the framework, so no attribute may be read after
        // this.
        ta.recycle();
    }

    /**
     * Every constructor calls initAttrs first, so the frame is sized from the attributes. The
     * Context-only constructor has none, so it takes their defaults of 60dp by 60dp.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.view_show_picture_and_upload, this, true);
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        imageView = view.findViewById(R.id.imageView);
        pgbLayout = view.findViewById(R.id.pgb_layout);
        tvProgressbar = view.findViewById(R.id.tv_progressbar);
        progressBar = view.findViewById(R.id.progressbar);

        // The cast requires the frame's parent in the inflated layout to be a RelativeLayout; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = mShowPictureWidth;
        layoutParams.height = mShowPictureHeight;

        frameLayout.setLayoutParams(layoutParams);

    }

    private void closeUpload() {
        pgbLayout.setVisibility(GONE);
    }

    private void openUpload() {
        pgbLayout.setVisibility(VISIBLE);
    }

    private void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }

    /**
     * Clears the picture and the status and hides the overlay, so a reused tile shows nothing of
     * the item it showed before. Returns this for chaining.
     */
    public ShowPictureAndUpload reset() {
        closeUpload();
        status = StatusType.DEFAULT.value;
        bitmap = null;
        imageView.setImageBitmap(null);

        return this;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getServicePath() {
        return servicePath;
    }

    /**
     * Stores the width only; the frame was sized once in initView, so a call after construction
     * leaves the shown size unchanged.
     */
    public ShowPictureAndUpload setShowPictureWidth(int showPictureWidth) {
        mShowPictureWidth = showPictureWidth;
        return this;
    }

    public ShowPictureAndUpload setShowPictureHeight(int showPictureHeight) {
        mShowPictureHeight = showPictureHeight;
        return this;
    }

    /**
     * Besides storing the completion text, this marks the status UPLOADERR and shows the overlay
     * at once.
     */
    public ShowPictureAndUpload setShowText(String showText) {
        mShowText = showText;
        status = StatusType.UPLOADERR.value;
        pgbLayout.setVisibility(VISIBLE);
        return this;
    }

    public ShowPictureAndUpload setShowTextSize(int showTextSize) {
        mShowTextSize = showTextSize;
        return this;
    }

    public ShowPictureAndUpload setShowTextColor(int showTextColor) {
        this.showTextColor = showTextColor;
        return this;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * A null or empty path is ignored and starts nothing; otherwise the upload begins at once and
     * the call returns this for chaining.
     */
    public ShowPictureAndUpload setUpload(String path, UploadUtil.UploadType uploadType) {
        if (!TextUtils.isEmpty(path)) {
            isUpload = true;
            upload(path, uploadType);
        }
        return this;
    }

    /**
     * A null bitmap leaves the status and the picture as they were. A non-null one is shown
     * rounded with radius 8 and moves the status to SHOW_PICTURE, which the grid checks before it
     * uploads.
     */
    public ShowPictureAndUpload setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.bitmap = bitmap;
            Glide.with(this).load(bitmap).
                    apply(new RequestOptions().transform(new GlideRoundTransform(8)))
                    .into(imageView);
            status = StatusType.SHOW_PICTURE.value;
        }
        return this;
    }

    /**
     * Loads a remote image through BaseApplication's formatUri without changing the status, so a
     * tile filled this way stays DEFAULT.
     */
    public ShowPictureAndUpload setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(BaseApplication.getInstance().formatUri(url))
                    .apply(new RequestOptions().transform(new GlideRoundTransform(8)))
                    .into(imageView);
        }
        return this;
    }

    public ShowPictureAndUpload setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
        return this;
    }

    /**
     * -1 means failure. Values strictly between 0 and 1 mean in progress. Anything else, including
     * 0 and 1, is treated as complete. A null value throws when unboxed for the comparison.
     * Example: 0.456 sets the bar to 45 by truncation, while the text is built from 0.46 after
     * HALF_UP rounding and reads "46%".
     */
    private void setProgress(Double progress) {
        // openUpload runs on the calling thread, before the update is queued to the UI thread.
        openUpload();
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Comparing the boxed Double with -1 unboxes it.
                if (progress == -1){
                    progressBar.setProgress(0);
                    tvProgressbar.setText("上传失败");
                    status = StatusType.UPLOADERR.value;
                }else if (progress > 0 && progress < 1) {
                    progressBar.setProgress((int) (progress * 100));
                    // new BigDecimal(double) keeps the exact binary value, so rounding to two
                    // places works on that exact expansion.
                    BigDecimal exact = new BigDecimal(progress);
                    double rounded = exact.setScale(2, RoundingMode.HALF_UP).doubleValue();
                    tvProgressbar.setText(Math.round(rounded * 100) + "%");
                    status = StatusType.UPLOADING.value;
                } else {
                    progressBar.setProgress(100);
                    tvProgressbar.setText(TextUtils.isEmpty(mShowText) ? "上传完成" : mShowText);
                    status = StatusType.UPLOADED.value;
                }
            }
        });
    }

    /**
     * A new UploadUtil is made for each call on the shared SchedulerProvider, and its callbacks
     * reach the view only through handler messages and callBackListener.
     */
    private void upload(String path, UploadUtil.UploadType uploadType) {
        new UploadUtil(SchedulerProvider.getInstance()).upload(path, uploadType, new UploadProgressListener() {
            @Override
            public void success(String fileName, String servicePath) {
                // 1d falls into the complete branch of setProgress, so the bar shows 100 and the
                // status becomes UPLOADED.
                handler.sendMessage(handler.obtainMessage(1, 1d));
                setServicePath(servicePath);
                if (callBackListener != null) {
                    callBackListener.success(fileName, servicePath);
                }
            }

            @Override
            public void err(String msg) {
                LogUtils.d(msg);
                // -1d selects the failure branch of setProgress: the bar goes to 0, the failure
                // text is shown and the status becomes UPLOADERR.
                handler.sendMessage(handler.obtainMessage(1, -1d));
                if (callBackListener != null){
                    callBackListener.err(msg);
                }
            }

            @Override
            public void update(long bytesWrite, long contentLength, Double progress) {
                // The fraction from the upload is forwarded unchanged for setProgress to classify.
                handler.sendMessage(handler.obtainMessage(1, progress));
            }
        });

    }


}
