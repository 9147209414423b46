/*
 * A callback that receives a single URL string as its result.
 */
package com.evrinor.web.widget;

public interface UrlResultCallback
{
    public void onResult(String url);
}
