package com.cytenor.dataobjects.tapestry.valid;

import java.util.List;

import junit.framework.TestCase;
import net.sf.tapestry.IPage;
import net.sf.tapestry.form.IFormComponent;
import net.sf.tapestry.valid.IFieldTracking;
import net.sf.tapestry.valid.ValidatorException;

/**
 * The delegate keeps one tracking per field, the last error winning, and form-wide errors apart.
 */
public class SimpleDelegateTest extends TestCase
{
	private static IFormComponent field(final String strName)
	{
		return new IFormComponent() {
			public String getName() { return strName; }
			public IPage getPage() { return null; }
		};
	}

	public void testRecordsOneTrackingPerField() throws Exception
	{
		SimpleDelegate objDelegate = new SimpleDelegate();
		objDelegate.record(new ValidatorException("form error", null, null));
		objDelegate.setFormComponent(field("email"));
		objDelegate.record(new ValidatorException("first", null, "a"));
		objDelegate.record(new ValidatorException("second", null, "b"));

		List arrTrackings = objDelegate.getFieldTracking();
		assertEquals(2, arrTrackings.size());
		assertEquals(1, objDelegate.getUnassociatedTrackings().size());
		IFieldTracking objTracking = (IFieldTracking) objDelegate.getAssociatedTrackings().get(0);
		assertEquals("email", objTracking.getFieldName());
		assertEquals("b", objDelegate.getInvalidInput());
		assertEquals("second", objTracking.getRenderer().toString());
		assertEquals("form error", objDelegate.getFirstError().toString());

		objDelegate.reset();
		assertFalse(objDelegate.isInError());
		assertEquals(1, objDelegate.getFieldTracking().size());
	}
}
