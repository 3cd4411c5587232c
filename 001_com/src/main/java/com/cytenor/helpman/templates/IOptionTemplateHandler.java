/*
 * Declares how option text for a result is produced, with or without its price. Each call receives
 * the option, the result it belongs to, a translator, a measure system and a locale.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;

import java.util.Locale;

/**
 * Builds the template text for an option of a result, with or without price.
 */
public interface IOptionTemplateHandler
{
    /**
     * Without price; it may throw ENotSuportedOption for an option it cannot render.
     */
    public String getTemplate (
        COptionResult objOption, CBaseResultObject objResult,
        ITranslator objTranslator, CMeasureSystem objMeasureSystem,
        Locale objLocale
        ) throws EFailure, EDBFailure, ENotSuportedOption;

    /**
     * Takes the same inputs and throws the same exceptions, adding the price.
     */
    public String getTemplateWithPrice (
        COptionResult objOption, CBaseResultObject objResult,
        ITranslator objTranslator, CMeasureSystem objMeasureSystem,
        Locale objLocale
        )throws EFailure, EDBFailure, ENotSuportedOption;
}
