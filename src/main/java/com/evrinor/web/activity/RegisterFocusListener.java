package com.evrinor.web.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RegisterFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.areasSelector.setVisibility(View.GONE);
        } else {
            // 隐藏掉键盘
            final InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // 显示下拉list
            activity.areasSelector.setVisibility(View.VISIBLE);
        }
    }

}
