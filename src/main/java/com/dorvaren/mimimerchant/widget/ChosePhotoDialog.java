/*
 * Shows a bottom-anchored dialog where the user takes a photo, picks images from the gallery, or
 * cancels, and returns the chosen files through two optional listeners. Creating the dialog
 * requests storage and camera permissions, then wires the buttons. The camera and album buttons
 * start a PictureSelector session and dismiss the dialog. Both sessions report to the shared
 * onResultCallbackListener, which sends one path per item to callBack and then the whole list to
 * onMResultCallbackListener. The crop, compress and selection-mode setters are read only when the
 * gallery opens, so they must be set before the user taps the album button.
 */
package com.dorvaren.mimimerchant.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseActivity;
import com.dorvaren.mimimerchant.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 底部选择拍照上传图片
 */
public class ChosePhotoDialog extends Dialog {

    private static final String TAG = "ChosePhotoDialog";

    /**
     * Applied once in onCreate. iscancelable controls the back key, and isBackCancelable is what
     * gets passed to setCanceledOnTouchOutside. No setters are shown, so both stay true.
     */
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    /**
     * Only checked for emptiness: a null or empty avatar hides the save option in init.
     */
    private String avatar;

    /**
     * 用户是否可以裁剪
     */
    private boolean isCrop = false;
    /**
     * 用户是否可以压缩
     */
    private boolean isCompressed = false;
    /**
     * 用户是单选还是多选
     */
    private int pictureConfig = PictureConfig.SINGLE;

    /**
     * Receives the full result list after the per-item callBack calls have finished.
     */
    private OnMResultCallbackListener onMResultCallbackListener;

    /**
     * Cast to Activity when PictureSelector is created, so a non-Activity context throws a
     * ClassCastException when the camera or album is tapped.
     */
    private Context context;


    /**
     * 创建上传的dialog
     */
    public ChosePhotoDialog(Context context) {
        super(context, R.style.MyDialog);// 自定义dialog显示样式
        this.context = context;
    }

    /**
     * Supplying a non-empty avatar here is what makes the save option visible.
     */
    public ChosePhotoDialog(Context context,String avatar){
        super(context, R.style.MyDialog);// 自定义dialog显示样式
        this.context = context;
        this.avatar = avatar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_photo);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // Bottom gravity with full width and wrap-content height turns the dialog into a bottom
        // sheet. The edited params only take effect once they are written back with setAttributes.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        init();

    }

    private void init() {
        // The permission request runs every time the dialog is created and does not block, so the
        // buttons can be tapped before the user has answered.
        checkSelfPermission();

        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCamera();
                dismiss();
            }
        });
        findViewById(R.id.photoAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicture();
                dismiss();
            }
        });
        findViewById(R.id.savePhoto).setVisibility(TextUtils.isEmpty(avatar)?View.GONE : View.VISIBLE);
        findViewById(R.id.savePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public int getPictureConfig() {
        return pictureConfig;
    }

    /**
     * Expects a PictureConfig selection mode such as SINGLE, the default. It is passed to
     * selectionMode only in getPicture, not in getCamera.
     */
    public void setPictureConfig(int pictureConfig) {
        this.pictureConfig = pictureConfig;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean compressed) {
        isCompressed = compressed;
    }


    /**
     * 权限检查
     */
    public void checkSelfPermission() {
        // The rationale step always asks again. Any denial shows the missing-permission dialog
        // with the storage label, even when only the camera was refused, and a grant does nothing.
        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                    }

                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        BaseActivity.showMissingPermissionDialog(context, "存储");
                    }
                })
                .request();
    }

    /**
     * 回调
     */
    callBackListener callBack;

    /**
     * Optional: when it is null, onResult skips the per-item path delivery but still calls
     * onMResultCallbackListener.
     */
    public void setCallBack(callBackListener mCallBack) {
        callBack = mCallBack;
    }

    public interface callBackListener {
        /**
         * 返回图片路径
         */
        void filePath(String filePath, String androidPath);
    }

    /**
     * 选择图片回调
     */
    OnResultCallbackListener onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Called once per selected item, so a multi-selection of 3 images produces 3 filePath
            // calls before the list listener fires.
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                if (callBack != null) {
                    // The compressed path takes priority over the crop path. With crop and
                    // compression both enabled, a cropped and compressed image returns only the
                    // compressed path.
                    if (media.isCompressed()) {
                        callBack.filePath(media.getCompressPath(), null);
                    } else if (media.isCut()) {
                        callBack.filePath(media.getCutPath(), null);
                    } else {
                        callBack.filePath(media.getPath(), media.getAndroidQToPath());
                    }
                }
            }

            if (onMResultCallbackListener!=null){
                onMResultCallbackListener.onResult(result);
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only logs; neither listener is told, so callers get no callback at all.
            Log.i(TAG, "PictureSelector Cancel");
        }
    };

    /**
     * 从相机获取
     */
    private void getCamera() {
        // The camera session passes none of isCrop, isCompressed or pictureConfig, so those
        // settings only affect gallery picks.
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(onResultCallbackListener);
    }

    private void getPicture() {
        // The gallery grid has 4 columns and includes a camera tile. The crop and compression
        // flags are the current field values, and a cropped image can be rotated and scaled.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCamera(true)
                .selectionMode(pictureConfig)
                .imageSpanCount(4)
                .enableCrop(isCrop)// 是否裁剪
                .compress(isCompressed)// 是否压缩
                .isNotPreviewDownload(true)
                .minimumCompressSize(100)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(onResultCallbackListener);
    }

    /**
     * Lets callers receive the raw LocalMedia list instead of the single path chosen per item.
     */
    public interface OnMResultCallbackListener{
        void onResult(List<LocalMedia> result);
    }

    public void setOnMResultCallbackListener(OnMResultCallbackListener onMResultCallbackListener) {
        this.onMResultCallbackListener = onMResultCallbackListener;
    }
}
