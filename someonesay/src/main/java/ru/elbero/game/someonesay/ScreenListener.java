/*
 * Routes every touch on a view to ScreenSomeoneSay.click and consumes it.
 */
package ru.elbero.game.someonesay;

import android.view.MotionEvent;
import android.view.View;

import ru.elbero.game.someonesay.screens.ScreenSomeoneSay;

public class ScreenListener implements View.OnTouchListener {

    private ScreenSomeoneSay screenSomeoneSay;

    public ScreenListener(ScreenSomeoneSay screenSomeoneSay) {
        this.screenSomeoneSay = screenSomeoneSay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        screenSomeoneSay.click(event);
        // Consuming the event keeps later events of the same gesture, such as ACTION_UP, coming
        // here.
        return true;
    }

}
