/*
 * Runs the character shop. fillCharacter builds four entries and marks which are owned and which
 * is active from preferences and ScreenEeOneGuySays.currentCharacter. fillData flattens those
 * entries into maps for a SimpleAdapter, and a ViewBinder draws each row's button from the entry's
 * state. Buying deducts the price from the shared click count and calls activated. activated
 * switches the active entry, sets currentCharacter by list position and rebuilds the rows.
 * Ownership is written under each entry's name on pause.
 */
package ru.elbero.game.eeoneguysays.screens.shop;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.elbero.game.eeoneguysays.R;
import ru.elbero.game.eeoneguysays.characters.Character;
import ru.elbero.game.eeoneguysays.screens.ScreenEeOneGuySays;
import ru.elbero.game.someonesay.screens.ScreenShopItems;

public class ScreenCharacterShop extends ScreenShopItems
{
	private SimpleAdapter adapter;
	
	/**
	 * Rows follow characterList by position, and each row's BUTTON value carries that position so
	 * the click handlers know which entry they belong to.
	 */
	private List<HashMap<String,Object>> listData;
	private List<Character> characterList;
	
	private static final String PRICE="PRICE";
	
	private static final String NAME="NAME";
	private static final String BUTTON="BUTTON";
	private static final String ICON="ICON";
	
	
	@Override
	protected void create()
	{
		listData=new ArrayList<HashMap<String,Object>>();
		characterList=new ArrayList<Character>();
		fillCharacter();
		fillData();
		
		// The from keys and the view ids pair up by position, so ICON binds to shop_item_icon,
		// NAME to shop_item_name, and so on.
		String[] from=new String[]{ICON,NAME,PRICE,BUTTON};
		adapter=new SimpleAdapter(
				this, 
				listData, 
				R.layout.item_shop, 
				from, 
				new int[]
						{R.id.shop_item_icon,
						 R.id.shop_item_name,
						 R.id.shop_item_price,
						 R.id.shop_item_button});
		adapter.setViewBinder(new SimpleAdapter.ViewBinder()
		{
			
			@Override
			public boolean setViewValue(View view, Object data,	String textRepresentation)
			{
				// Returning false, as happens for the name field, lets SimpleAdapter bind that
				// view with its default text handling.
				boolean ret=true;
				
				if(view.getId()==R.id.shop_item_button)
				{
					Button btn=(Button)view;
					
					// Button data has the form "state;index"
					String[] str=((String)data).split(";");
					// For example, Character.BOUGHT+";2" splits into the state BOUGHT and the
					// index 2.
					final String state=str[0];
					final int index=Integer.parseInt(str[1]);
					
					// SimpleAdapter reuses row views, so the enabled flag is reset on every bind
					// and only the active branch disables the button again.
					btn.setEnabled(true);
					
					if(state.equals(Character.ACTIVE))
					{
						btn.setText("Активировано");
						btn.setEnabled(false);
						btn.setBackgroundResource(R.drawable.button_not_pressed);
					}
					else if(state.equals(Character.BOUGHT))
					{
						btn.setBackgroundResource(R.drawable.button_selector_2);
						btn.setText("Активировать");
						btn.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								activated(index);
							}
						});
					}
					else
					{
						btn.setText("Купить");
						btn.setBackgroundResource(R.drawable.button_selector_2);
						btn.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Only clickCount is spent, and allClicks is untouched. For
								// example, 180 clicks against a price of 150 leaves 30 and
								// activates the entry, while 120 clicks only shows the toast.
								if(ScreenEeOneGuySays.clickCount>=characterList.get(index).getPrice())
								{
									ScreenEeOneGuySays.clickCount-=characterList.get(index).getPrice();
									activated(index);
									// This persists the lowered count and the new current
									// character at once. The ownership flags are written later, in
									// onPause.
									ScreenEeOneGuySays.saveData(ScreenCharacterShop.this);
								}
								else
								{
									Toast.makeText(ScreenCharacterShop.this, "Не хватает кликов", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}
				else if(view.getId()==R.id.shop_item_icon)
				{
					ImageView icon=(ImageView)view;
					// The value here is the Drawable that fillData stored under ICON.
					icon.setImageDrawable((Drawable)data);
				}
				else if(view.getId()==R.id.shop_item_price)
				{
					TextView tx=(TextView)view;
					// The price is the long stored under PRICE, appended as text.
					tx.setText("Цена: "+data+" кликов.");
				}
				else
				{
					ret=false;
				}
				
				return ret;
			}
		});
	}
	
