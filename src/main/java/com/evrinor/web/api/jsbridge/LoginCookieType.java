/*
 * Gson TypeToken that keeps the generic type BaseEntry<LoginCookie> for deserializing a response.
 * The client reference is only stored.
 */
package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;

class LoginCookieType extends TypeToken<BaseEntry<LoginCookie>> {
    final ServerApiImpl apiClient;

    LoginCookieType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
