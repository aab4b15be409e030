/*
 * Base list screen whose onCreate is fixed: set the layout, let the subclass build its data in
 * create(), then attach getAdapter() to getListView().
 */
package ru.elbero.game.someonesay.screens;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

public abstract class ScreenShopItems extends ActionBarActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());
        create();

        // Runs after create(), so the adapter can use data prepared there.
        getListView().setAdapter(getAdapter());
    }

    protected abstract void create();
    protected abstract int getContentView();
    protected abstract ListView getListView();
    protected abstract SimpleAdapter getAdapter();

}
