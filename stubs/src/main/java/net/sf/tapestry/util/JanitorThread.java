/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.util;

/**
 * The shared janitor that sweeps the framework's pools. Nothing of this project gives it work,
 * so stopping it only marks it stopped.
 */
public class JanitorThread
{
	private static final JanitorThread s_objShared = new JanitorThread();

	private boolean m_bStopped;

	public static JanitorThread getSharedJanitorThread()
	{
		return s_objShared;
	}

	public synchronized void stop()
	{
		m_bStopped = true;
	}

	public synchronized boolean isStopped()
	{
		return m_bStopped;
	}
}
