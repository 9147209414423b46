package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.TabMenu;

class TabMenuConfigType extends TypeToken<BaseEntry<TabMenu>> {
    final ServerApiImpl apiClient;

    TabMenuConfigType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
