package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;

class StringEntryType extends TypeToken<BaseEntry<String>> {
    final ServerApiImpl apiClient;

    StringEntryType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
