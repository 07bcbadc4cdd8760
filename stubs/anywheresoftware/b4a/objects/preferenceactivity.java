// Stand-in for the B4A PreferenceActivity library; the app only creates a PreferenceManager and
// uses none of its members.
package anywheresoftware.b4a.objects;

public class preferenceactivity {
    public static class PreferenceManager {
    }
}
