/*
 * Shows an opened game's screen, titled with the "title" extra of the intent that started it.
 */
package com.rendaza.milangames;

import android.app.Activity;
import android.os.Bundle;

/**
 * An open game's screen, started with the game's "id" and "title"; it shows the title.
 */
public class Dashboard extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
