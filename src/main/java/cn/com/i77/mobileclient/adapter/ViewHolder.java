package cn.com.i77.mobileclient.adapter;

import android.widget.RadioButton;

class ViewHolder {
    RadioButton radioButton;
}
