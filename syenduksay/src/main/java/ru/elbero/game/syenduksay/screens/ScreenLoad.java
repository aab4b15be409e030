/*
 * Loading screen that builds the sound pool and loads one sound set per character before opening
 * ScreenSyendukSay.
 */
package ru.elbero.game.syenduksay.screens;

import ru.elbero.game.someonesay.sounds.Sound;
import ru.elbero.game.syenduksay.R;

public class ScreenLoad extends ru.elbero.game.someonesay.screens.ScreenLoad {

    @Override
    protected void load() {
        // Must run before the loads below; with one stream, at most one sound plays at once.
        Sound.createPool(1);
        // The key is the enum constant's name, the same string ScreenSyendukSay passes to
        // Sound.play.
        Sound.createSoundsFromPath(this, "Rage", ScreenSyendukSay.Character.Ярость.toString());
        Sound.createSoundsFromPath(this, "Kstati", ScreenSyendukSay.Character.Кстати.toString());
        Sound.createSoundsFromPath(this, "Bat", ScreenSyendukSay.Character.ЛетучаяМышца.toString());
        Sound.createSoundsFromPath(this, "Jokey", ScreenSyendukSay.Character.Жокей.toString());
    }

    @Override
    protected Class getNextScreen() {
        return ScreenSyendukSay.class;
    }

    @Override
    protected int getContentView() {
        return R.layout.screen_load;
    }

    protected void loadInBackground() {
        throw new AbstractMethodError();
    }

}
