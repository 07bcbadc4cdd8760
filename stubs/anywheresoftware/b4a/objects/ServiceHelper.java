// Stand-in for the B4A runtime's ServiceHelper and its StarterHelper: a service module's handle on
// its Service, and the rule that the starter service is created before any activity's layout runs.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Called once per process when the starter service is first created. */
    public static void init() {
        StarterHelper.starting = true;
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        static boolean starting;
        private static boolean created;
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();

        /**
         * True when the starter's Service_Create is done and the activity may go on; else the
         * activity's layout runnable waits for it and the starter service is started.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
            if (created)
                return true;
            waitForLayouts.add(waitForLayout);
            if (!starting) {
                starting = true;
                String cls = processBA.className;
                activity.startService(new Intent().setClassName(activity, cls.substring(0, cls.lastIndexOf('.')) + ".starter"));
            }
            return false;
        }

        /** Called by the starter after Service_Create: runs the waiting layouts; false when none waited. */
        public static boolean runWaitForLayouts() {
            created = true;
            if (waitForLayouts.isEmpty())
                return false;
            for (Runnable r : waitForLayouts)
                BA.handler.post(r);
            waitForLayouts.clear();
            return true;
        }

        /** Runs the start now when the starter is created; false when it must wait. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!created)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        /** A deferred Service_Create has run: the starter counts as created. */
        public static void removeWaitForLayout() {
            created = true;
        }

        /** The intent that started the service: the receiver's intent when one was forwarded. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            IntentWrapper w = new IntentWrapper();
            w.setObject(inner != null ? inner : intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
