/*
 * Runs the main clicker screen. A touch shows the current character's pressed image, and each
 * release adds one to both counters and plays that character's sound. The counters and
 * currentCharacter are static fields that the shop reads and changes directly. loadData fills them
 * from the default SharedPreferences, and saveData, called on every pause and after a purchase,
 * writes them back. resume rebuilds the background images and text colours from currentCharacter,
 * so a character chosen in the shop appears once resume runs again. AdBuddiz interstitials are
 * rationed by adCount.
 */
package ru.elbero.game.eeoneguysays.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import ru.elbero.game.eeoneguysays.R;
import ru.elbero.game.someonesay.screens.ScreenSomeoneSay;
import ru.elbero.game.someonesay.sounds.Sound;

public class ScreenEeOneGuySays extends ScreenSomeoneSay
{

	public static final String CURRENT_CHARACTER="CURRENT_CHARACTER";
    public static final String CLICK_COUNT="CLICK_COUNT";
    public static final String ALL_CLICK_COUNT="ALL_CLICK_COUNT";
	/**
	 * Each constant's name, from toString, serves as the saved preference value and as the sound
	 * key used by play and ScreenLoad. stringToEnum maps a saved name back to a constant.
	 */
	public enum Character
	{
		Char_1,
		Char_2,
		Char_3,
		Char_4
	}
	
	/**
	 * allClicks only ever grows, while clickCount is also lowered when the shop spends it on a
	 * purchase.
	 */
	public static long allClicks;
	public static long clickCount;
    private Drawable backgroundNotPressed;
    private Drawable backgroundPressed;
	
	public static Character currentCharacter;
	private TextView txClickCount;
	private TextView txAllClicks;
	private AdView adView;
	/**
	 * Counts pauses since the last interstitial was shown.
	 */
	private int adCount;

	@Override
	public void click(MotionEvent event)
	{
			// Only a release counts a click. Every other action, such as a press or a move, just
			// shows the pressed image. The texts are refreshed on every event either way.
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				getView().setBackgroundDrawable(backgroundNotPressed);
				clickCount++;
				allClicks++;
                play();
			}
			else
			{
				getView().setBackgroundDrawable(backgroundPressed);
			}
			txClickCount.setText("Кликов: "+clickCount+" ");
			txAllClicks.setText("Всего кликов: "+allClicks+" ");
	}
	
	protected void play()
	{
		// The key is the enum name, the same string ScreenLoad registers sounds under.
		Sound.play(currentCharacter.toString());
	}
	
	@Override
	protected void resume()
	{
		adView.resume();
		// An ad is shown only when at least four pauses have passed and one is cached. For
		// example, after a shown ad the count is 0, and four pauses raise it to 4 so the next
		// resume may show one. If no ad is ready, the count keeps growing until one is.
		if(adCount>=4&&AdBuddiz.isReadyToShowAd(this))
		{
			AdBuddiz.showAd(this);
			adCount=0;
		}
		
		
		// The images are reloaded on every resume because the shop may have changed
		// currentCharacter in the meantime.
		backgroundPressed=getResources().getDrawable(getDrawableIdPressed());
		backgroundNotPressed=getResources().getDrawable(getDrawableIdNotPressed());
		getView().setBackgroundDrawable(backgroundNotPressed);
		
		txClickCount.setText("Кликов: "+clickCount+" ");
		txAllClicks.setText("Всего кликов: "+allClicks+" ");
		
		// Char_3 and Char_4 get white counter text. Every other value, null included, gets black.
		if(currentCharacter==Character.Char_3||currentCharacter==Character.Char_4)
		{
			txAllClicks.setTextColor(Color.WHITE);
			txClickCount.setTextColor(Color.WHITE);
		}
		else
		{
			txAllClicks.setTextColor(Color.BLACK);
			txClickCount.setTextColor(Color.BLACK);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		adView.destroy();
	}
	
	@Override
	protected void pause()
	{
		adView.pause();
		adCount++;
		// Saving on every pause keeps the counters persisted even if the process is later killed.
		saveData(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_MENU)
		{
			startActivity(new Intent(this,ScreenMenu.class));
		}
		// The Menu key opens ScreenMenu and is then still passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected View getView()
	{
		return findViewById(R.id.root_view);
	}

	@Override
	protected void create()
	{
		
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		// Starting at 4 lets the very first resume show a cached ad.
		adCount=4;
		
		txClickCount=findViewById(R.id.txClickCount);
		txAllClicks=findViewById(R.id.txAllClicks);
		adView=new AdView(this);
		 adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		 adView.setAdSize(AdSize.BANNER);
	     ((LinearLayout)findViewById(R.id.recl)).addView(adView);
	     adView.loadAd(new AdRequest.Builder().build());
		// Show the Recl screen only on the first launch
		if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("a", true))
		{
			startActivity(new Intent(this,Recl.class));
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("a", false).commit();
		}
		findViewById(R.id.imgMenu).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ScreenEeOneGuySays.this,ScreenMenu.class));
			}
		});
	}
	
	@Override
	protected int getContentView()
	{
		return R.layout.screen_syenduk_say;
	}

	protected int getDrawableIdPressed()
	{
		// Returns -1 when currentCharacter is null or matches none of the four constants.
		int ret=-1;
		if(currentCharacter==Character.Char_1)
			ret=R.drawable.char_1_pressed;
		else if(currentCharacter==Character.Char_2)
			ret=R.drawable.char_2_pressed;
		else if(currentCharacter==Character.Char_3)
			ret=R.drawable.char_3_pressed;
		else if(currentCharacter==Character.Char_4)
			ret=R.drawable.char_4_pressed;

		return ret;
	}
	
	protected int getDrawableIdNotPressed()
	{
		int ret=-1;
		if(currentCharacter==Character.Char_1)
			ret=R.drawable.char_1;
		else if(currentCharacter==Character.Char_2)
			ret=R.drawable.char_2;
		else if(currentCharacter==Character.Char_3)
			ret=R.drawable.char_3;
		else if(currentCharacter==Character.Char_4)
			ret=R.drawable.char_4;

		return ret;
	}

	/**
	 * Static so the shop can save with its own context. It writes both counters and the current
	 * character's name, then commits synchronously.
	 */
	public static void saveData(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong(ScreenEeOneGuySays.CLICK_COUNT,clickCount);
		ed.putLong(ScreenEeOneGuySays.ALL_CLICK_COUNT, allClicks);
		ed.putString(ScreenEeOneGuySays.CURRENT_CHARACTER,ScreenEeOneGuySays.currentCharacter.toString());
		ed.commit();
	}
	
	@Override
	protected void loadData()
	{
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		
		clickCount=prefs.getLong(CLICK_COUNT, 0);
		allClicks=prefs.getLong(ALL_CLICK_COUNT, 0);
		// Char_1 is the default on first run. Unknown saved names also fall back to Char_1 through
		// stringToEnum.
		currentCharacter=stringToEnum(prefs.getString(CURRENT_CHARACTER, Character.Char_1.toString()));
	}
	
	private Character stringToEnum(String s)
	{
		Character character;
		try
		{
			// valueOf throws on a null or unknown name. The catch turns either case into Char_1.
			character = Character.valueOf(s);
		}
		catch (Exception e)
		{
			character = Character.Char_1;
		}
		return character;
	}
}
