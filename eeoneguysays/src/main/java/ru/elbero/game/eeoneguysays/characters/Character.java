/*
 * Holds one character set as the shop lists it: an icon, a price in clicks, a display name and a
 * state string. The state is one of the three constants declared below.
 */
package ru.elbero.game.eeoneguysays.characters;

import android.graphics.drawable.Drawable;

public class Character
{
	private Drawable icon;
	private long price;
	private String name;
	private String state;
	
	
	/**
	 * ScreenCharacterShop.activated finds the active entry with ==, so a state must be set from
	 * these very constants and not from an equal string built elsewhere.
	 */
	public static final String ACTIVE = "Активен";
	public static final String NOT_BOUGHT = "НеКуплен";
	public static final String BOUGHT = "Куплен";
	
	
	
	
	
	public Character(Drawable icon,long price,String name,String state)
	{
		this.icon=icon;
		this.price=price;
		this.name=name;
		this.state=state;
	}
	
	public void setState(String state)
	{	this.state=state;	}
	
	public void setIcon(Drawable icon)
	{	this.icon=icon;	}
	
	public void setPrice(long price)
	{	this.price=price;	}
	
	public void setName(String name)
	{	this.name=name;	}
	
	
	
	public String getState()
	{	return this.state;			}
	
	public Drawable getIcon()
	{	return this.icon;			}
	
	public long getPrice()
	{	return this.price;			}
	
	public String getName()
	{	return this.name;			}
	
	
	
	
}
