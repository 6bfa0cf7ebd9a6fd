/*
 * Names the extra-data keys an ActionType constant expects, as on ShowAuctionDetail and ShowUrl.
 */
package com.os.bdauction.push;

public @interface ExtraData {
    String[] value() default "";
}
