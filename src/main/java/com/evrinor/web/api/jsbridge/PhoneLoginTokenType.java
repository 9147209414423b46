package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.Token;

class PhoneLoginTokenType extends TypeToken<BaseEntry<Token>> {
    final ServerApiImpl apiClient;

    PhoneLoginTokenType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
