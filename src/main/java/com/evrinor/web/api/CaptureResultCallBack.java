/*
 * Serializable abstract callback that hands a decoded ZXing barcode Result to its subclass.
 */
package com.evrinor.web.api;

import com.google.zxing.Result;

import java.io.Serializable;

public abstract class CaptureResultCallBack implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract void ReturnResult(Result result);
}
