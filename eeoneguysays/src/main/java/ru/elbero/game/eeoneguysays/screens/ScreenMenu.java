/*
 * Shows the menu layout and turns its two buttons into launchers: btnInfo starts ScreenInfo and
 * btnShop starts ScreenCharacterShop, each stacked over the menu so Back returns to it.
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
 * Menu screen that opens the character shop and the info screen.
 */
public class ScreenMenu extends ActionBarActivity
{
	private Button btnShop;
	private Button btnInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_menu);
		
		// Both lookups must succeed before the listeners below are set; an id missing from
		// screen_menu gives null, and the set call would then throw.
		btnShop=findViewById(R.id.btnShop);
		btnInfo=findViewById(R.id.btnInfo);
		
		btnInfo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ScreenMenu.this,ScreenInfo.class));
			}
		});
		
		btnShop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ScreenMenu.this,ScreenCharacterShop.class));
			}
		});
	}
}
