/*
 * Expands text templates and wraps plain text into lines. The map-based format methods scan left
 * to right for braces: {key} is replaced by the map value, {{ yields a literal brace, and
 * {?key}...{key?} or {!key}...{key!} keeps or drops the enclosed text depending on whether key has
 * a usable value. Kept block text is put back in front of the unscanned rest, so placeholders
 * inside it are expanded too. The handler-aware overload also routes handlerId:key placeholders to
 * a handler from the registry and passes parameters through the caller's context map. The array
 * overload fills numbered placeholders, and wrap breaks each newline-separated paragraph at spaces
 * near LINE_LENGTH characters.
 */
package com.cytenor.common;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class StringUtil {

    private static Debug debug = Debug.getDebug(StringUtil.class);

    public static final char START_SYMBOL = '{';

    public static final char STOP_SYMBOL = '}';

    public static final char HANDLER_SYMBOL = ':';

    public static final char PARAM_SYMBOL = '?';

    /**
     * Context key under which the text after PARAM_SYMBOL in a handler placeholder is stored
     * before the handler is called.
     */
    public static final String PARAMS_CONTEXT_KEY = "params context key";

    /**
     * Same character as PARAM_SYMBOL. It marks a conditional block only as the first character
     * inside braces, while PARAM_SYMBOL is searched for only after a handler key.
     */
    public static final char ISDEF_SYMBOL = '?';

    public static final char UNDEF_SYMBOL = '!';

    public static final String LINE_BREAK = "<br>";

    /**
     * Separates the paragraphs that wrap handles, and is also the break inserted between wrapped
     * lines.
     */
    public static final String TEXT_LINE_BREAK = "\n";

    /**
     * Width used by wrapParagraf: a line is cut at the last space within the first 76 characters.
     */
    public static final int LINE_LENGTH = 76;

    /**
     * A missing key expands to the empty string, because the map-only overload produces "" for a
     * missing value whatever ignoreEmptyKeys is.
     */
    public static String format(String sentence, Map values) {
        return format(sentence, values, false);
    }

    /**
     * Same grammar as the map-only format below; only plain placeholders are resolved differently.
     * For {h:key?p} the registry is asked for handler "h", which receives "key" and a context with
     * PARAMS_CONTEXT_KEY set to "p". If no handler is registered under that id, the whole text
     * "h:key?p" is used as a map key. A missing value becomes "" when ignoreEmptyKeys is true;
     * otherwise the placeholder text without braces is emitted, so {name} yields "name".
     * Conditional blocks consult only values, never handlers.
     */
    public static String format(
        String sentence,
        ITranslatorActionsHandlerRegistry handlerRegistry,
        Map context,
        Map values,
        boolean ignoreEmptyKeys) {
        StringBuffer formatted = new StringBuffer();
        int pos = 0;
        int stopPos = 0;
        // Each pass consumes one brace construct; sentence always holds the unscanned rest, and
        // after the next two lines it starts at that brace.
        while ((pos = sentence.indexOf(START_SYMBOL)) >= 0) {
            formatted.append(sentence.substring(0, pos));
            sentence = sentence.substring(pos);
            pos = 0;
            //Check for escape symbol
            if (sentence.length() > pos + 1 && sentence.charAt(pos + 1) == START_SYMBOL) {
                // A doubled opening brace emits one literal brace and skips both characters. A
                // lone closing brace needs no escape, because closing braces are only searched for
                // after an opening one.
                formatted.append(START_SYMBOL);
                sentence = sentence.substring(pos + 2);
                continue;
            }

            stopPos = sentence.indexOf(STOP_SYMBOL);
            // stopPos cannot be 0 because sentence starts with '{', so this means no closing brace
            // remains; the rest, lone brace included, is copied unchanged.
            if (stopPos <= 0) {
                formatted.append(sentence);
                sentence = "";
                break;
            }
            String middle = sentence.substring(pos + 1, stopPos);
            char nextCh = ' ';
            // For "{}" nextCh stays a space, so the empty string is looked up as a key.
            if (middle.length() > 0) {
                nextCh = middle.charAt(0);
            }
            if (nextCh != ISDEF_SYMBOL && nextCh != UNDEF_SYMBOL) {
                Object value = null;
                int handlerSeparatorPos = middle.indexOf(HANDLER_SYMBOL);
                if (handlerSeparatorPos >= 0) {
                    String handlerId = middle.substring(0, handlerSeparatorPos);
                    ITranslatorActionHandler handler =
                        handlerRegistry.getHandler(handlerId);
                    if (handler == null) {
                        // Without a registered handler, the prefix and colon stay part of the map
                        // key.
                        value = values.get(middle);
                    } else {
                        String keyToTranslate =
                            middle.substring(handlerSeparatorPos + 1);
                        //Anything after the parameter symbol is split off the key
                        //and passed to the handler through the context
                        int paramsIndex = keyToTranslate.indexOf(PARAM_SYMBOL);
                        if (paramsIndex != -1) {
                            String keyToTranslateNew = keyToTranslate.substring(0, paramsIndex);
                            String params = keyToTranslate.substring(paramsIndex + 1);
                            keyToTranslate = keyToTranslateNew;
                            // The entry is written into the caller's context map, and it is only
                            // replaced when a later placeholder in the same call has parameters of
                            // its own.
                            context.put(PARAMS_CONTEXT_KEY, params);
                        }
                        value = handler.handleTranslateOperation(keyToTranslate, context);
                    }
                } else {
                    value = values.get(middle);
                }
                debug.assertTrue(
                    value != null,
                    "There isn't a value with key = " + middle);
                String valueStr;
                // Example with ignoreEmptyKeys false and no "title" entry: {title} is emitted as
                // "title".
                if (value == null) {
                    if (ignoreEmptyKeys) {
                        valueStr = "";
                    } else {
                        valueStr = middle;
                    }
                } else {
                    valueStr = value.toString();
                }
                formatted.append(valueStr);
                sentence = sentence.substring(stopPos + 1);
            } else {
                // For middle "?lang=en": key "lang", requiredValue "en", closing marker "{lang?}".
                // The closing marker repeats the operator but not the required value.
                String key = middle.substring(1);
                String requiredValue = null;
                int eqPos = key.indexOf('=');
                if (eqPos >= 0) {
                    requiredValue = key.substring(eqPos + 1);
                    key = key.substring(0, eqPos);
                }
                String closing = START_SYMBOL + key + nextCh + STOP_SYMBOL;

                // The first occurrence of the closing marker is taken, so blocks on the same key
                // do not nest.
                int closingPos = sentence.indexOf(closing);
                // If no closing marker is found, only the opening tag is dropped and the text
                // after it is kept and scanned as usual.
                if (closingPos <= 0) {
                    sentence = sentence.substring(stopPos + 1);
                    continue;
                }
                int closingStopPos = closingPos + closing.length();
                String content = sentence.substring(stopPos + 1, closingPos);
                String remaining = sentence.substring(closingStopPos);
                Object keyValue = values.get(key);
                boolean isDefined;
                // A key counts as defined when its value is non-null and is not equal to "" or
                // "No".
                if (requiredValue == null) {
                    isDefined =
                        keyValue != null
                            && !"".equals(keyValue)
                            && !"No".equals(keyValue);
                } else {
                    // The comparison uses equals against the map value, so a non-String value such
                    // as Integer 5 never matches "5".
                    isDefined = requiredValue.equals(keyValue);
                }
                // A ? block is kept when the key is defined, and a ! block when it is not. For
                // example, ? with isDefined true gives true ^ true = false, so the content is
                // kept.
                if ((nextCh == ISDEF_SYMBOL) ^ isDefined) {
                    sentence = remaining;
                } else {
                    // Kept content goes back in front of the rest, so placeholders and other
                    // blocks inside it are expanded on later passes.
                    sentence = content + remaining;
                }
            }
        }
        // Appends the text after the last brace construct.
        formatted.append(sentence);

        return formatted.toString();
    }

    /**
     * Every plain placeholder is a direct map lookup, so a colon is simply part of the key, and a
     * missing value always becomes "".
     */
    public static String format(
        String sentence,
        Map values,
        boolean ignoreEmptyKeys) {
        StringBuffer formatted = new StringBuffer();
        int pos = 0;
        int stopPos = 0;
        while ((pos = sentence.indexOf(START_SYMBOL)) >= 0) {
            formatted.append(sentence.substring(0, pos));
            sentence = sentence.substring(pos);
            pos = 0;
            //Check for escape symbol
            if (sentence.length() > pos + 1 && sentence.charAt(pos + 1) == START_SYMBOL) {
                formatted.append(START_SYMBOL);
                sentence = sentence.substring(pos + 2);
                continue;
            }

            stopPos = sentence.indexOf(STOP_SYMBOL);
            if (stopPos <= 0) {
                formatted.append(sentence);
                sentence = "";
                break;
            }
            String middle = sentence.substring(pos + 1, stopPos);
            char nextCh = ' ';
            if (middle.length() > 0) {
                nextCh = middle.charAt(0);
            }
            if (nextCh != ISDEF_SYMBOL && nextCh != UNDEF_SYMBOL) {
                Object value = values.get(middle);
                debug.assertTrue(
                    value != null,
                    "There isn't a value with key = " + middle);
                String valueStr;
                if (value == null) {
                    valueStr = "";
                } else {
                    valueStr = value.toString();
                }
                formatted.append(valueStr);
                sentence = sentence.substring(stopPos + 1);
            } else {
                String key = middle.substring(1);
                String requiredValue = null;
                int eqPos = key.indexOf('=');
                if (eqPos >= 0) {
                    requiredValue = key.substring(eqPos + 1);
                    key = key.substring(0, eqPos);
                }
                String closing = START_SYMBOL + key + nextCh + STOP_SYMBOL;

                int closingPos = sentence.indexOf(closing);
                // An unmatched opening tag is dropped and the text that follows is kept.
                if (closingPos <= 0) {
                    sentence = sentence.substring(stopPos + 1);
                    continue;
                }
                int closingStopPos = closingPos + closing.length();
                String content = sentence.substring(stopPos + 1, closingPos);
                String remaining = sentence.substring(closingStopPos);
                Object keyValue = values.get(key);
                boolean isDefined;
                if (requiredValue == null) {
                    isDefined =
                        keyValue != null
                            && !"".equals(keyValue)
                            && !"No".equals(keyValue);
                } else {
                    isDefined = requiredValue.equals(keyValue);
                }
                // Truth table: a ? block is kept only when the key is defined, and a ! block only
                // when it is not.
                if ((nextCh == ISDEF_SYMBOL) ^ isDefined) {
                    sentence = remaining;
                } else {
                    sentence = content + remaining;
                }
            }
        }
        formatted.append(sentence);

        return formatted.toString();
    }

    /**
     * Fills {n} with args[n]: "Hi {0} and {1}" with {"a","b"} gives "Hi a and b". The index is
     * read with Integer.parseInt, so it must be a decimal within the array bounds. {{ is the only
     * escape, and there are no conditional blocks.
     */
    public static String format(String sentence, String[] args) {
        StringBuffer formatted = new StringBuffer();
        int pos = sentence.indexOf(START_SYMBOL);
        int stopPos = 0;
        while (pos != -1) {
            formatted.append(sentence.substring(0, pos));
            sentence = sentence.substring(pos);
            pos = 0;
            //Check for escape symbol
            if (sentence.charAt(pos + 1) == START_SYMBOL) {
                formatted.append(START_SYMBOL);
                sentence = sentence.substring(pos + 2);
            } else {
                stopPos = sentence.indexOf(STOP_SYMBOL);
                String middle = sentence.substring(pos + 1, stopPos);
                int argIndex = Integer.parseInt(middle);
                formatted.append(args[argIndex]);
                sentence = sentence.substring(stopPos + 1);
            }
            pos = sentence.indexOf(START_SYMBOL);
        }
        formatted.append(sentence);
        return formatted.toString();
    }

    /**
     * The tokenizer also returns each "\n" as its own token, so existing breaks and blank lines
     * are copied unchanged. For "a\n\nb" the tokens are "a", "\n", "\n", "b", and only "a" and "b"
     * are wrapped.
     */
    public static String wrap(String text) {
        StringBuffer wrapped = new StringBuffer();
        StringTokenizer token = new StringTokenizer(text, TEXT_LINE_BREAK, true);
        while (token.hasMoreTokens()) {
            String paragraph = token.nextToken();
            String wrappedParagraph = paragraph;
            if (! paragraph.equals(TEXT_LINE_BREAK)) {
                wrappedParagraph = wrapParagraf(paragraph);
            }
            wrapped.append(wrappedParagraph);
        }

        return wrapped.toString();
    }

    /**
     * Repeatedly cuts off a line until at most 76 characters remain. Example: 100 characters with
     * the last early space at index 70 give 70 characters, a break, then the trimmed remaining 29.
     */
    private static String wrapParagraf(String text) {
        StringBuffer wrappedText = new StringBuffer();
        while (text.length() > LINE_LENGTH) {
            // check for space at end
            String line = text.substring(0, LINE_LENGTH);
            // When the 76th character is a space, the cut is made exactly there; leading spaces of
            // the rest are removed later by trim.
            if (line.endsWith(" ")) { // line ends with space
                wrappedText.append(line.trim());
                wrappedText.append(TEXT_LINE_BREAK);
                text = text.substring(LINE_LENGTH);
            } else { // line not ends with space
                // check for space in current line
                int lastLineSpace = line.lastIndexOf(" ");
                if (lastLineSpace > -1) { // there is a space
                    wrappedText.append(text.substring(0, lastLineSpace + 1).trim());
                    wrappedText.append(TEXT_LINE_BREAK);
                    // Starting at the space and trimming drops that space and any run of spaces
                    // after it.
                    text = text.substring(lastLineSpace).trim();
                } else { // there is no space
                    // check for space in full text
                    int firstSpaceInText = text.indexOf(" ");
                    // A word longer than 76 characters is put on a line of its own, which then
                    // exceeds the width.
                    if (firstSpaceInText > -1) { // there is a space
                        wrappedText.append(text.substring(0, firstSpaceInText + 1).trim());
                        wrappedText.append(TEXT_LINE_BREAK);
                        text = text.substring(firstSpaceInText + 1).trim();
                    } else { // there is no space
                        // Don't wrap
                        wrappedText.append(text);
                        text = "";
                    }
                }
            }
        }
        wrappedText.append(text.trim());
        return wrappedText.toString();
    }

    /**
     * Whitespace-only strings are not counted as empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

    public static void main2(String args[]) {
        Map testMap = new HashMap();
        testMap.put("blah", "test");
        testMap.put("blah2", "test2");
        String test = "par: {?blah2} --{blah}-- {blah2?}";
        System.out.println(format(test, testMap));
    }

    /**
     * Prints "par:  --test-- ": blah2 is defined, so the block content " --{blah}-- " is kept and
     * {blah} becomes "test".
     */
    public static void main(String args[]) {
        Map testMap = new HashMap();
        testMap.put("blah", "test");
        testMap.put("blah2", "test2");
        String test = "par: {?blah2} --{blah}-- {blah2?}";
        System.out.println(format(test, testMap));
    }
}
