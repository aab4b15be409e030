/*
 * Robolectric tests that drive the screens end to end: the launcher ScreenLoad, the click screen
 * ScreenEeOneGuySays, the menu, the info screen, Recl and the character shop. Playback is checked
 * through ShadowAssetSoundPool, which keys each loaded asset by its apk offset, so played can tell
 * which file of a set sounded. Click counts and the current set are static fields of
 * ScreenEeOneGuySays that the shop also changes, and tests set or zero them to tell saved values
 * from ones in memory.
 */
package ru.elbero.game.eeoneguysays.screens;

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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import ru.elbero.game.eeoneguysays.R;
import ru.elbero.game.eeoneguysays.screens.ScreenEeOneGuySays.Character;
import ru.elbero.game.eeoneguysays.screens.shop.ScreenCharacterShop;
import ru.elbero.game.someonesay.sounds.Sound;

/**
 * The shadow must be registered here so that SoundPool loads go through it; otherwise the asset
 * loads are not keyed by offset and played cannot tell files apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows=ShadowAssetSoundPool.class)
public class GameTest
{
	private ActivityController<ScreenLoad> load;
	private Intent next;
	
	/** Starts the launcher as Android would and waits for the screen that its loader opens. */
	private void launch() throws InterruptedException
	{
		load=Robolectric.buildActivity(ScreenLoad.class).setup();
		// The next screen is not started during setup, so this polls up to 500 times 10 ms, about
		// five seconds, stopping at the first started intent.
		for(int i=0;i<500&&next==null;i++)
		{
			Thread.sleep(10);
			next=shadowOf(load.get()).getNextStartedActivity();
		}
	}
	
	private ActivityController<ScreenEeOneGuySays> start() throws InterruptedException
	{
		launch();
		return Robolectric.buildActivity(ScreenEeOneGuySays.class,next).setup();
	}
	
	private static void touch(View view,int action)
	{
		view.dispatchTouchEvent(MotionEvent.obtain(0,0,action,0,0,0));
	}
	
	private static int background(View view)
	{
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
	
	private static void assertNext(Class<?> screen,Activity from)
	{
		// getNextStartedActivity takes the oldest intent not yet read, so consecutive calls check
		// starts in the order they happened.
		assertEquals(screen.getName(),shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
	
	/** The index of the sound of the set that played since the pool's record was cleared, or -1. */
	private static int played(String set) throws IOException
	{
		ShadowAssetSoundPool pool=Shadow.extract(Sound.pool);
		// Checks 0.ogg to 3.ogg of the set's folder under the same "@offset" key the shadow loads
		// them by; for example, after clearPlayed and Sound.play("Char_2",3) it returns 3.
		for(int i=0;i<4;i++)
			if(pool.wasPathPlayed("@"+RuntimeEnvironment.getApplication().getAssets().openFd(set+"/"+i+".ogg").getStartOffset()))
				return i;
		return -1;
	}
	
	private static void clearPlayed()
	{
		((ShadowAssetSoundPool)Shadow.extract(Sound.pool)).clearPlayed();
	}
	
	private static Button button(ActivityController<ScreenCharacterShop> shop,int row)
	{
		ListView list=(ListView)shop.get().findViewById(R.id.listCharacter);
		// populateItems makes the ListView create its row views; without it getChildAt finds no
		// child for the row.
		shadowOf(list).populateItems();
		return (Button)list.getChildAt(row).findViewById(R.id.shop_item_button);
	}
	
	@Test
	public void launcherLoadsTheSetsOpensTheClickScreenAndClosesOnReturn() throws Exception
	{
		ScreenEeOneGuySays game=start().get();
		assertEquals("Кликов: 0 ",((TextView)game.findViewById(R.id.txClickCount)).getText().toString());
		// Each of the sets Char_1 to Char_4 must have been loaded by the launcher: index 3 of each
		// has to sound its own 3.ogg.
		for(int k=1;k<=4;k++)
		{
			clearPlayed();
			Sound.play("Char_"+k,3);
			assertEquals(3,played("Char_"+k));
		}
		load.pause().resume();
		assertTrue(load.get().isFinishing());
	}
	
	@Test
	public void clicksCountPlayTheSetAndAreReadBackAfterARestart() throws Exception
	{
		ActivityController<ScreenEeOneGuySays> game=start();
		View root=game.get().findViewById(R.id.root_view);
		// Pressing swaps in the pressed drawable of the current set, Char_1 by default; release
		// restores it, counts one click and plays from that set.
		touch(root,MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.char_1_pressed,background(root));
		clearPlayed();
		touch(root,MotionEvent.ACTION_UP);
		assertEquals(R.drawable.char_1,background(root));
		assertEquals("Кликов: 1 ",((TextView)game.get().findViewById(R.id.txClickCount)).getText().toString());
		assertEquals("Всего кликов: 1 ",((TextView)game.get().findViewById(R.id.txAllClicks)).getText().toString());
		assertTrue(played("Char_1")>=0);
		
		ScreenEeOneGuySays.currentCharacter=Character.Char_3;
		game.pause().stop().destroy();
		// Zeroing the statics means the 1s read after the rebuild can come only from what was
		// saved, not from memory.
		ScreenEeOneGuySays.clickCount=ScreenEeOneGuySays.allClicks=0;
		ScreenEeOneGuySays again=Robolectric.buildActivity(ScreenEeOneGuySays.class).setup().get();
		assertEquals(1,ScreenEeOneGuySays.clickCount);
		assertEquals(1,ScreenEeOneGuySays.allClicks);
		assertEquals(Character.Char_3,ScreenEeOneGuySays.currentCharacter);
		assertEquals(Color.WHITE,((TextView)again.findViewById(R.id.txClickCount)).getCurrentTextColor());
	}
	
	@Test
	public void menuPictureAndKeyOpenTheMenuWhoseButtonsOpenShopAndInfo()
	{
		ScreenEeOneGuySays game=Robolectric.buildActivity(ScreenEeOneGuySays.class).setup().get();
		// The first build also starts Recl, which must be read off first, since assertNext checks
		// starts in order.
		assertNext(Recl.class,game);
		game.findViewById(R.id.imgMenu).performClick();
		assertNext(ScreenMenu.class,game);
		game.onKeyDown(KeyEvent.KEYCODE_MENU,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_MENU));
		assertNext(ScreenMenu.class,game);
		
		ScreenMenu menu=Robolectric.buildActivity(ScreenMenu.class).setup().get();
		menu.findViewById(R.id.btnShop).performClick();
		assertNext(ScreenCharacterShop.class,menu);
		menu.findViewById(R.id.btnInfo).performClick();
		assertNext(ScreenInfo.class,menu);
	}
	
	@Test
	public void eachInfoTextOpensItsAddress()
	{
		ScreenInfo info=Robolectric.buildActivity(ScreenInfo.class).setup().get();
		int[] texts={R.id.txYoutube,R.id.txVkGroup,R.id.txMyVkGroup};
		String[] links={"http://www.youtube.com/user/EeOneGuy","http://vk.com/eeoneguy","http://group.example/app-group"};
		// Each click's intent is read before the next click, so texts and links stay paired by
		// index.
		for(int i=0;i<texts.length;i++)
		{
			info.findViewById(texts[i]).performClick();
			Intent web=shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW,web.getAction());
			assertEquals(links[i],web.getDataString());
		}
	}
	
	@Test
	public void reclOpensOnTheFirstLaunchOnlyAndItsButtonOpensTheShop()
	{
		assertNext(Recl.class,Robolectric.buildActivity(ScreenEeOneGuySays.class).setup().get());
		// A second build in the same test starts nothing, so it sees the first-launch state the
		// first build left.
		assertNull(shadowOf(Robolectric.buildActivity(ScreenEeOneGuySays.class).setup().get()).getNextStartedActivity());
		Recl recl=Robolectric.buildActivity(Recl.class).setup().get();
		recl.findViewById(R.id.button1).performClick();
		assertNext(ScreenCharacterShop.class,recl);
	}
	
	@Test
	public void shopBuysActivatesAndRemembersSetsThatTheClickScreenThenUses() throws Exception
	{
		ActivityController<ScreenEeOneGuySays> game=start();
		// 180 clicks are enough for row 1 but not for row 2, as the next steps show.
		ScreenEeOneGuySays.clickCount=180;
		game.pause();
		ActivityController<ScreenCharacterShop> shop=Robolectric.buildActivity(ScreenCharacterShop.class).setup();
		assertFalse(button(shop,0).isEnabled());
		
		button(shop,2).performClick();
		assertEquals("Не хватает кликов",ShadowToast.getTextOfLatestToast());
		assertEquals(180,ScreenEeOneGuySays.clickCount);
		
		button(shop,1).performClick();
		// Buying row 1 costs 150: 180 - 150 = 30, and the new set becomes current at once.
		assertEquals(30,ScreenEeOneGuySays.clickCount);
		assertEquals(Character.Char_2,ScreenEeOneGuySays.currentCharacter);
		SharedPreferences saved=PreferenceManager.getDefaultSharedPreferences(shop.get());
		assertEquals(30,saved.getLong(ScreenEeOneGuySays.CLICK_COUNT,0));
		assertEquals("Char_2",saved.getString(ScreenEeOneGuySays.CURRENT_CHARACTER,null));
		assertEquals("Активировано",button(shop,1).getText().toString());
		assertFalse(button(shop,1).isEnabled());
		
		button(shop,0).performClick();
		assertEquals(Character.Char_1,ScreenEeOneGuySays.currentCharacter);
		// The rebuilt shop reads back the saved states: row 0 active, row 1 bought, row 2 still
		// for sale.
		shop.pause().stop().destroy();
		shop=Robolectric.buildActivity(ScreenCharacterShop.class).setup();
		assertEquals("Активировано",button(shop,0).getText().toString());
		assertEquals("Активировать",button(shop,1).getText().toString());
		assertEquals("Купить",button(shop,2).getText().toString());
		// Activating a set already bought charges nothing, so the count stays at 30.
		button(shop,1).performClick();
		assertEquals(Character.Char_2,ScreenEeOneGuySays.currentCharacter);
		assertEquals(30,ScreenEeOneGuySays.clickCount);
		
		game.resume();
		View root=game.get().findViewById(R.id.root_view);
		touch(root,MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.char_2_pressed,background(root));
		clearPlayed();
		touch(root,MotionEvent.ACTION_UP);
		assertTrue(played("Char_2")>=0);
	}
	
	@Test
	@SuppressWarnings("unchecked")
	public void aRandomPickIsNeverOneOfTheLastThreePlayed() throws Exception
	{
		launch();
		List<Integer> picks=new ArrayList<Integer>();
		// Each pick may not be among the previous three, which subList(max(0,n-3),n) holds; for
		// n=5 that is picks 2 to 4. With four sounds only one choice is left once three are
		// recorded, so the picks cycle through the set.
		for(int n=0;n<20;n++)
		{
			clearPlayed();
			Sound.play("Char_1");
			picks.add(played("Char_1"));
			assertFalse(picks.subList(Math.max(0,n-3),n).contains(picks.get(n)));
		}
		
		// A set of one or two sounds still plays once the history holds all of its indices.
		Field field=Sound.class.getDeclaredField("sounds");
		field.setAccessible(true);
		Map<String,ArrayList<Integer>> sets=(Map<String,ArrayList<Integer>>)field.get(null);
		sets.put("One",new ArrayList<Integer>(sets.get("Char_1").subList(0,1)));
		sets.put("Two",new ArrayList<Integer>(sets.get("Char_1").subList(0,2)));
		// The plays run on their own thread, joined for at most 5 s, so a play that never returns
		// fails the assert below instead of hanging the test; as a daemon, a stuck thread does not
		// keep the JVM alive.
		Thread player=new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Sound.play("One");
				Sound.play("One");
			}
		});
		player.setDaemon(true);
		player.start();
		player.join(5000);
		assertFalse(player.isAlive());
		picks.clear();
		for(int n=0;n<3;n++)
		{
			clearPlayed();
			Sound.play("Two");
			picks.add(played("Char_1"));
			// With two sounds, each pick must differ from the one before it.
			assertFalse(n>0&&picks.get(n).equals(picks.get(n-1)));
		}
	}
}
