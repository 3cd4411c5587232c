/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * Something that renders itself as markup.
 */
public interface IRender
{
	public void render(IMarkupWriter objWriter, IRequestCycle objCycle);
}
