// Stand-in for the B4A runtime's ConcreteViewWrapper: B4A's View type, any native view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
