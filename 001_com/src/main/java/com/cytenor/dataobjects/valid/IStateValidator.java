package com.cytenor.dataobjects.valid;

/**
 * This interface expects the validate() method to be implemented. This method will validate
 * combined properties, e.g. a begin and end date.
 */
public interface IStateValidator
{
    /**
     * Reports every failing property at once through EInvalidParameters.
     */
    void validate() throws EInvalidParameters;
}
