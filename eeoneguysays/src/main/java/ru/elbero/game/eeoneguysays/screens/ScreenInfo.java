/*
 * Shows an info screen with three text links, each of which opens its web address in whatever app
 * handles an ACTION_VIEW intent for that URI.
 */
package ru.elbero.game.eeoneguysays.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import ru.elbero.game.eeoneguysays.R;

public class ScreenInfo extends ActionBarActivity
{
	private TextView txYoutube;
	private TextView txVkGroup;
	private TextView txMyVkGroup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_info);
		
		txYoutube=findViewById(R.id.txYoutube);
		txVkGroup=findViewById(R.id.txVkGroup);
		txMyVkGroup=findViewById(R.id.txMyVkGroup);
		
		txYoutube.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startWeb("http://www.youtube.com/user/EeOneGuy");
			}
		});
		
		txMyVkGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startWeb("http://group.example/app-group");
			}
		});
		
		txVkGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startWeb("http://vk.com/eeoneguy");
			}
		});
		
	}
	
	/**
	 * Parses the link into a Uri and lets the system choose the viewer. If no app can handle it,
	 * startActivity throws ActivityNotFoundException.
	 */
	private void startWeb(String link)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(link));
		startActivity(i);
	}
}
