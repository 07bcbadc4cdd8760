// Stand-in for B4A's ExoPlayer view (SimpleExoPlayerViewWrapper): the panel the layout gives, in
// which the player shows; with the controller on, a tap plays or pauses.
package anywheresoftware.b4a.objects;

import android.view.View;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<View> {
    private SimpleExoPlayerWrapper player;
    private boolean controller;

    public void setPlayer(SimpleExoPlayerWrapper p) {
        if (player != null) player.surface = null;
        player = p;
        if (p != null) p.surface = getObject();
    }

    public void setUseController(boolean use) {
        View v = getObject();
        if (use) v.setOnClickListener(x -> {
            if (player == null) return;
            if (player.getIsPlaying()) player.Pause();
            else player.Play();
        });
        else if (controller) v.setOnClickListener(null);
        controller = use;
    }
}
