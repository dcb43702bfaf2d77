/*
 * A transparent SurfaceView drawn above the window that ties the blocker game to the life of its
 * drawing surface. Call setHost and then init first. Surface creation then hands this view to the
 * host's startGame, and surface destruction calls destroyWorkThread.
 */
package com.synezo.game.blocker;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.synezo.game.blocker.activities.BlockerGameActivity;

public class BlockBoardView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Must be set before the surface is created, because both callbacks call it without a null
     * check.
     */
    private BlockerGameActivity host;

    public BlockBoardView(Context context) {
        super(context);
    }

    public BlockBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHost(BlockerGameActivity host) {
        this.host = host;
    }

    public void init(){
        // Transparent pixels let the window content show through wherever the game does not draw.
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        host.startGame(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        host.destroyWorkThread();
    }
}
