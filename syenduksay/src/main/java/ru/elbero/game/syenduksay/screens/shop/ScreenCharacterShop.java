/*
 * Builds the character shop rows from ScreenSyendukSay.Character, one Character holder per enum
 * value, with its price, its icon and a bought state read from preferences. create fills the
 * holders, sets up the SimpleAdapter and then calls fillData, which needs the adapter to exist. A
 * button click goes to activate, which charges clicks from and changes ScreenSyendukSay's static
 * clickCount and currentCharacter, saves them through saveData and rebuilds the rows. onPause
 * writes each holder's bought flag back.
 */
package ru.elbero.game.syenduksay.screens.shop;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.elbero.game.someonesay.screens.ScreenShopItems;
import ru.elbero.game.syenduksay.R;
import ru.elbero.game.syenduksay.characters.Character;
import ru.elbero.game.syenduksay.screens.ScreenSyendukSay;

/**
 * Character shop; row i is the character of enum ordinal i. A bought character is saved as a
 * boolean under its name.
 */
public class ScreenCharacterShop extends ScreenShopItems {

    /**
     * Both arrays are read by ordinal, so they must follow the enum order and have an entry for
     * every value.
     */
    private static final long[] PRICES = {0, 150, 200, 250};
    private static final int[] ICONS = {R.drawable.char_3, R.drawable.char_4,
            R.drawable.button_selector, R.drawable.char_2};
    private static final String ICON = "ICON", NAME = "NAME", PRICE = "PRICE", BUTTON = "BUTTON";

    private List<Character> characters = new ArrayList<>();
    /**
     * The adapter's backing list; fillData clears and refills this same list, so the adapter keeps
     * seeing it.
     */
    private List<Map<String, Object>> listData = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void create() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Кстати is free, so it counts as bought from the start.
        for(ScreenSyendukSay.Character character : ScreenSyendukSay.Character.values()) {
            int i = character.ordinal();
            // onPause writes true for bought and active characters alike, so both read back as
            // BOUGHT here.
            boolean bought = i == 0 || preferences.getBoolean(character.toString(), false);
            characters.add(new Character(getResources().getDrawable(ICONS[i]), PRICES[i],
                    character.toString(), bought ? Character.BOUGHT : Character.NOT_BOUGHT));
        }

        adapter = new SimpleAdapter(this, listData, R.layout.item_shop,
                new String[]{ICON, NAME, PRICE, BUTTON},
                new int[]{R.id._itemShop_imgIcon, R.id._itemShop_txName, R.id._itemShop_txPrice, R.id._itemShop_btnBuy});
        // Icons and buttons are bound here; the name and price texts by the adapter.
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Returning false falls back to SimpleAdapter's own binding.
                if(view instanceof ImageView)
                    ((ImageView) view).setImageDrawable((Drawable) data);
                else if(view instanceof Button)
                    bindButton((Button) view, (Integer) data);
                else
                    return false;

                return true;
            }
        });

        fillData();
    }

    private void bindButton(Button button, final int index) {
        String state = characters.get(index).getState();

        // The active character's button is disabled, so activate is never reached for it.
        button.setEnabled(!state.equals(Character.ACTIVE));
        button.setText(state.equals(Character.ACTIVE) ? "Активировано" : state.equals(Character.BOUGHT) ? "Активировать" : "Купить");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate(index);
            }
        });
    }

    /**
     * Buys the character first when it is not bought; with too few clicks nothing changes.
     */
    private void activate(int index) {
        Character character = characters.get(index);

        // Only a character not yet bought costs clicks; a bought one is just made current.
        if(character.getState().equals(Character.NOT_BOUGHT)) {
            // For example, 180 clicks against a price of 200: the toast shows and nothing is
            // charged, activated or saved.
            if(ScreenSyendukSay.clickCount < character.getPrice()) {
                Toast.makeText(this, "Не хватает кликов", Toast.LENGTH_SHORT).show();
                return;
            }

            // For example, 180 - 150 = 30; the state stays NOT_BOUGHT here, and fillData then
            // marks it ACTIVE.
            ScreenSyendukSay.clickCount -= character.getPrice();
        }

        // This holds because the row index equals the enum ordinal.
        ScreenSyendukSay.currentCharacter = ScreenSyendukSay.Character.values()[index];
        ScreenSyendukSay.saveData(this);
        fillData();
    }

    /**
     * Marks the current character active and the one active before it bought, then rebuilds the
     * rows.
     */
    private void fillData() {
        listData.clear();

        for(int i = 0; i < characters.size(); i++) {
            Character character = characters.get(i);

            // Keeps at most one row active: the current one is marked, and any other that was
            // active drops to BOUGHT.
            if(i == ScreenSyendukSay.currentCharacter.ordinal())
                character.setState(Character.ACTIVE);
            else if(character.getState().equals(Character.ACTIVE))
                character.setState(Character.BOUGHT);

            Map<String, Object> row = new HashMap<>();
            row.put(ICON, character.getIcon());
            row.put(NAME, character.getName());
            row.put(PRICE, "Цена: " + character.getPrice() + " кликов.");
            // The row index is stored as the button's data; the binder casts it back to Integer
            // and hands it to bindButton.
            row.put(BUTTON, i);
            listData.add(row);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();

        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(this).edit();

        // Saved under the character name, the same key create reads; any state but NOT_BOUGHT
        // counts as bought.
        for(Character character : characters)
            ed.putBoolean(character.getName(), !character.getState().equals(Character.NOT_BOUGHT));

        ed.commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.screen_character_shop;
    }

    @Override
    protected ListView getListView() {
        return findViewById(R.id._screenCharacterShop_lvCharacters);
    }

    @Override
    protected SimpleAdapter getAdapter() {
        return adapter;
    }

}
