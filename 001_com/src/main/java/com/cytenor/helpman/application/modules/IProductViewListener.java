/*
 * Receives product-type actions, which carry a CActionEvent, and reset requests from a product
 * view.
 */
package com.cytenor.helpman.application.modules;

public interface IProductViewListener {
    public void actionProductType(final CActionEvent objEvent);
    public void actionReset();
}
