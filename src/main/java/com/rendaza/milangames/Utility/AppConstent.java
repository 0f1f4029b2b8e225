/*
 * Holds two mutable static strings: a server base address and an app code.
 */
package com.rendaza.milangames.Utility;

public class AppConstent {

    public static String baseUrl = "https://games.example/admin/";

    public static String APPKeyCode = "myapp";
}
