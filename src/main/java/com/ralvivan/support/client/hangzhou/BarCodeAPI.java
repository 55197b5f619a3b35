/*
 * Returns the string fetched by CoreClientKit's shared instance and passes on
 * InterruptedException.
 */
package com.ralvivan.support.client.hangzhou;

import com.ralvivan.support.openapi.CoreClientKit;

public class BarCodeAPI {

	public static String SCAN() throws InterruptedException {
		return CoreClientKit.getInstance().fetch();
	}

}
