package com.velroza.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.velroza.R;
import com.velroza.ui.landing.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebasePushNotificationService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		Map<String, String> eventData = null;

		// Nothing is posted when getNotification() returns null.
		if (remoteMessage.getNotification() != null) {
			RemoteMessage.Notification eventNotification = remoteMessage.getNotification();
			// Lazily builds the data payload from the message bundle, skipping reserved keys
			if (remoteMessage.data == null) {
				Bundle bundle = remoteMessage.bundle;
				ArrayMap<String, String> data = new ArrayMap<>();
				// Only String values are kept. Keys with the google. or gcm. prefix, plus from,
				// message_type and collapse_key, are left out of eventData.
				for (String key : bundle.keySet()) {
					Object value = bundle.get(key);
					if (value instanceof String) {
						String stringValue = (String) value;
						if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
								&& !key.equals("message_type") && !key.equals("collapse_key")) {
							data.put(key, stringValue);
						}
					}
				}
				remoteMessage.data = data;
			}
			eventData = remoteMessage.data;
			String url = eventData != null ? eventData.get("goto_screen") : null;

			Intent intent = new Intent(this, SplashActivity.class);
			// If SplashActivity is already in the task, the activities above it are cleared.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The extra is added only when the payload has goto_screen, so its absence tells
			// SplashActivity to open normally.
			if (url != null) {
				intent.putExtra("goto_screen", url);
			}

			Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
			notificationBuilder.setContentTitle(eventNotification.getTitle());
			notificationBuilder.setContentText(eventNotification.getBody());
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setSound(defaultSoundUri);

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// The sent time becomes the notification id and its tap action's request code. A missing
			// or unparsable value leaves 0, and posting again with an id already shown replaces that
			// notification, and its action's target.
			long timeSent = 0;
			Object longObject = remoteMessage.bundle.get("google.sent_time");
			// The value may arrive as Long or as String, so both forms are handled.
			if (longObject instanceof Long) {
				timeSent = (long) longObject;
			} else if (longObject instanceof String) {
				try {
					timeSent = Long.parseLong((String) longObject);
				} catch (NumberFormatException e) {
				}
			}
			// The cast keeps the low 32 bits, e.g. 1700000000000 becomes -807049216. Each notification
			// gets an action of its own, so a tap on one leaves the others working.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) timeSent /* Request code */, intent,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(pendingIntent);
			notificationManager.notify((int) timeSent, notificationBuilder.build());
		}
	}
}
