/*
 * Info screen whose three text views each open a fixed web page, a YouTube channel or one of two
 * VK pages, through the system's ACTION_VIEW handler.
 */
package ru.elbero.game.syenduksay.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import ru.elbero.game.syenduksay.R;

public class ScreenInfo extends ActionBarActivity {

    private TextView txYoutube, txVkGroup, txMyVkGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_info);

        // The result is assigned to TextView fields, so these ids must name TextViews in
        // screen_info.
        txYoutube = findViewById(R.id._screenInfo_txYoutube);
        txVkGroup = findViewById(R.id._screenInfo_txVkGroup);
        txMyVkGroup = findViewById(R.id._screenInfo_txMyVkGroup);

        txYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb("http://www.youtube.com/user/examplechannel");
            }
        });

        // txMyVkGroup and txVkGroup open different VK pages; keep each listener matched to its
        // view.
        txMyVkGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb("http://vk.com/exampleappgroup");
            }
        });

        txVkGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb("http://vk.com/examplechannel");
            }
        });

    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it, usually a browser; without such an
     * app startActivity throws ActivityNotFoundException.
     */
    private void startWeb(String url) {
        Intent showWeb = new Intent(Intent.ACTION_VIEW);
        showWeb.setData(Uri.parse(url));
        startActivity(showWeb);
    }

}
