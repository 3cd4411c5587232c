/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

/**
 * Base of the validators.
 */
public abstract class BaseValidator implements IValidator
{
}
