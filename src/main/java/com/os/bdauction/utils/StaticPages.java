/*
 * Gathers the app's static HTML page names in one place. Each method hands a fixed file name to
 * Api.staticPageRequestApi and returns its result, so callers never spell file names themselves.
 * Adding a page means adding a method with its file name; the class keeps no state.
 */
package com.os.bdauction.utils;

public class StaticPages {
    public static String readme() {
        return Api.staticPageRequestApi("readme.html");
    }

    public static String introTreasure() {
        return Api.staticPageRequestApi("intro_zhen.html");
    }

    public static String introRebate() {
        return Api.staticPageRequestApi("intro_bide.html");
    }

    public static String introGuess() {
        return Api.staticPageRequestApi("intro_cai.html");
    }

    public static String service() {
        return Api.staticPageRequestApi("service.html");
    }

    public static String deposit() {
        return Api.staticPageRequestApi("deposit.html");
    }

    public static String prepay() {
        return Api.staticPageRequestApi("prepay.html");
    }

    public static String contact() {
        return Api.staticPageRequestApi("contact.html");
    }

    public static String aboutUs() {
        return Api.staticPageRequestApi("aboutus.html");
    }
}
