/*
 * A base view that also supplies a name for its tab.
 */
package com.cytenor.helpman.application.common;

 public interface ITabView extends IBaseView{

    String getTabName();
 }
