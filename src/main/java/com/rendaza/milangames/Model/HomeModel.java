/*
 * Wraps one object of the game server's "data" array and reads each field only when asked, by its
 * JSON key. Every getter uses optString, so a missing key gives an empty string instead of an
 * exception, and a numeric value comes back as its text.
 */
package com.rendaza.milangames.Model;

import org.json.JSONObject;

/**
 * One game of the home list: an object of the game server's "data" array, read by its keys.
 */
public class HomeModel {

    private final JSONObject game;

    public HomeModel(JSONObject game) {
        this.game = game;
    }

    public String getGame_id() {
        return game.optString("game_id");
    }

    public String getGame_name() {
        return game.optString("game_name");
    }

    public String getGame_name_hindi() {
        return game.optString("game_name_hindi");
    }

    public String getOpen_time() {
        return game.optString("open_time");
    }

    public String getClose_time() {
        return game.optString("close_time");
    }

    public String getMsg_status() {
        return game.optString("msg_status");
    }

    public String getOpen_result() {
        return game.optString("open_result");
    }

    public String getClose_result() {
        return game.optString("close_result");
    }

    public String getWeb_chart_url() {
        return game.optString("web_chart_url");
    }
}
