/*
 * Menu screen with two buttons: one opens ScreenInfo, the other the shop screen; each press starts
 * a new activity on top of this one.
 */
package ru.elbero.game.syenduksay.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import ru.elbero.game.syenduksay.R;
import ru.elbero.game.syenduksay.screens.shop.ScreenShop;

public class ScreenMenu extends ActionBarActivity {

    private Button btnShop, btnInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_menu);

        // The ids must name Buttons in screen_menu, since the results are assigned to Button
        // fields.
        btnShop = findViewById(R.id._screenMenu_btnShop);
        btnInfo = findViewById(R.id._screenMenu_btnInfo);

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ScreenMenu.this is needed because this inside the listener is the anonymous
                // class.
                startActivity(new Intent(ScreenMenu.this, ScreenInfo.class));
            }
        });

        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScreenMenu.this, ScreenShop.class));
            }
        });

    }

}
