/*
 * Gson TypeToken that keeps BaseEntry<NeedDownloadFileList> for deserializing a response with its
 * generic type. The client reference is only stored.
 */
package com.evrinor.web.api.jsbridge;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.NeedDownloadFileList;

class NeedDownloadFileListType extends TypeToken<BaseEntry<NeedDownloadFileList>> {
    final ServerApiImpl apiClient;

    NeedDownloadFileListType(final ServerApiImpl apiClient) {
        super();
        this.apiClient = apiClient;
    }
}
