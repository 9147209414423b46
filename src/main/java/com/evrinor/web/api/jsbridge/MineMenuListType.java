/*
 * Gson TypeToken that keeps BaseEntry<ArrayList<MineMenuInfo>>, so a list response deserializes
 * into MineMenuInfo items. The client reference is only stored.
 */
package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.MineMenuInfo;

import java.util.ArrayList;

class MineMenuListType extends TypeToken<BaseEntry<ArrayList<MineMenuInfo>>> {
    final ServerApiImpl apiClient;

    MineMenuListType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
