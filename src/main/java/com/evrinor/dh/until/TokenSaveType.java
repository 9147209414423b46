/*
 * Gson type token naming Token, used by saveToken to serialize it.
 */
package com.evrinor.dh.until;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.Token;

@SuppressWarnings("serial")
class TokenSaveType extends TypeToken<Token> {

}
