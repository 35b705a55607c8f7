/*
 * Turns pushed server messages into system notifications that open HomeActivity. processMessage
 * picks a handler by the message's command, parses the body into a P_MessageResponse and passes it
 * on. Each handler posts a notification with its own ticker text and then plays the DeviceManager
 * cues. Every notification uses id 1, so a new one replaces the one already shown.
 */
package com.calrara.driver.process;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calrara.AppContext;
import com.calrara.MessageProcessor;
import com.calrara.driver.R;
import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.device.DeviceManager;
import com.calrara.protocol.Constant;
import com.calrara.protocol.MessageOut;
import com.calrara.response.P_MessageResponse;

public class MessageProcessorProxy implements MessageProcessor {

	/**
	 * An Exception thrown while parsing or posting is caught and printed here, so none of them
	 * reaches the caller.
	 */
	@Override
	public void processMessage(MessageOut messageOut) {
		try {
			P_MessageResponse p;
			// Every case parses the body the same way and differs only in its handler, so a new
			// command needs both a Constant and a case here.
			switch (messageOut.getCommand()) {
			case Constant.P_D_Advertisement:
				p = messageOut.getResponseFromBody(P_MessageResponse.class);
				processAdv(p);
				break;
			case Constant.P_D_GET_ORDER:
				p = messageOut.getResponseFromBody(P_MessageResponse.class);
				processORDER(p);
				break;
			case Constant.P_D_GRAB:
				p = messageOut.getResponseFromBody(P_MessageResponse.class);
				processGRAB(p);
				break;
			case Constant.P_D_ORDER_COMPLETE:
				p = messageOut.getResponseFromBody(P_MessageResponse.class);
				processCOMPLETE(p);
				break;
			case Constant.P_D_Update:
				p = messageOut.getResponseFromBody(P_MessageResponse.class);
				processUpdate(p);
				break;

			// An unlisted command produces no notification and no cues.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every handler builds its notification with the same steps; ticker and title texts vary.
	 */
	private void processCOMPLETE(P_MessageResponse p) {
		// If AppContext.instance is null, the exception lands in processMessage's catch and
		// nothing is shown.
		Context context = AppContext.instance;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the no-argument constructor and public fields instead of a builder;
		// setLatestEventInfo below fills in the title, body and tap action.
		Notification notification = new Notification();
		notification.icon = R.drawable.logo;

		String tickerText = context.getResources().getString(
				R.string.app_name);

		tickerText = "[\u60a8\u7684\u8ba2\u5355\u5df2\u5b8c\u6210]";
		notification.tickerText = tickerText;
		// Only the default sound flag is set on the notification; the DeviceManager calls follow
		// after notify.
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		Intent intent = new Intent(context, HomeActivity.class);
		// The one-shot flag lets this intent be sent only once. Every handler uses request code 0
		// with the same HomeActivity intent, so they all resolve to the same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		// The body is the message's msg field.
		notification.setLatestEventInfo(context, "[\u6709\u8d27\u5566\u63d0\u9192]",
				p.getMsg(), pendingIntent);
		// Reusing id 1 updates any notification this class already shows, instead of adding a
		// second one.
		manager.notify(1, notification);
		playNewMessageCues();
	}

	 
	/**
	 * Handles P_D_GET_ORDER and matches processCOMPLETE step for step, except for the ticker
	 * literal.
	 */
	private void processORDER(P_MessageResponse p) {
		Context context = AppContext.instance;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.logo;

		String tickerText = context.getResources().getString(
				R.string.app_name);

		tickerText = "[\u6709\u8d27\u6e90\u7ed9\u60a8\u4e0b\u5355]";
		notification.tickerText = tickerText;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		Intent intent = new Intent(context, HomeActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		notification.setLatestEventInfo(context, "[\u6709\u8d27\u5566\u63d0\u9192]",
				p.getMsg(), pendingIntent);
		manager.notify(1, notification);
		playNewMessageCues();

	}

	/**
	 * Handles P_D_GRAB with the same steps, posting under id 1, so it replaces an order or
	 * completion notice that is still shown.
	 */
	private void processGRAB(P_MessageResponse p) {
		Context context = AppContext.instance;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.logo;

		String tickerText = context.getResources().getString(
				R.string.app_name);

		tickerText = "[\u9644\u8fd1\u6709\u65b0\u7684\u8d27\u7269]";
		notification.tickerText = tickerText;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		Intent intent = new Intent(context, HomeActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		notification.setLatestEventInfo(context, "[\u6709\u8d27\u5566\u63d0\u9192]",
				p.getMsg(), pendingIntent);
		
		manager.notify(1, notification);
		playNewMessageCues();
		
	}

	private void processGrab(P_MessageResponse p) {
		Context context = AppContext.instance;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.logo;

		String tickerText = context.getResources().getString(
				R.string.app_name);

		tickerText = "[\u60a8\u7684\u8ba2\u5355\u6709\u65b0\u7684\u9884\u7ea6]";
		notification.tickerText = tickerText;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		Intent intent = new Intent(context, HomeActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		notification.setLatestEventInfo(context, "[\u6709\u8d27\u5566\u63d0\u9192]",
				p.getMsg(), pendingIntent);
		manager.notify(1, notification);
		playNewMessageCues();

	}

	/**
	 * Handles P_D_Advertisement; its title literal differs from the other handlers' titles by one
	 * trailing character.
	 */
	private void processAdv(P_MessageResponse p) {
		Context context = AppContext.instance;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.logo;

		String tickerText = context.getResources().getString(
				R.string.app_name);

		tickerText = "[title]";
		notification.tickerText = tickerText;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		Intent intent = new Intent(context, HomeActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);

		notification.setLatestEventInfo(context, "[\u6709\u8d27\u5566\u63d0\u9192]\uff1a",
				p.getMsg(), pendingIntent);
		// 发送通知
		manager.notify(1, notification);
		playNewMessageCues();
	}

	/**
	 * Each notification handler calls this after manager.notify, so the cues follow the posted
	 * notification.
	 */
	private void playNewMessageCues() {
		DeviceManager.playSound_NewMessage();
		DeviceManager.vibrate();

	}

	/**
	 * Reached for P_D_Update; it posts no notification and plays no cues.
	 */
	private void processUpdate(P_MessageResponse p) {

	}
}
