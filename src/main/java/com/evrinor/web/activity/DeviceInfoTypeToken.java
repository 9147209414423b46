/*
 * Captures the DeviceInfo type as a Gson TypeToken for parsing JSON into that class.
 */
package com.evrinor.web.activity;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.DeviceInfo;

class DeviceInfoTypeToken
  extends TypeToken<DeviceInfo>
{
  final WebApplication application;
  
  DeviceInfoTypeToken(WebApplication application)
  {
    this.application = application;
  }
}
