// Stand-in for Firebase Cloud Messaging's service base class (not served here): a plain Service
// whose subclasses receive pushes through onMessageReceived. Nothing delivers pushes on this host;
// a caller hands a RemoteMessage to onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
