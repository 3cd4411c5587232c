/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import net.sf.tapestry.parse.ComponentTemplate;

/**
 * Gives each component its HTML template.
 */
public interface ITemplateSource
{
	public ComponentTemplate getTemplate(IRequestCycle objCycle, IComponent objComponent);
}
