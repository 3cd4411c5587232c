/*
 * Translator contract: initialize with a key-value resource manager and a locale, then list keys
 * or refresh, optionally for another locale.
 */
package com.cytenor.contmgr;

import com.cytenor.multilang.IKeyValueResourceMgr;

import java.util.Collection;
import java.util.Locale;

interface IContMgmtTranslator
{
    void initialize (IKeyValueResourceMgr objResMgr, Locale objLocale);

    Collection getKeys ();

    void refresh ();

    void refresh (Locale objLocale);

}
