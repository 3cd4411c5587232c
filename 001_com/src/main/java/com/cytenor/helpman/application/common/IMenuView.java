/*
 * A base view that also reports a name for its menu.
 */
package com.cytenor.helpman.application.common;

public interface IMenuView extends IBaseView{

    String getName();
}
