/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

import net.sf.tapestry.form.IFormComponent;

/**
 * A form field whose input goes through a validator.
 */
public interface IField extends IFormComponent
{
	/** The name shown to the user, used in error messages. */
	public String getDisplayName();
}
