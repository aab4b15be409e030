/*
 * Specializes the shared loading screen for this game. It supplies the layout, registers every
 * character's sounds, and names ScreenEeOneGuySays as the screen to open next. load creates a
 * sound pool, then registers sounds for all four characters, passing the enum name as both
 * arguments. loadInBackground reads the saved character and registers the sounds of the other
 * three again.
 */
package ru.elbero.game.eeoneguysays.screens;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import ru.elbero.game.eeoneguysays.R;
import ru.elbero.game.someonesay.sounds.Sound;

public class ScreenLoad extends ru.elbero.game.someonesay.screens.ScreenLoad
{
	private String currentCharacter;

	@Override
	protected int getContentView()
	{
		return R.layout.screen_load;
	}
	
	@Override
	protected void load() {
		// The pool is created before any sounds are added to it.
		Sound.createPool(10);
		// Both arguments are the enum name, the same string ScreenEeOneGuySays.play passes to
		// Sound.play.
		Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_1.toString(),ScreenEeOneGuySays.Character.Char_1.toString());
		Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_2.toString(), ScreenEeOneGuySays.Character.Char_2.toString());
		Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_3.toString(), ScreenEeOneGuySays.Character.Char_3.toString());
		Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_4.toString(), ScreenEeOneGuySays.Character.Char_4.toString());
	}
	
	@Override
	protected void loadInBackground()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The Char_1 default matches the default in ScreenEeOneGuySays.loadData, so both agree on
		// a first run.
		currentCharacter=prefs.getString(ScreenEeOneGuySays.CURRENT_CHARACTER,ScreenEeOneGuySays.Character.Char_1.toString());
		// Each character whose name differs from the saved one is registered here. For example,
		// with "Char_3" saved, Char_1, Char_2 and Char_4 are registered and Char_3 is skipped.
		if(!currentCharacter.equals(ScreenEeOneGuySays.Character.Char_1.toString()))
			Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_1.toString(),ScreenEeOneGuySays.Character.Char_1.toString());
		if(!currentCharacter.equals(ScreenEeOneGuySays.Character.Char_2.toString() ))
			Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_2.toString() ,ScreenEeOneGuySays.Character.Char_2.toString() );
		if(!currentCharacter.equals(ScreenEeOneGuySays.Character.Char_3.toString()))
			Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_3.toString(),ScreenEeOneGuySays.Character.Char_3.toString() );
		if(!currentCharacter.equals(ScreenEeOneGuySays.Character.Char_4.toString()))
			Sound.createSoundsFromPath(this,ScreenEeOneGuySays.Character.Char_4.toString() ,ScreenEeOneGuySays.Character.Char_4.toString() );
	}
	
	@Override
	protected Class getNextScreen()
	{
		return ScreenEeOneGuySays.class;
	}
	
	/**
	 * The lifecycle overrides below only delegate to the base loading screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
}
