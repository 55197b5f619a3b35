/*
 * Builds an HttpService with the number 10120103 but never calls service.call() and sets
 * callResult to true directly. As a result, createMessage returns whatever service.getResult()
 * already holds.
 */
package com.mividor.phone.message.addrquery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class ResCoverDetailActivityMessage extends ActivityMessage{

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10120103);
		callResult = true;
	}
}
