/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.form;

import net.sf.tapestry.IComponent;

/**
 * A component of a form.
 */
public interface IFormComponent extends IComponent
{
	/** The name under which the field is submitted. */
	public String getName();
}
