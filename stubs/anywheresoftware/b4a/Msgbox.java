// Stand-in for the B4A runtime's Msgbox: the app's async message boxes and progress dialog
// (real android dialogs on the current activity), dismissed when the activity pauses.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> msgboxes = new ArrayList<>();
    private static ProgressDialog progress;

    /**
     * Shows a message box; the answer (DialogResponse: the pressed button, CANCEL when it is
     * dismissed otherwise) is raised as "msgbox_result" on ba, with the dialog as sender.
     */
    public static void showAsync(BA ba, CharSequence message, CharSequence title, String positive, String cancel,
                                 String negative, Bitmap icon, boolean cancelable) {
        Activity act = activityOf(ba);
        int[] answer = {DialogResponse.CANCEL};
        AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setMessage(message).setCancelable(cancelable);
        if (icon != null)
            b.setIcon(new BitmapDrawable(act.getResources(), icon));
        if (!positive.isEmpty())
            b.setPositiveButton(positive, (d, which) -> answer[0] = which);
        if (!cancel.isEmpty())
            b.setNeutralButton(cancel, (d, which) -> answer[0] = which);
        if (!negative.isEmpty())
            b.setNegativeButton(negative, (d, which) -> answer[0] = which);
        AlertDialog dialog = b.create();
        dialog.setOnDismissListener(d -> {
            msgboxes.remove(dialog);
            ba.raiseEventFromUI(dialog, "msgbox_result", answer[0]);
        });
        msgboxes.add(dialog);
        dialog.show();
    }

    public static void showProgress(BA ba, CharSequence message) {
        hideProgress();
        progress = new ProgressDialog(activityOf(ba));
        progress.setMessage(message);
        progress.setCancelable(false);
        progress.show();
    }

    public static void hideProgress() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    /** Dismisses the open message boxes and, when includeProgress, the progress dialog. */
    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(msgboxes))
            d.dismiss();
        if (includeProgress)
            hideProgress();
    }

    private static Activity activityOf(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null && !a.activity.isFinishing() ? a.activity : BA.currentActivity();
    }
}
