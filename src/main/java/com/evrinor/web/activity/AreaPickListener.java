package com.evrinor.web.activity;

import com.mrwujay.cascade.model.Areas;

import utils.wheel.widget.OnAreaChangedListener;

class AreaPickListener implements OnAreaChangedListener {

    final RegisterActivity activity;

    AreaPickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaChanged(Areas province, Areas city, Areas selectedArea) {
        activity.province = province;
        activity.city = city;
        activity.selectedArea = selectedArea;
        final String p = province != null ? province.getArea() : "空";
        final String c = city != null ? city.getArea() : "空";
        final String s = selectedArea != null ? selectedArea.getArea() : "空";
        activity.areaEdit.setText(p + "," + c + "," + s);
    }

}
