/*
 * Gson TypeToken that keeps the full generic type BaseEntry<AppVersion>, so a response can be
 * deserialized with its element type. The client reference is only stored.
 */
package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;

class AppVersionType extends TypeToken<BaseEntry<AppVersion>> {
    final ServerApiImpl apiClient;

    AppVersionType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
