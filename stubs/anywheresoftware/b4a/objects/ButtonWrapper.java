// Stand-in for the B4A runtime's ButtonWrapper: an android.widget.Button with B4A's properties.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button newView(Context context) {
        Button b = new Button(context);
        b.setPadding(0, 0, 0, 0); // a designer button's text uses its whole size
        return b;
    }
}
