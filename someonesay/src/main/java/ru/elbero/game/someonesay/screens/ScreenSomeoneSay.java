/*
 * Base tapping screen: onCreate goes fullscreen, sets the layout, loads saved data, lets the
 * subclass find its views, then routes touches on getView() to click(). onResume and onPause are
 * final and call resume() and pause() after the platform's own step.
 */
package ru.elbero.game.someonesay.screens;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import ru.elbero.game.someonesay.ScreenListener;

public abstract class ScreenSomeoneSay extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(getContentView());
        loadData();
        create();
        // Attached last, so click() can rely on the views found in create() and the data from
        // loadData().
        getView().setOnTouchListener(new ScreenListener(this));
    }

    @Override
    protected final void onResume() {
        super.onResume();

        resume();
    }

    @Override
    protected final void onPause() {
        super.onPause();

        pause();
    }

    public abstract void click(MotionEvent event);
    protected abstract void pause();
    protected abstract int getContentView();
    protected abstract void loadData();
    protected abstract void create();
    protected abstract void resume();
    protected abstract View getView();

}
