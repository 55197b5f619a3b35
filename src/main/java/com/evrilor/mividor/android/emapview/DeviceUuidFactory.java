/*
 * Computes the UUID once per process, on first construction, into a static field that every
 * instance returns; a stored value is read before any new one is derived.
 */
package com.evrilor.mividor.android.emapview;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备唯一码，用作授权的机器码
 * <br>
 * 首次使用时由ANDROID_ID生成（没有ANDROID_ID时随机生成），并保存在SharedPreferences中，以后保持不变
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";

	private static UUID uuid;

	public DeviceUuidFactory(Context context) {
		if (uuid == null) {
			// The second check inside the lock stops two threads that both saw null from each
			// computing the value.
			synchronized (DeviceUuidFactory.class) {
				if (uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
					final String id = prefs.getString(PREFS_DEVICE_ID, null);
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(
								context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try {
							// nameUUIDFromBytes gives a type-3 (MD5) UUID, so the same ANDROID_ID
							// always gives the same UUID.
							uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId
									.getBytes("utf8")) : UUID.randomUUID();
						} catch (UnsupportedEncodingException e) {
							throw new RuntimeException(e);
						}
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
	}

	/**
	 * 获取设备唯一码
	 * @return 本设备的UUID，同一设备上始终相同
	 */
	public UUID getDeviceUuid() {
		return uuid;
	}
}
