/*
 * Mutable holder for an item's icon, price, name and state; every field has a getter and setter
 * with no checks.
 */
package ru.elbero.game.syenduksay.characters;

import android.graphics.drawable.Drawable;

/**
 * Shop item model; state is one of BOUGHT, NOT_BOUGHT or ACTIVE.
 */
public class Character {
    private Drawable icon;
    /**
     * Price as a long; nothing here limits it to non-negative values.
     */
    private long price;
    private String name;
    private String state;

    /**
     * State values are compared as strings; setState accepts any string, so only callers keep
     * state to these three constants.
     */
    public static final String BOUGHT = "Куплен", NOT_BOUGHT = "НеКуплен", ACTIVE = "Активен";

    public Character(Drawable icon, long price, String name, String state) {
        this.icon = icon;
        this.price = price;
        this.name = name;
        this.state = state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

}
