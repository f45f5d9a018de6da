package com.brarefen.basecore;

/**
 * Stand-in for the ad service: the ad positions the screens name.
 */
public class AdConstants {
    public static final String HOME = "home";
    public static final String MAIN_TWO = "main_two";
    public static final String MAIN_THREE = "main_three";
}
