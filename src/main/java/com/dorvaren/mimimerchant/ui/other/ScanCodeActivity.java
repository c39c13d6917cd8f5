/*
 * Scans a QR code from the camera or from a picked image. When the code holds an order number, it
 * asks the merchant to confirm and then sends that number to the presenter for verification. The
 * camera path runs through a CaptureFragment placed in the container, and the image path through
 * CodeUtils.analyzeBitmap; both report to the shared analyzeCallback. That callback fills the
 * single RxDialog built in onCreate and rebinds its sure and cancel buttons each time. The
 * presenter answers through onSuccess, which closes the loading dialog and finishes, or through
 * onFail, which only closes the loading dialog.
 */
package com.dorvaren.mimimerchant.ui.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseActivity;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.business.ParseQrCodeContract;
import com.dorvaren.mimimerchant.mvp.presenter.business.ParseQrCodePresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.tamsiree.rxkit.RxPhotoTool;
import com.tamsiree.rxui.view.dialog.RxDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ScanCodeActivity extends BaseMVPActivity implements ParseQrCodeContract.View {

    /**
     * Holds the order number from the last accepted scan; it is passed to the presenter when the
     * merchant confirms.
     */
    private String order_no;
    /**
     * Request code that onActivityResult uses to recognise the image picker's reply.
     */
    private static final int REQUEST_IMAGE = 10002;
    private ParseQrCodePresenter parseQrCodePresenter;
    private RxDialog rxDialog;
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // initScan runs right after this, without waiting for the permission callbacks.
        permission(this);
        initScan();
        rxDialog = new RxDialog(this);
        rxDialog.setContentView(R.layout.dialog_default);
        // Kept so the success branch can set its question text on the shared dialog.
        title = rxDialog.findViewById(R.id.dialogTitle);
        parseQrCodePresenter = new ParseQrCodePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(parseQrCodePresenter);
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty result closes the screen at once with a toast, without offering a rescan.
            if(TextUtils.isEmpty(result)){ ToastUtils.showShort("无法识别该二维码");finish();return;}

            // The payload must split on '=' into exactly two parts. For example, "order_no=123"
            // gives key order_no and value 123, while "a=b=c" gives three parts and is rejected.
            String str[] = result.split("=");
            if(str !=null && str.length == 2){
                Log.d("msg","=key= "+str[0]+" =value= "+str[1]);
                // A two-part payload with any other key is not an order's code either.
                if(str[0].equals("order_no")){
                    order_no = str[1];
                    title.setText("是否验证该笔用户订单");
                    rxDialog.findViewById(R.id.sure).setOnClickListener(v -> {
                        rxDialog.dismiss();
                        parseQrCodePresenter.parseQrCode(order_no);
                    });
                    rxDialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                        rxDialog.dismiss();
                        // Cancel puts a fresh CaptureFragment into the container so that scanning
                        // can resume.
                        initScan();
                    });
                    rxDialog.show();
                }else {
                    ToastUtils.showShort("无法识别该二维码");finish();return;
                }
            }else {
                ToastUtils.showShort("无法识别该二维码");finish();return;
            }
        }

        @Override
        public void onAnalyzeFailed() {

            TextView tvTitle = rxDialog.findViewById(R.id.dialogTitle);
            tvTitle.setText(getString(R.string.unrecognized_qr_code));
            rxDialog.findViewById(R.id.sure).setOnClickListener(v -> rxDialog.dismiss());

            // Here cancel ends the screen with a RESULT_OK result carrying result_type 2 and an
            // empty result_string, while sure only closes the dialog.
            rxDialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                rxDialog.dismiss();
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 2);
                bundle.putString("result_string", "");
                resultIntent.putExtras(bundle);
                ScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
                ScanCodeActivity.this.finish();
            });

            rxDialog.show();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before dropping it keeps it from outliving the activity's window.
        if(rxDialog != null) {
            rxDialog.dismiss();
            rxDialog = null;
        }
    }

    @OnClick(R.id.titleBack)
    public void back(View view){
        onBackPressed();
    }

    @OnClick(R.id.more)
    public void more(View view){
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); //"android.intent.action.GET_CONTENT"
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        innerIntent.setType("image/*");
        // The chosen image comes back in onActivityResult under REQUEST_IMAGE.
        startActivityForResult(innerIntent,REQUEST_IMAGE);
    }

    private void initScan(){
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.view_scan_code_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a picker that returns no data is simply ignored.
        if (requestCode == REQUEST_IMAGE){
            if(data != null){
                // The content URI is turned into a file path because analyzeBitmap takes a path;
                // an empty path only shows a hint and decodes nothing.
                String path = RxPhotoTool.getRealFilePath(this, data.getData());
                if(TextUtils.isEmpty(path)) ToastUtils.showShort(getString(R.string.hint_no_picture));
                else CodeUtils.analyzeBitmap(path, analyzeCallback);
            }

        }
    }

    /**
     * 请求相机与文件系统读写权限
     */
    public void permission(Context context){

        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // After the rationale the request is repeated instead of stopping.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Any denial, temporary or permanent, shows the missing-permission dialog
                        // labelled for the camera.
                        BaseActivity.showMissingPermissionDialog(context, "相机");
                    }
                }).request();
    }

    @Override
    public void onSuccess() {
        loadingDialog.close();
        ToastUtils.showShort("消费成功");
        finish();
    }

    @Override
    public void onFail(String msg) {
        loadingDialog.close();
    }
}
