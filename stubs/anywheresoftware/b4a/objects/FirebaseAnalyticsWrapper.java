// Stand-in for B4A's FirebaseAnalytics library: no Firebase backend; each event is logged and kept
// in an in-memory list that tests read (getSentEvents).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class FirebaseAnalyticsWrapper {
    /** One sent event: its name and its parameters. */
    public record SentEvent(String name, java.util.Map<String, Object> params) { }

    private static final List<SentEvent> sent = Collections.synchronizedList(new ArrayList<>());
    private boolean initialized;

    /** Test hook: the events sent so far in this process, oldest first. */
    public static List<SentEvent> getSentEvents() {
        synchronized (sent) { return new ArrayList<>(sent); }
    }

    public void Initialize() {
        initialized = true;
    }

    public void SendEvent(String name, Map params) {
        if (!initialized) throw new IllegalStateException("FirebaseAnalytics is not initialized");
        java.util.Map<String, Object> p = new LinkedHashMap<>();
        if (params != null && params.IsInitialized())
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) params.getObject()).entrySet())
                p.put(String.valueOf(e.getKey()), e.getValue());
        sent.add(new SentEvent(name, Collections.unmodifiableMap(p)));
        BA.LogInfo("FirebaseAnalytics event: " + name + " " + p);
    }
}
