/*
 * Maps a throwable to an ApiException with a numeric code, keeping the original message.
 */
package com.dorvaren.mimimerchant.network.Exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomException {
	public static final int UNKNOWN = 1000;
	public static final int PARSE_ERROR = 1001;
	public static final int NETWORK_ERROR = 1002;
	public static final int HTTP_ERROR = 1003;

	/**
	 * Checks run in order: parse failures give PARSE_ERROR, while connect, unknown host and
	 * timeout give NETWORK_ERROR, so a SocketTimeoutException yields 1002. A null argument fails
	 * every instanceof test and then throws at getMessage in the last branch.
	 */
	public static ApiException handleException(Throwable e) {
		if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException) {
			return new ApiException(PARSE_ERROR, e.getMessage());
		} else if (e instanceof ConnectException) {

			return new ApiException(NETWORK_ERROR, e.getMessage());
		} else if (e instanceof UnknownHostException||e instanceof SocketTimeoutException) {
			return new ApiException(NETWORK_ERROR, e.getMessage());
		} else {
			return new ApiException(UNKNOWN, e.getMessage());
		}
	}
}
