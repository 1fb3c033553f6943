/*
 * Serializable description of one menu entry: a code, a name held as an int, a path and a type,
 * all set once in the constructor. a() and getMenuCode return the same code; toString prints code,
 * name and path but leaves out the type.
 */
package com.huawei.hms.audioeditor.ui.bean;

import java.io.Serializable;

public class MenuItemBean implements Serializable {

    private String menuPath;

    private int menuName;

    private int menuCode;

    private int menuType;

    public MenuItemBean(int menuCode, int menuName, String menuPath, int menuType) {
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.menuPath = menuPath;
        this.menuType = menuType;
    }

    public int getMenuCode() {
        return menuCode;
    }

    /** The code under the name the merged ClickHandler reads (the edit menu's click, 3). */
    public int a() {
        return menuCode;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMenuName() {
        return menuName;
    }

    @Override
    public String toString() {
        return "MenuItemBean{" +
            "menuCode='" + menuCode + '\'' +
            ", menuName='" + menuName + '\'' +
            ", menuPath='" + menuPath + '\'' +
            '}';
    }
}
