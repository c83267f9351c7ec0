/*
 * Holds one int constant, mtrl_badge_content_description, equal to 2131623936.
 */
package com.alraro.splash;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131623936;
}