	protected void activated(int index)
	{
		// The previously active entry drops back to BOUGHT before the chosen one becomes ACTIVE.
		for(int i=0;i<characterList.size();i++)
			if(characterList.get(i).getState()==Character.ACTIVE)
				characterList.get(i).setState(Character.BOUGHT);
		
		characterList.get(index).setState(Character.ACTIVE);
		
		// List positions follow the order used in fillCharacter. Any other index changes only the
		// states and leaves currentCharacter as it was.
		switch (index)
		{
			case 0:
				ScreenEeOneGuySays.currentCharacter=ScreenEeOneGuySays.Character.Char_1;
				break;
			case 1:
				ScreenEeOneGuySays.currentCharacter=ScreenEeOneGuySays.Character.Char_2;
				break;
			case 2:
				ScreenEeOneGuySays.currentCharacter=ScreenEeOneGuySays.Character.Char_3;
				break;
			case 3:
				ScreenEeOneGuySays.currentCharacter=ScreenEeOneGuySays.Character.Char_4;
				break;

			default:
				break;
		}
		
		// The maps are rebuilt from the new states before notifying the adapter, so every button
		// is bound again with its new label and listener.
		fillData();
		getAdapter().notifyDataSetChanged();
	}
	
	protected void fillCharacter()
	{
		// This order fixes the index-to-character mapping used by activated. The first entry costs
		// nothing and starts out ACTIVE.
		characterList.add(new Character(
				getResources().getDrawable(R.drawable.char_1_icon), 0,"Набор №1",Character.ACTIVE));	
		characterList.add(new Character(
				getResources().getDrawable(R.drawable.char_2_icon), 150,"Набор №2",Character.NOT_BOUGHT));	
		characterList.add(new Character(
				getResources().getDrawable(R.drawable.char_3_icon), 200,"Набор №3",Character.NOT_BOUGHT));
		characterList.add(new Character(
				getResources().getDrawable(R.drawable.char_4_icon), 250,"Новогодний",Character.NOT_BOUGHT));
		
		// Each entry's display name is its preference key. A true value, saved for bought or
		// active entries, restores it as BOUGHT.
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
		
		for(int i=0;i<characterList.size();i++)
			if(sp.getBoolean(characterList.get(i).getName(), false))
				characterList.get(i).setState(Character.BOUGHT);
		
		// The entry matching the static currentCharacter is marked ACTIVE after the owned flags
		// are applied.
		if(ScreenEeOneGuySays.currentCharacter==ScreenEeOneGuySays.Character.Char_1)
			characterList.get(0).setState(Character.ACTIVE);
		else if(ScreenEeOneGuySays.currentCharacter==ScreenEeOneGuySays.Character.Char_2)
			characterList.get(1).setState(Character.ACTIVE);
		else if(ScreenEeOneGuySays.currentCharacter==ScreenEeOneGuySays.Character.Char_3)
			characterList.get(2).setState(Character.ACTIVE);
		else if(ScreenEeOneGuySays.currentCharacter==ScreenEeOneGuySays.Character.Char_4)
			characterList.get(3).setState(Character.ACTIVE);
			
	}
	
	protected void fillData()
	{
		listData.clear();
		
		for(int i=0;i<characterList.size();i++)
		{
			HashMap<String, Object> h=new HashMap<String, Object>();
			
			h.put(ICON, characterList.get(i).getIcon());
			h.put(NAME, characterList.get(i).getName());
			h.put(PRICE,characterList.get(i).getPrice());
			// The state and the list position are joined with ';' for the ViewBinder to split
			// apart.
			h.put(BUTTON, characterList.get(i).getState()+";"+i);
			
			listData.add(h);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		saveData();
	}
	
	protected void saveData()
	{
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed=sp.edit();
		
		for(int i=0;i<characterList.size();i++)
			ed.putBoolean(characterList.get(i).getName(), characterList.get(i).getState().equals(Character.BOUGHT)||characterList.get(i).getState().equals(Character.ACTIVE));
		
		ed.commit();
	}
	
	
	@Override
	protected SimpleAdapter getAdapter()
	{	return adapter;		}

	@Override
	protected ListView getListView()
	{	return findViewById(R.id.listCharacter);		}

	@Override
	protected int getContentView()
	{	return  R.layout.screen_character_shop;		}


}
