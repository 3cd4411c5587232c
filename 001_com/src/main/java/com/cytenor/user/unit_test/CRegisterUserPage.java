/*
 * A Tapestry page class with no behaviour beyond its framework base page.
 */
package com.cytenor.user.unit_test;

import net.sf.tapestry.html.BasePage;

public class CRegisterUserPage extends BasePage {

    public CRegisterUserPage() {
        super();
    }

}
