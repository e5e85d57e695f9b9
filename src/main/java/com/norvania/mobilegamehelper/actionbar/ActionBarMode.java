/*
 * Lists the action bar layouts an XML attribute can select, each tied to the integer stored in
 * that attribute.
 */
package com.norvania.mobilegamehelper.actionbar;

/**
 * ActionBar模式
 */
public enum ActionBarMode {

    MAIN(1),    // 主Bar
    BACK(2),    // Back为主
    NONE(3);    // 不显示任何按钮

    private int value;

    ActionBarMode(int value) {
        this.value = value;
    }

    /**
     * 根据值获取
     */
    public static ActionBarMode fromValue(int value) {
        ActionBarMode[] values = ActionBarMode.values();
        for(ActionBarMode mode : values) {
            if(mode.value == value) {
                return mode;
            }
        }
        // Any value without a match, for example 0 or 4, falls back to NONE.
        return NONE;
    }
}
