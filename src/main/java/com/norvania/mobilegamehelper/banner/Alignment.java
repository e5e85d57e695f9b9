/*
 * Names the three places where the banner's dot indicator can sit.
 */
package com.norvania.mobilegamehelper.banner;

/**
 * banner的指示器可以显示在左边、右边或居中
 *
 */
public enum Alignment {

    LEFT, RIGHT, CENTER
}
