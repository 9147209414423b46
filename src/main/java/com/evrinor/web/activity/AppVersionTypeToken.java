/*
 * Captures BaseEntry<AppVersion> as a Gson TypeToken so JSON can be parsed into that parameterized
 * type, which erasure would otherwise lose.
 */
package com.evrinor.web.activity;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;

class AppVersionTypeToken
  extends TypeToken<BaseEntry<AppVersion>>
{
  final WebApplication application;
  
  AppVersionTypeToken(WebApplication application)
  {
    this.application = application;
  }
}
