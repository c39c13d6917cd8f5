/*
 * Hosts the classify-picking fragment and passes on its choice: the selected ClassifyBean is
 * posted on the default EventBus and the screen closes.
 */
package com.dorvaren.mimimerchant.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.ui.fragment.ClassifyManageFragmentFactory;

import org.greenrobot.eventbus.EventBus;

public class EditClassifyActivity extends BaseMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_classify);
        initTitle();
        setTitle(getString(R.string.title_edit_category));

        classifyManageFragmentFactory();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The listener is set on the fragment object before the transaction puts it into frameLayout.
     * The position argument is ignored; only the bean is posted.
     */
    private void classifyManageFragmentFactory() {
        ClassifyManageFragmentFactory factory = new ClassifyManageFragmentFactory();
        factory.setOnListener(new ClassifyManageFragmentFactory.OnSelectListener() {
            @Override
            public void onSelect(int position, ClassifyBean classifyBean) {
                EventBus.getDefault().post(classifyBean);
                EditClassifyActivity.this.finish();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, factory);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // replace may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
