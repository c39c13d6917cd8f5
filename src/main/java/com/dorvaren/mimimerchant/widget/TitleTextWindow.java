/*
 * Shows a short text banner pinned to the top of the screen as an overlay window. show inflates
 * the header_toast layout into a full-width LinearLayout, puts the text into tvMessage, adds it
 * through WindowManager and schedules its removal 3000 ms later on the caller's looper. The fields
 * linearLayout and windowManager always point at the most recently shown banner, which dismiss,
 * closeWindowManager, the slide animations and the drag listener all act on. A Toast-based builder
 * and a reflection helper that edits that Toast's window parameters offer a second way to show the
 * same layout.
 */
package com.dorvaren.mimimerchant.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvaren.mimimerchant.R;

import java.lang.reflect.Field;

public class TitleTextWindow {

    private Toast mToast;

    /**
     * Holds the first instance built by getInstance, and with it the Context of that first call.
     */
    @SuppressLint("StaticFieldLeak")
    private static TitleTextWindow mInstance;
    private Context mContext;

    /**
     * Bound to the looper of the thread that constructs the instance; every message it receives,
     * whatever its content, just starts the slide-out animation.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHander = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                animDismiss();
            }
        };


    /**
     * Builds the instance on the first call only; later calls return the same object and ignore
     * their context argument.
     */
    public static TitleTextWindow getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TitleTextWindow(context);
        }
        return mInstance;
    }

    /**
     * Public, so callers can also build separate instances, each with its own banner fields,
     * outside the shared one.
     */
    public TitleTextWindow(Context context) {
        this.mContext = context;
    }

    /**
     * Slides the banner down from one full height above its place to its resting position in 300
     * ms; with a measured height of 120 px it runs from -120 to 0. It relies on linearLayout
     * having been measured, since an unmeasured height of 0 gives no movement.
     */
    private void animShow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationY",
                -linearLayout.getMeasuredHeight(), 0);
        animator.setDuration(300);
        animator.start();
    }


    /**
     * Runs only while the banner is attached to a window, and slides it from its current offset to
     * minus its measured height. It only moves the view; the window stays added until one of the
     * removal paths runs.
     */
    private void animDismiss() {
        if (linearLayout != null && linearLayout.getParent() != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationY",
                    linearLayout.getTranslationY(), -linearLayout.getMeasuredHeight());
            animator.setDuration(300);
            animator.start();

        }

    }

    /**
     * @param text 显示的文本
     */
    public void show(String text) {
        // Each call adds a new overlay window; a banner shown earlier is not removed here and
        // stays until its own 3-second timer or closeWindowManager.
        createTitleViewByWindowManager(text);
    }

    /**
     * Only animates the newest banner out of view; its window is not removed.
     */
    public void dismiss() {
        animDismiss();
    }

    private LinearLayout linearLayout;
    private WindowManager windowManager;
    /**
     * Builds the banner view, adds it as an overlay window and arms its timed removal. If the
     * system returns no WindowManager, nothing is shown and the fields keep pointing at the
     * previous banner's container.
     */
    private void createTitleViewByWindowManager(String text) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View header_toast = inflater.inflate(R.layout.header_toast, null);
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager == null){
            return;
        }

        // The wrapper gets MATCH_PARENT width so that the header layout inside it can span the
        // window.
        linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(viewParams);

        // Inflated with no parent, so the layout params are set by hand on the next line.
        View view = View.inflate(mContext, R.layout.header_toast, null);
        view.setLayoutParams(viewParams);

        // An empty click listener makes the banner clickable, so taps on it are consumed by the
        // view instead of falling through.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linearLayout.addView(view);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(text);

        // type ， width ， height
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // With FLAG_NOT_TOUCH_MODAL, touches outside the banner's bounds go to the windows behind
        // it, so the rest of the screen stays usable while the banner is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // type val
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ /*8.0新特性 TYPE_APPLICATION_OVERLAY*/
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // 让其透明 ， 否则时候 显示 黑色
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Only TOP is set, so the banner stays horizontally centred at its wrap-content width.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.windowAnimations = R.style.animStyle;

        windowManager.addView(linearLayout,layoutParams);

        // Runs on the caller's looper and removes this call's banner, even when a newer one has
        // replaced the fields since. Once the newest banner is removed, windowManager is nulled, so
        // a later closeWindowManager is a no-op.
        final WindowManager manager = windowManager;
        final LinearLayout banner = linearLayout;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭
                if(banner.getParent() != null){
                    manager.removeViewImmediate(banner);
                    if (banner == linearLayout) windowManager = null;
                }
            }
        },3000);
    }

    /**
     * Removes only the newest banner at once and clears windowManager, so a second call does
     * nothing. Older banners still wait for their own timers.
     */
    public void closeWindowManager(){
        if (windowManager != null) {
            windowManager.removeViewImmediate(linearLayout);
            windowManager = null;
        }
    }

    /**
     * Shows the same layout through a Toast instead of a window: long duration, pinned to the top
     * with no offset, and kept in mToast for reflectEnableClick.
     */
    private void createTitleView(String text) {
        linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(viewParams);


        View view = View.inflate(mContext, R.layout.header_toast, null);
        view.setLayoutParams(viewParams);

        linearLayout.addView(view);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(text);
        mToast = new Toast(mContext);
        mToast.setView(linearLayout);
        mToast.setDuration(Toast.LENGTH_LONG);

        mToast.setGravity(Gravity.TOP, 0, 0);

        // Lets the toast's content lay out as if the status bar were hidden, so it can reach the
        // very top edge.
        mToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mToast.show();
    }

    private Field mViewFeild;


    /**
     * getDeclaredField searches only the object's own class, not its superclasses, and throws
     * NoSuchFieldException rather than returning null when the name is absent.
     */
    private static Object getField(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = target.getClass().getDeclaredField(name);
        if (field != null) {
            field.setAccessible(true);
            return field.get(target);
        }
        return null;
    }

    /**
     * Reaches into mToast's private mTN and then its mParams, and rewrites the toast window's
     * parameters. Assigning flags replaces every flag it held with just NOT_FOCUSABLE and
     * KEEP_SCREEN_ON. It needs mToast to be set by createTitleView first, and any reflection
     * failure is printed and otherwise ignored.
     */
    private void reflectEnableClick() {
        try {
            // Toast的mTN变量
            Object tn = getField(mToast, "mTN");
            if (tn != null) {
                // mTN的mParams变量
                Object tnParamsObj = getField(tn, "mParams");
                if (tnParamsObj != null && tnParamsObj instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) tnParamsObj;
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw screen Y of the last ACTION_DOWN, the reference point for the drag offset.
     */
    private int downY;
    /**
     * Lets the user drag the banner upward only: downward movement is ignored. On release, a drag
     * beyond two thirds of the height (height / 1.5) slides it away, otherwise it snaps back. With
     * a height of 150 px, dragging to -110 dismisses it, while -80 resets it to 0. Returning false
     * leaves the view's own touch handling in place.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getRawY();
                    Log.e("TAG","落下");
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getRawY();
                    if(moveY - downY < 0){
                        linearLayout.setTranslationY(moveY - downY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(Math.abs(linearLayout.getTranslationY()) > linearLayout.getMeasuredHeight() / 1.5){
                        Log.e("TAG","回弹");
                        animDismiss();
                    }else {
                        linearLayout.setTranslationY(0);
                    }
            }
            return false;
        }
    };
}
