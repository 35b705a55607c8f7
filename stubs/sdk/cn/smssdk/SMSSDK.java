// Stand-in for the SMS verification SDK: "sends" a code by writing it to the log (tag SMSSDK) and checks it on submit.
package cn.smssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Random random = new Random();

	public static synchronized void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	/**
	 * The country is ignored and no SMS goes out in this stub, unlike the SDK, which texts the
	 * code to that phone.
	 */
	public static void getVerificationCode(String country, String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		synchronized (codes) {
			codes.put(phone, code);
		}
		Log.i("SMSSDK", "code for " + phone + ": " + code);
		afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String sent;
		synchronized (codes) {
			sent = codes.get(phone);
		}
		if (sent != null && sent.equals(code))
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		else
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
					new Throwable("wrong verification code for " + phone));
	}

	private static void afterEvent(final int event, final int result, final Object data) {
		final List<EventHandler> list;
		synchronized (SMSSDK.class) {
			list = new ArrayList<EventHandler>(handlers);
		}
		new Thread() {
			public void run() {
				for (EventHandler h : list)
					h.afterEvent(event, result, data);
			}
		}.start();
	}
}
