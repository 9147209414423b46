/*
 * Gson TypeToken that keeps BaseEntry<Token> for deserializing a login token response. The client
 * reference is only stored.
 */
package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.Token;

class LoginTokenType extends TypeToken<BaseEntry<Token>> {
    final ServerApiImpl apiClient;

    LoginTokenType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
