// Stand-in for B4A's FirebaseNotifications library: no Firebase backend; a message is the intent the
// firebasemessaging receiver gets (its extras are the message data); topic subscriptions are recorded.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FirebaseNotificationsService {
    private FirebaseNotificationsService() { }

    public static class FirebaseMessageWrapper {
        private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
        private BA ba;
        private String eventName;

        /** Test hook: the topics this device is subscribed to, in subscription order. */
        public static List<String> getSubscribedTopics() {
            synchronized (topics) { return new ArrayList<>(topics); }
        }

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /** A message intent (one with extras) raises "<event>_messagearrived"(RemoteMessageWrapper); returns whether it did. */
        public boolean HandleIntent(Intent intent) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.isEmpty()) return false;
            java.util.Map<String, Object> data = new LinkedHashMap<>();
            for (String k : extras.keySet()) {
                Object v = extras.get(k);
                data.put(k, v == null ? null : String.valueOf(v));
            }
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            m.setObject(data);
            ba.raiseEvent(this, eventName + "_messagearrived", m);
            return true;
        }

        public void SubscribeToTopic(String topic) {
            topics.add(topic);
            BA.LogInfo("Firebase: subscribed to topic " + topic);
        }

        public void UnsubscribeFromTopic(String topic) {
            topics.remove(topic);
            BA.LogInfo("Firebase: unsubscribed from topic " + topic);
        }
    }

    /** A received message: its data, key to text value. */
    public static class RemoteMessageWrapper extends AbsObjectWrapper<java.util.Map<String, Object>> {
        public Map GetData() {
            Map m = new Map();
            m.Initialize();
            for (java.util.Map.Entry<String, Object> e : getObject().entrySet()) m.Put(e.getKey(), e.getValue());
            return m;
        }
    }
}
