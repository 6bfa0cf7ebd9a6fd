/*
 * Builds masking strings of asterisks for display.
 */
package com.os.bdauction.utils;

import android.text.TextUtils;

public class StarString {

    /**
     * A zero or negative count returns an empty string.
     */
    public static String getStarByCount(int count) {
        String starStr = "";
        for (int index = 0; index < count; index++) {
            starStr = starStr + "*";
        }
        return starStr;
    }



    /**
     * Keeps the first character and stars the rest: "abcd" gives "a***", "a" gives "a", and null
     * or empty gives "".
     */
    public static String keepFirstAndReplaceOtherWithStar(String str){
        return TextUtils.isEmpty(str)?"":str.substring(0,1)+getStarByCount(str.length()-1);
    }



}
