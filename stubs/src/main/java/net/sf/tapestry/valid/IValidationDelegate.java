/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

import java.util.List;

import net.sf.tapestry.IMarkupWriter;
import net.sf.tapestry.IRender;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.RequestCycleException;
import net.sf.tapestry.form.IFormComponent;

/**
 * Records a form's validation errors, field by field, and decorates the fields in error.
 */
public interface IValidationDelegate
{
	/** The field that the next calls are about. */
	public void setFormComponent(IFormComponent objComponent);

	public boolean isInError();

	public String getInvalidInput();

	/** The errors recorded since the last reset. */
	public List getFieldTracking();

	/** Forgets the error of the current field. */
	public void reset();

	/** Forgets everything. */
	public void clear();

	public void record(ValidatorException objException);

	public void record(String strMessage, ValidationConstraint objConstraint, String strInvalidInput);

	public void record(IRender objErrorRenderer, ValidationConstraint objConstraint, String strInvalidInput);

	public boolean getHasErrors();

	public void writePrefix(IMarkupWriter objWriter, IRequestCycle objCycle) throws RequestCycleException;

	public void writeAttributes(IMarkupWriter objWriter, IRequestCycle objCycle) throws RequestCycleException;

	public void writeSuffix(IMarkupWriter objWriter, IRequestCycle objCycle) throws RequestCycleException;

	public void writeLabelPrefix(IFormComponent objComponent, IMarkupWriter objWriter, IRequestCycle objCycle)
		throws RequestCycleException;

	public void writeLabelSuffix(IFormComponent objComponent, IMarkupWriter objWriter, IRequestCycle objCycle)
		throws RequestCycleException;
}
