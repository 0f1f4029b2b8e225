/*
 * Checks the home list end to end. Each test starts a local HttpServer that answers the game
 * request, points AppConstent.baseUrl at it, launches MainActivity and inspects the rows. The
 * helpers fetch one row's view, text, text colour or drawable by position and id, scrolling that
 * row into view on each call. Each test's server is stopped afterwards.
 */
package com.rendaza.milangames;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendaza.milangames.Utility.AppConstent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** The home list as the app joins it: MainActivity loads the games from a local game server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    HttpServer server;
    MainActivity activity;

    /**
     * %1$d reuses the id, so game 3 gets "GAME 3", "10:03" and "11:03". An id of 10 would give
     * "10:010".
     */
    static String game(int id, int msgStatus, String openResult, String closeResult) {
        return String.format("{'game_id': '%d', 'game_name': 'GAME %1$d', 'game_name_hindi': 'खेल %1$d', 'open_time': '10:0%1$d',"
                + " 'close_time': '11:0%1$d', 'msg_status': '%d', 'open_result': '%s', 'close_result': '%s',"
                + " 'web_chart_url': 'https://chart.example/%1$d'}", id, msgStatus, openResult, closeResult);
    }

    /**
     * Four games cover every result pair: both results, open only, close only and neither. Only
     * game 1 has msg_status 1. Single quotes become double quotes afterwards, so no field may
     * contain an apostrophe.
     */
    static String games(String rvstatus) {
        return ("{'rvstatus': '" + rvstatus + "', 'data': [" + game(1, 1, "123-6", "8-457") + ","
                + game(2, 0, "234-9", "") + "," + game(3, 0, "", "1-389") + "," + game(4, 0, "", "") + "]}").replace('\'', '"');
    }

    /** Serves the answer to the app's key alone, and launches the app. */
    void start(String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/admin/games", exchange -> {
            // Any other query gets an empty body, which fails the app's load.
            byte[] body = ("app_key=myapp".equals(exchange.getRequestURI().getQuery()) ? answer : "").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The URL ends in /admin/ so that the app's appended "games" reaches the context above.
        AppConstent.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/admin/";
        // Returns once the progress dialog is dismissed, so the list or the toast is already in
        // place.
        activity = HomeListExample.launch();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    View view(int position, int id) {
        return HomeListExample.row(activity, position).findViewById(id);
    }

    String text(int position, int id) {
        return HomeListExample.text(HomeListExample.row(activity, position), id);
    }

    int color(int position, int id) {
        return ((TextView) view(position, id)).getCurrentTextColor();
    }

    int drawable(int position, int id) {
        // The shadow reports which drawable resource the image was created from, so icons compare
        // by resource id.
        return shadowOf(((ImageView) view(position, id)).getDrawable()).getCreatedFromResId();
    }

    Vibrator vibrator() {
        return activity.getSystemService(Vibrator.class);
    }

    @Test
    public void englishRowsShowTheServersGames() throws Exception {
        start(games("1"));
        assertEquals("GAME 1", text(0, R.id.txttitle));
        assertEquals("10:01", text(0, R.id.opentime));
        assertEquals("11:01", text(0, R.id.closetime));
        // The open and close results join into one string: "123-6" and "8-457" give "123-68-457".
        // A missing half shows as stars of the same shape.
        assertEquals("123-68-457", text(0, R.id.tvstar));
        assertEquals("234-9*-***", text(1, R.id.tvstar));
        assertEquals("***-*1-389", text(2, R.id.tvstar));
        assertEquals("***-**-***", text(3, R.id.tvstar));

        // msg_status 1 marks a running game: its status text and dot take colorPrimaryDark, and it
        // shows the active play and chart icons.
        int running = activity.getColor(R.color.colorPrimaryDark);
        assertEquals("GAME RUNNING", text(0, R.id.txtmktstts));
        assertEquals(running, color(0, R.id.txtmktstts));
        assertEquals(running, color(0, R.id.gameStatus));
        assertEquals(R.drawable.playx, drawable(0, R.id.btnplimg));
        assertEquals(R.drawable.chartx, drawable(0, R.id.imgchart));

        // msg_status 0 gives the closed look: colorPrimary and the plain icons.
        int closed = activity.getColor(R.color.colorPrimary);
        assertEquals("GAME CLOSE", text(1, R.id.txtmktstts));
        assertEquals(closed, color(1, R.id.txtmktstts));
        assertEquals(closed, color(1, R.id.gameStatus));
        assertEquals(R.drawable.play, drawable(1, R.id.btnplimg));
        assertEquals(R.drawable.chart, drawable(1, R.id.imgchart));
    }

    @Test
    @Config(qualifiers = "hi")
    public void hindiRowsLabelTheTimesAndShowTheHindiName() throws Exception {
        start(games("1"));
        assertEquals("खेल 1", text(0, R.id.txttitle));
        assertEquals("खुलने का समय 10:01", text(0, R.id.opentime));
        assertEquals("बंद होने का समय 11:01", text(0, R.id.closetime));
        assertEquals("●", text(0, R.id.gameStatus));
    }

    @Test
    public void aDisplayOnlyListHidesStatusAndIgnoresTaps() throws Exception {
        // rvstatus "0" makes the list display-only: status, play and chart are invisible, and no
        // tap starts an activity or vibrates.
        start(games("0"));
        for (int id : new int[] {R.id.txtmktstts, R.id.btnplimg, R.id.imgchart}) {
            assertEquals(View.INVISIBLE, view(0, id).getVisibility());
            view(0, id).performClick();
        }
        view(0, R.id.linerback).performClick();
        view(1, R.id.linerback).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    @Test
    public void tappingARunningGameOpensItsDashboard() throws Exception {
        start(games("1"));
        view(0, R.id.linerback).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // play button's intent.
        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("1", dashboard.getStringExtra("id"));
        // Building Dashboard from the same intent checks that the intent carries the game name as
        // its title.
        assertEquals("GAME 1", Robolectric.buildActivity(Dashboard.class, dashboard).setup().get().getTitle());

        view(0, R.id.btnplimg).performClick();
        // Intent has no value equality, so the two intents are compared through their URI form,
        // extras included.
        assertEquals(dashboard.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
    }

    @Test
    public void tappingAClosedGameVibratesAndShakesTheRow() throws Exception {
        start(games("1"));
        assertFalse(view(1, R.id.btnplimg).isEnabled());
        View row = view(1, R.id.linerback);
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(vibrator()).isVibrating());
        // A closed game gives one 500 ms vibration and a row animation instead of opening a
        // dashboard.
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
        assertNotNull(row.getAnimation());
    }

    @Test
    public void tappingTheChartLoadsItInTheWebView() throws Exception {
        start(games("1"));
        // Row 1 is a closed game, yet its chart still opens.
        view(1, R.id.imgchart).performClick();
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chart.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, chart).setup().get();
        // setContentView puts the WebView in as the only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://chart.example/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadSaysSoInAToast() throws Exception {
        // A body that isn't JSON makes the parse throw, so the failure path runs.
        start("not the games");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.recyclerView.getAdapter());
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }
}
