/*
 * Loads the game list from the game server and shows it as a vertical list. onCreate makes a
 * RecyclerView the whole content, shows a progress dialog and starts loadGames on a background
 * thread. loadGames fetches and parses the JSON answer, then goes back to the UI thread. There it
 * dismisses the dialog and either attaches a HomeMainAdapter with the games and the answer's
 * rvstatus, or shows a failure toast. The dialog stays up until one of these two outcomes.
 */
package com.rendaza.milangames;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.milangames.Adapter.HomeMainAdapter;
import com.rendaza.milangames.Model.HomeModel;
import com.rendaza.milangames.Utility.AppConstent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: loads the game list from the game server and shows it in a HomeMainAdapter.
 */
public class MainActivity extends Activity {

    RecyclerView recyclerView;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        pDialog = new ProgressDialog(this);
        pDialog.show();
        // Android does not allow network reads on the main thread, so the download runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadGames();
            }
        }).start();
    }

    private void loadGames() {
        // baseUrl must end with a slash because "games" is appended directly: ".../admin/" gives
        // ".../admin/games?app_key=...". The stream closes on success and on failure.
        try (InputStream in = new URL(AppConstent.baseUrl + "games?app_key=" + AppConstent.APPKeyCode).openStream()) {
            // The \A delimiter makes the whole body a single token. An empty body makes next()
            // throw, which ends in the failure toast.
            JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String rvstatus = answer.getString("rvstatus");
            JSONArray data = answer.getJSONArray("data");
            ArrayList<HomeModel> games = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                games.add(new HomeModel(data.getJSONObject(i)));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    recyclerView.setAdapter(new HomeMainAdapter(MainActivity.this, games, rvstatus, pDialog));
                }
            });
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
