/*
 * Robolectric tests for the launcher ScreenLoad, the click screen ScreenSyendukSay, the menu, the
 * info screen, the ScreenShop step and the character shop. A sound counts as played when
 * ShadowAssetSoundPool recorded the "@offset" key of any of 0.ogg to 3.ogg in a character's asset
 * folder. The tests set ScreenSyendukSay's static clickCount and currentCharacter directly, both
 * to stage a purchase and to prove that values come back from saved preferences rather than from
 * memory. Started activities are read back oldest first through the shadow's queue.
 */
package ru.elbero.game.syenduksay.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import ru.elbero.game.someonesay.sounds.Sound;
import ru.elbero.game.syenduksay.R;
import ru.elbero.game.syenduksay.screens.ScreenSyendukSay.Character;
import ru.elbero.game.syenduksay.screens.shop.ScreenCharacterShop;
import ru.elbero.game.syenduksay.screens.shop.ScreenShop;

/**
 * Registering the shadow keys asset loads by offset, which played relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetSoundPool.class)
public class GameTest {

    private ActivityController<ScreenLoad> load;

    /** Starts the launcher as Android would, waits for its loader and opens the screen it asks for. */
    private ActivityController<ScreenSyendukSay> start() throws InterruptedException {
        load = Robolectric.buildActivity(ScreenLoad.class).setup();
        // The click screen is built from the intent the loader started, with whatever the loader
        // put on it.
        return Robolectric.buildActivity(ScreenSyendukSay.class, next()).setup();
    }

    /** Waits for the loader to open the next screen. */
    private Intent next() throws InterruptedException {
        Intent next = null;

        // Polls up to 500 times 10 ms, about five seconds, and returns null if nothing was started
        // by then.
        for(int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            next = shadowOf(load.get()).getNextStartedActivity();
        }

        return next;
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertNext(Class<?> screen, Activity from) {
        // Reads the oldest unread started intent, so successive calls follow the order in which
        // screens were started.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static ShadowAssetSoundPool pool() {
        return Shadow.extract(Sound.pool);
    }

    /** Whether a sound of the asset folder played since the pool's record was cleared. */
    private static boolean played(String folder) throws IOException {
        // Checks files 0 to 3 of the folder and returns true at the first recorded key.
        for(int i = 0; i < 4; i++)
            if(pool().wasPathPlayed("@" + RuntimeEnvironment.getApplication().getAssets().openFd(folder + "/" + i + ".ogg").getStartOffset()))
                return true;

        return false;
    }

    private static Button button(ActivityController<ScreenCharacterShop> shop, int row) {
        ListView list = (ListView) shop.get().findViewById(R.id._screenCharacterShop_lvCharacters);
        // Without populateItems the ListView has no child views for getChildAt to return.
        shadowOf(list).populateItems();
        return (Button) list.getChildAt(row).findViewById(R.id._itemShop_btnBuy);
    }

    @Test
    public void launcherLoadsTheSetsOnceOpensTheClickScreenAndClosesOnReturn() throws Exception {
        // The loader waits for the pool while the user leaves the launcher and comes back.
        synchronized(Sound.class) {
            load = Robolectric.buildActivity(ScreenLoad.class).setup().pause().resume();
        }
        ScreenSyendukSay game = Robolectric.buildActivity(ScreenSyendukSay.class, next()).setup().get();
        // The half-second wait gives the loader time to start a second screen; none may appear, so
        // it opened the click screen once.
        Thread.sleep(500);
        assertNull(shadowOf(load.get()).getNextStartedActivity());
        assertEquals("Кликов: 0 ", text(game, R.id._screenMain_txClick));

        // The folders are listed in enum order, so folders[ordinal] is that character's asset
        // folder.
        String[] folders = {"Kstati", "Rage", "Bat", "Jokey"};
        for(Character character : Character.values()) {
            pool().clearPlayed();
            // Index 0 of the set named by the enum value must sound a file of that folder.
            Sound.play(character.toString(), 0);
            assertTrue(played(folders[character.ordinal()]));
        }

        // Returning to the launcher after the click screen has opened makes the launcher finish.
        load.pause().resume();
        assertTrue(load.get().isFinishing());
    }

    @Test
    public void clicksCountPlayTheCharacterAndAreReadBackAfterARestart() throws Exception {
        ActivityController<ScreenSyendukSay> game = start();
        View main = game.get().findViewById(R.id._screenMain_lnMain);
        touch(main, MotionEvent.ACTION_DOWN);
        // The first character uses char_3 and its pressed form, matching the shop's icon for row
        // 0.
        assertEquals(R.drawable.char_3_pressed, background(main));
        pool().clearPlayed();
        touch(main, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.char_3, background(main));
        assertEquals("Кликов: 1 ", text(game.get(), R.id._screenMain_txClick));
        assertEquals("Всего кликов: 1 ", text(game.get(), R.id._screenMain_txAllClicks));
        assertTrue(played("Kstati"));

        // Set before teardown, so the saving done when the screen goes away stores Жокей.
        ScreenSyendukSay.currentCharacter = Character.Жокей;
        game.pause().stop().destroy();
        // Zeroed, so the 1s read after the rebuild can come only from saved data.
        ScreenSyendukSay.clickCount = ScreenSyendukSay.allClicks = 0;
        ScreenSyendukSay again = Robolectric.buildActivity(ScreenSyendukSay.class).setup().get();
        assertEquals(1, ScreenSyendukSay.clickCount);
        assertEquals(1, ScreenSyendukSay.allClicks);
        assertEquals(Character.Жокей, ScreenSyendukSay.currentCharacter);
        assertEquals(Color.WHITE, ((TextView) again.findViewById(R.id._screenMain_txClick)).getCurrentTextColor());
        // char_2 is Жокей's drawable, the fourth value, as in the shop's icon list.
        assertEquals(R.drawable.char_2, background(again.findViewById(R.id._screenMain_lnMain)));
    }

    @Test
    public void menuKeyOpensTheMenuWhoseButtonsOpenShopAndInfo() {
        ScreenSyendukSay game = Robolectric.buildActivity(ScreenSyendukSay.class).setup().get();
        game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertNext(ScreenMenu.class, game);

        ScreenMenu menu = Robolectric.buildActivity(ScreenMenu.class).setup().get();
        // The menu's shop button opens ScreenShop, one step before the character shop tested
        // below.
        menu.findViewById(R.id._screenMenu_btnShop).performClick();
        assertNext(ScreenShop.class, menu);
        menu.findViewById(R.id._screenMenu_btnInfo).performClick();
        assertNext(ScreenInfo.class, menu);
    }

    @Test
    public void eachInfoTextOpensItsAddress() {
        ScreenInfo info = Robolectric.buildActivity(ScreenInfo.class).setup().get();
        int[] texts = {R.id._screenInfo_txYoutube, R.id._screenInfo_txVkGroup, R.id._screenInfo_txMyVkGroup};
        String[] links = {"http://www.youtube.com/user/examplechannel", "http://vk.com/examplechannel", "http://vk.com/exampleappgroup"};

        for(int i = 0; i < texts.length; i++) {
            info.findViewById(texts[i]).performClick();
            Intent web = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(links[i], web.getDataString());
        }
    }

    @Test
    public void shopButtonOpensTheCharacterShop() {
        ScreenShop shop = Robolectric.buildActivity(ScreenShop.class).setup().get();
        shop.findViewById(R.id.button1).performClick();
        assertNext(ScreenCharacterShop.class, shop);
    }

    @Test
    public void characterShopBuysActivatesAndRemembersCharactersThatTheClickScreenThenUses() throws Exception {
        ActivityController<ScreenSyendukSay> game = start();
        // 180 clicks are enough for row 1 at 150 but not for row 2 at 200.
        ScreenSyendukSay.clickCount = 180;
        game.pause();
        ActivityController<ScreenCharacterShop> shop = Robolectric.buildActivity(ScreenCharacterShop.class).setup();
        assertFalse(button(shop, 0).isEnabled());

        // Too few clicks only shows the toast, and the count stays at 180.
        button(shop, 2).performClick();
        assertEquals("Не хватает кликов", ShadowToast.getTextOfLatestToast());
        assertEquals(180, ScreenSyendukSay.clickCount);

        button(shop, 1).performClick();
        // 180 - 150 = 30, and Ярость becomes current at once.
        assertEquals(30, ScreenSyendukSay.clickCount);
        assertEquals(Character.Ярость, ScreenSyendukSay.currentCharacter);
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(shop.get());
        // activate saves through saveData straight away, so the count and the name are in
        // preferences before the shop pauses.
        assertEquals(30, saved.getLong(ScreenSyendukSay.CLICK_COUNT, 0));
        assertEquals("Ярость", saved.getString(ScreenSyendukSay.CURRENT_CHARACTER, null));
        assertEquals("Активировано", button(shop, 1).getText().toString());
        assertFalse(button(shop, 1).isEnabled());

        // Row 0 is bought from the start, so switching to it costs nothing.
        button(shop, 0).performClick();
        assertEquals(Character.Кстати, ScreenSyendukSay.currentCharacter);
        // Teardown runs onPause, which writes the bought flags that the rebuilt shop reads back.
        shop.pause().stop().destroy();
        shop = Robolectric.buildActivity(ScreenCharacterShop.class).setup();
        assertEquals("Активировано", button(shop, 0).getText().toString());
        assertEquals("Активировать", button(shop, 1).getText().toString());
        assertEquals("Купить", button(shop, 2).getText().toString());
        // Row 1 is now bought, so activating it again leaves the count at 30.
        button(shop, 1).performClick();
        assertEquals(Character.Ярость, ScreenSyendukSay.currentCharacter);
        assertEquals(30, ScreenSyendukSay.clickCount);

        // Back on the click screen, Ярость's char_4 drawables and the Rage folder are used.
        game.resume();
        View main = game.get().findViewById(R.id._screenMain_lnMain);
        touch(main, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.char_4_pressed, background(main));
        pool().clearPlayed();
        touch(main, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.char_4, background(main));
        assertTrue(played("Rage"));
    }

}
