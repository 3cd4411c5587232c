/*
 * Starts the scheduler from CSchedulerFactory, schedules CMarkJob with a SimpleTrigger, waits
 * until the job has set the flag, then shuts down and checks both the run and the shutdown.
 */
package com.cytenor.common.scheduler;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;

import junit.framework.TestCase;

/**
 * The scheduler of /conf/quartz.properties runs a job given a SimpleTrigger and shuts down.
 */
public class CSchedulerFactoryTest extends TestCase
{
	/**
	 * Volatile, because the job writes it on a scheduler thread while the test thread polls it.
	 */
	static volatile boolean s_bRan = false;

	public static class CMarkJob implements Job
	{
		public void execute(JobExecutionContext objContext)
		{
			s_bRan = true;
		}
	}

	public void testScheduledJobRuns() throws Exception
	{
		Scheduler objScheduler = CSchedulerFactory.getInstance().getScheduler();
		objScheduler.start();
		objScheduler.scheduleJob(new JobDetail("mark", null, CMarkJob.class), new SimpleTrigger("now", null));
		// Polls at most 100 times, 100 ms apart, which is about ten seconds.
		for (int i = 0; i < 100 && !s_bRan; i++)
			Thread.sleep(100);
		objScheduler.shutdown(true);
		assertTrue("the job did not run", s_bRan);
		assertTrue(objScheduler.isShutdown());
	}
}
