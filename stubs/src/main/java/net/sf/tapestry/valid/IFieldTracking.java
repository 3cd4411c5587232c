/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

import net.sf.tapestry.IRender;
import net.sf.tapestry.form.IFormComponent;

/**
 * One error recorded by a validation delegate: its field (none for a form-wide error), the
 * rejected input, how to render the message and the constraint broken.
 */
public interface IFieldTracking
{
	public String getFieldName();

	public IFormComponent getFormComponent();

	public String getInvalidInput();

	public void setInvalidInput(String strInput);

	public IRender getRenderer();

	public void setRenderer(IRender objRenderer);

	public ValidationConstraint getConstraint();

	public void setConstraint(ValidationConstraint objConstraint);
}
