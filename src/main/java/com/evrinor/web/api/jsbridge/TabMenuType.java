package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.TabMenu;

class TabMenuType extends TypeToken<BaseEntry<TabMenu>> {
    final ServerApiImpl apiClient;

    TabMenuType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
