/*
 * Main tapping screen: each completed touch counts a click and plays a random sound of the current
 * character, whose images fill the background. Click counts and the character live in static
 * fields, loaded from default SharedPreferences in loadData before create, and written back in
 * pause. resume re-reads the character's pressed and unpressed images each time, so a change to
 * currentCharacter shows on the next resume.
 */
package ru.elbero.game.syenduksay.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ru.elbero.game.someonesay.screens.ScreenSomeoneSay;
import ru.elbero.game.someonesay.sounds.Sound;
import ru.elbero.game.syenduksay.R;

public class ScreenSyendukSay extends ScreenSomeoneSay {

    /**
     * Constant names serve as Sound set keys and as the stored preference value; a stored name
     * that no longer matches a constant falls back to Кстати.
     */
    public enum Character {
        Кстати, Ярость, ЛетучаяМышца, Жокей;
    }

    private Drawable backgroundNotPressed, backgroundPressed;
    private TextView txClickCount, txAllClicks;

    public static long clickCount = 0, allClicks = 0;
    public static Character currentCharacter;
    public static final String CLICK_COUNT = "CLICK_COUNT", ALL_CLICK_COUNT = "ALL_CLICK_COUNT",
            CURRENT_CHARACTER = "CURRENT_CHARACTER";

    @Override
    public void click(MotionEvent event) {
        // Only ACTION_UP counts and plays; every other action, such as DOWN or MOVE, shows the
        // pressed image.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            getView().setBackgroundDrawable(backgroundNotPressed);
            clickCount++; allClicks++;
            play();
        } else
            getView().setBackgroundDrawable(backgroundPressed);

        // Labels refresh on every event, not just ACTION_UP.
        txClickCount.setText("Кликов: " + clickCount + " ");
        txAllClicks.setText("Всего кликов: " + allClicks + " ");
    }

    protected void play() {
        Sound.play(currentCharacter.toString());
    }

    @Override
    protected void resume() {
        backgroundPressed = getResources().getDrawable(getDrawableIdPressed());
        backgroundNotPressed = getResources().getDrawable(getDrawableIdNotPressed());

        getView().setBackgroundDrawable(backgroundNotPressed);

        txClickCount.setText("Кликов: " + clickCount + " ");
        txAllClicks.setText("Всего кликов: " + allClicks + " ");

        if(currentCharacter == Character.Жокей || currentCharacter == Character.Ярость) {
            txAllClicks.setTextColor(Color.WHITE);
            txClickCount.setTextColor(Color.WHITE);
        } else {
            txAllClicks.setTextColor(Color.BLACK);
            txClickCount.setTextColor(Color.BLACK);
        }

    }

    @Override
    protected void pause() {
        saveData(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens ScreenMenu and the event still goes to super.
        if(keyCode == KeyEvent.KEYCODE_MENU)
            startActivity(new Intent(this, ScreenMenu.class));

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View getView() {
        return findViewById(R.id._screenMain_lnMain);
    }

    @Override
    protected void create() {
        txClickCount = findViewById(R.id._screenMain_txClick);
        txAllClicks = findViewById(R.id._screenMain_txAllClicks);
    }

    @Override
    protected int getContentView() {
        // The main screen uses the screen_shop layout, which must hold the ids looked up in create
        // and getView.
        return R.layout.screen_shop;
    }

    protected int getDrawableIdPressed() {
        // Chained choice by character, e.g. Ярость gives char_4_pressed; ЛетучаяМышца uses a
        // button selector; any other value gives -1.
        return currentCharacter == Character.Кстати?R.drawable.char_3_pressed:currentCharacter==Character.Ярость?R.drawable.char_4_pressed:currentCharacter == Character.ЛетучаяМышца?R.drawable.button_selector_2:currentCharacter == Character.Жокей?R.drawable.char_2_pressed:-1;
    }

    protected int getDrawableIdNotPressed() {
        return currentCharacter == Character.Кстати?R.drawable.char_3:currentCharacter==Character.Ярость?R.drawable.char_4:currentCharacter == Character.ЛетучаяМышца?R.drawable.button_selector:currentCharacter == Character.Жокей?R.drawable.char_2:-1;
    }

    /**
     * Static and given a Context, so it can save without an instance of this screen; commit writes
     * synchronously and its result is ignored.
     */
    public static void saveData(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = preferences.edit();

        ed.putLong(CLICK_COUNT, clickCount);
        ed.putLong(ALL_CLICK_COUNT, allClicks);
        ed.putString(CURRENT_CHARACTER, currentCharacter.toString());

        ed.commit();
    }

    @Override
    protected void loadData() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        clickCount = preferences.getLong(CLICK_COUNT, 0);
        allClicks = preferences.getLong(ALL_CLICK_COUNT, 0);
        // Defaults: zero counts and Кстати when nothing is stored.
        currentCharacter = stringToEnum(preferences.getString(CURRENT_CHARACTER, Character.Кстати.toString()));
    }

    private Character stringToEnum(String name) {
        Character character;

        try {
            // valueOf throws on a name with no constant, and on null; either way Кстати is used.
            character = Character.valueOf(name);
        } catch(Exception e) {
            character = Character.Кстати;
        }

        return character;
    }

}
