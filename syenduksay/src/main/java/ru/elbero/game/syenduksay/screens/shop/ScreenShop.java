/*
 * Shows a shop screen whose one wired button opens the character shop screen when tapped.
 */
package ru.elbero.game.syenduksay.screens.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import ru.elbero.game.syenduksay.R;

public class ScreenShop extends ActionBarActivity {
	private Button btnCharacter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain button1, or the lookup below returns null and setting the
		// listener fails.
		setContentView(R.layout.screen_recl);
		
		// Assumes button1 in that layout is a Button.
		btnCharacter = findViewById(R.id.button1);
		btnCharacter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This screen is not finished here, so Back from the character shop returns to it.
				startActivity(new Intent(ScreenShop.this, ScreenCharacterShop.class));
				
			}
		});

	}

}
