// Small stand-in for the android-zxingLibrary (com.uuzuche.lib_zxing) in this project, not the library itself.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The scanning screen: it shows the layout set by CodeUtils.setFragmentArgs. The camera is the
 * device's part: whoever drives the camera hands each frame to onCameraFrame, which decodes it like
 * CodeUtils.analyzeBitmap and reports to the callback.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle != null ? bundle.getInt(CodeUtils.LAYOUT_ID, -1) : -1;
        if (layoutId != -1) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /**
     * Decodes one camera frame; the callback gets the frame and its text, or a failure when it
     * holds no readable code.
     */
    public void onCameraFrame(Bitmap frame) {
        CodeUtils.report(frame, analyzeCallback);
    }
}
