/*
 * Opens screenshot data; GameInfoFragment implements it for ScreenshotAdapter.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

public interface ScreenshotOpener {

    <T> void open(T data);
}
