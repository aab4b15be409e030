/*
 * Shows the screen_recl layout and makes its one button start the character shop as a new activity
 * over this one.
 */
package ru.elbero.game.eeoneguysays.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import ru.elbero.game.eeoneguysays.R;
import ru.elbero.game.eeoneguysays.screens.shop.ScreenCharacterShop;

/**
 * First-launch screen whose button opens the character shop.
 */
public class Recl extends ActionBarActivity
{
	private Button btnCharacter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_recl);
		
		btnCharacter=findViewById(R.id.button1);
		btnCharacter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Recl.this is the Context here; inside the anonymous listener a bare this would
				// be the listener.
				startActivity(new Intent(Recl.this,ScreenCharacterShop.class));
			}
		});
	}
}
