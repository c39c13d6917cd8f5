/*
 * Builds a search bar with two faces: a placeholder layout shown while the text field lacks focus,
 * and an editing layout shown while it has focus. Tapping the placeholder focuses the field and
 * opens the soft keyboard, and the focus listener swaps which layout is visible. Every text change
 * is forwarded to the SearchCallback set by the host. The keyboard is hidden on focus loss only if
 * setActivity was called first.
 */
package com.dorvaren.mimimerchant.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvaren.mimimerchant.R;
import com.tamsiree.rxkit.RxKeyboardTool;

public class SearchView extends LinearLayout {
    private RelativeLayout noFocusLayout;
    private LinearLayout hasFocusLayout;
    private EditText search;
    /**
     * Optional listener. Each TextWatcher event checks it for null, so edits made before it is set
     * are not reported.
     */
    public SearchCallback searchCallback;
    /**
     * Used only to hide the keyboard when the field loses focus; while it is null the keyboard is
     * left open.
     */
    private Activity activity;


    /**
     * Both shorter constructors chain to the three-argument one, so init runs once per instance
     * whichever constructor the inflater picks.
     */
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void init(Context context, AttributeSet attrs) {
        initView();
        initData();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        a.getColor(12, Color.BLUE);
        //xml  EditText text 自定义的颜色属性
        if (a != null)
            a.recycle();
    }

    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.search_layout, this, true);
        noFocusLayout = layout.findViewById(R.id.noFocus);
        hasFocusLayout = layout.findViewById(R.id.hasFocus);
        ImageView ivDelete = layout.findViewById(R.id.ivDelete);
        search = layout.findViewById(R.id.ed_search);

        noFocusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is made focusable before requestFocus, since a view that cannot take
                // focus ignores the request and the keyboard would have nothing to attach to.
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
                search.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(search, 0);
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the editable goes through the text watcher below, so the callback sees
                // the text become empty.
                search.getText().clear();
            }
        });
        //给Edittext添加文字变化监听事件
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(searchCallback != null)
                    searchCallback.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(searchCallback != null)
                    searchCallback.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(searchCallback != null)
                    searchCallback.afterTextChanged(s);
            }
        });
        //searchEt焦点事件，编辑将布局隐藏
        search.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the editing layout and hides the placeholder; losing it does
                // the reverse and then drops the keyboard.
                if (hasFocus) {
                    hasFocusLayout.setVisibility(VISIBLE);
                    noFocusLayout.setVisibility(GONE);
                } else {
                    hasFocusLayout.setVisibility(GONE);
                    noFocusLayout.setVisibility(VISIBLE);
                    if (getActivity() != null) {
                        RxKeyboardTool.hideSoftInput(getActivity());
                    }
                }
            }
        });

    }

    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    private void initData() {

    }


    public interface SearchCallback {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
        void onTextChanged(CharSequence s, int start, int before, int count);
        void afterTextChanged(Editable s);
    }

}
