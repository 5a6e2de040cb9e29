// Stand-in for the LiteAV SuperPlayerView, with no video engine behind it: it takes a URL, keeps the play
// state (playing, paused, released), shows the URL and state as text, and reports each change to a listener.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    public interface OnPlayStateListener {
        void onPlayStateChanged(SuperPlayerView view, int state, String url);
    }

    private final TextView screen;
    private String url;
    private int state = STATE_IDLE;
    private OnPlayStateListener listener;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    /** Starts playing url (a live stream or a video file). */
    public void play(String url) {
        this.url = url;
        setState(STATE_PLAYING);
    }

    /** The URL given to play, or null before any (and after release). */
    public String getPlayUrl() {
        return url;
    }

    public int getPlayState() {
        return state;
    }

    public void onPause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void onResume() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    /** Stops playing and forgets the URL. */
    public void release() {
        String last = url;
        url = null;
        state = STATE_IDLE;
        screen.setText("");
        if (listener != null) {
            listener.onPlayStateChanged(this, STATE_IDLE, last);
        }
    }

    private void setState(int newState) {
        state = newState;
        screen.setText((newState == STATE_PLAYING ? "\u25b6 " : "\u275a\u275a ") + url);
        if (listener != null) {
            listener.onPlayStateChanged(this, newState, url);
        }
    }
}
