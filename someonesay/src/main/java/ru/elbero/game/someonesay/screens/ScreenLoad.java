/*
 * Base loading screen that, on its first resume, runs load() on a new thread and then opens
 * getNextScreen(). Returning to it after that launch closes it; a resume while loading is still
 * running does nothing.
 */
package ru.elbero.game.someonesay.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class ScreenLoad extends Activity {

    /**
     * volatile because the worker thread sets it and onResume reads it on the UI thread.
     */
    private volatile boolean loaded = false;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!loading) {
            loading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    load();
                    start();
                }
            }).start();
        } else if(loaded)
            finish();
    }

    protected abstract void load();
    protected abstract void loadInBackground();
    protected abstract Class getNextScreen();
    protected abstract int getContentView();

    private final void start() {
        loaded = true;
        startActivity(new Intent(this, getNextScreen()));
    }

}
