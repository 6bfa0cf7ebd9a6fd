/* Stand-in for the closed third-party SDK that SplashActivity calls (not served by any registry): does nothing. */
package com.nf.musktbfvo.clr;

import android.content.Context;

public class a {
    public static void b(Context context) {
    }
}
