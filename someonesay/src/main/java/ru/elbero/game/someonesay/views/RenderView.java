/*
 * SurfaceView that draws on its own thread: resume() starts a thread running run(), which locks
 * the canvas, calls draw with the seconds since the previous frame and posts it, while pause()
 * clears running and waits for that thread to end. Calls go resume then pause, since each resume
 * makes a new thread and pause joins the latest one.
 */
package ru.elbero.game.someonesay.views;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ru.elbero.game.someonesay.screens.ScreenSomeoneSay;

public abstract class RenderView extends SurfaceView implements Runnable{

    private Thread thread;
    private SurfaceHolder holder;
    public final ScreenSomeoneSay screenSomeoneSay;
    private volatile boolean running;

    public RenderView(ScreenSomeoneSay context) {
        super(context);

        this.screenSomeoneSay = context;
        this.holder = getHolder();
        running = false;
    }

    public void resume() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void pause() {
        try {
            running = false;
            thread.join();
        } catch(InterruptedException e) {

        }
    }

    @Override
    public void run() {
        long startTime = System.nanoTime();

        while(running) {
            long endTime = System.nanoTime();
            // Nanoseconds to seconds, e.g. 16,000,000 ns gives 0.016.
            float deltaTime = (endTime - startTime) / 1000000000f;
            startTime = System.nanoTime();

            // Frames are skipped while no valid surface exists, e.g. before it is created.
            if(holder.getSurface().isValid()) {
                Canvas canvas = holder.lockCanvas();
                draw(canvas, deltaTime);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    protected abstract void draw(Canvas canvas, float deltaTime);

}
