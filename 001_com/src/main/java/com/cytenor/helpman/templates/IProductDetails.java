package com.cytenor.helpman.templates;

import com.cytenor.common.EFailure;

/**
 * Interface that defines the way in which parsing of product templates information goes.
 */
public interface IProductDetails
{
    /**
     * Returns the page count of the resulting document (print templates).
     */
    public int getPageCount(CTemplateOptions objOptions);

    /**
     * Generates the specified page.
     * @exception  EFailure  thrown in case of a general failure.
     */
    public String generate(CTemplateOptions objOptions, int pageNo) throws EFailure;
}
