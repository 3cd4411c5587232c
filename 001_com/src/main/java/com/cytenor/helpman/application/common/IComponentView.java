/*
 * A base view that hands back the embeddable object it belongs to.
 */
package com.cytenor.helpman.application.common;

public interface IComponentView extends IBaseView{

    IComponentEmbedable  getEmbedableObject();
}
