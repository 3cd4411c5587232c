package com.cytenor.helpman.data.persist;

/**
 * Interface as base interface for BC, WCC dan Air
 */
public interface IFinSpecConst extends IPersistentObject {

}
