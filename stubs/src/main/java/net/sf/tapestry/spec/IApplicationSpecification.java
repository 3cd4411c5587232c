/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.spec;

/**
 * The application specification that the page engine reads.
 */
public interface IApplicationSpecification
{
}
