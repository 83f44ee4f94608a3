// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** The player draws nothing, so this view shows nothing. */
public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; ExoPlayer's PlayerView attaches the player's video output and controls.
     */
    public void setPlayer(Player player) {
    }
}
