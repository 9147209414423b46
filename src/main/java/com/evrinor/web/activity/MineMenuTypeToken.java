/*
 * Captures the full generic type BaseEntry<ArrayList<MineMenuInfo>> through subclassing, so
 * getType() lets Gson parse the stored menu JSON.
 */
package com.evrinor.web.activity;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.MineMenuInfo;

import java.util.ArrayList;

class MineMenuTypeToken extends TypeToken<BaseEntry<ArrayList<MineMenuInfo>>> {
    final MineMenuFragment fragment;

    MineMenuTypeToken(MineMenuFragment fragment) {
        this.fragment = fragment;
    }
}
