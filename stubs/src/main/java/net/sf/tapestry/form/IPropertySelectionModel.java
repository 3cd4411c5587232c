/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.form;

/**
 * The options of a select field: what each is, how it is labelled and the value it submits.
 */
public interface IPropertySelectionModel
{
	public int getOptionCount();

	public Object getOption(int nIdx);

	public String getLabel(int nIdx);

	public String getValue(int nIdx);

	/** The option for a submitted value. */
	public Object translateValue(String strValue);
}
