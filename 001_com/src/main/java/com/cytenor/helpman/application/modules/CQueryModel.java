package com.cytenor.helpman.application.modules;

/**
 * The base common class for the query model.
 */
public class CQueryModel 
{

}
