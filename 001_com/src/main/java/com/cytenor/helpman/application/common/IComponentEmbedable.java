/*
 * Builds component, button and menu views from a given environment; only creating the component
 * view declares checked failures.
 */
package com.cytenor.helpman.application.common;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

public interface IComponentEmbedable {

    IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure;

    IButtonView createButtonView(CEnvironment objEnvironment);

    IMenuView createMenuView(CEnvironment objEnvironment);
}
