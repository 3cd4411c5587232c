package com.cytenor.terminals.common;

import com.cytenor.common.Debug;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

////////////////////////////////////////////////////////////////////////////////
//
//Class: CBasicTerm.java
//Parent: Object
//
////////////////////////////////////////////////////////////////////////////////
public class CBasicTerm {
	private static final Debug debug = Debug.getDebug(CBasicTerm.class);

	private static final long PROGRAM_START_WAIT = 3000; // millis
	private static final int STILL_ACTIVE = 259;
	
	// ////////////////////////////////////////////////////////////////////////////
	// Marker: Member Variables
	// ////////////////////////////////////////////////////////////////////////////
	private DataInput m_objDataInput = null;
	private DataOutput m_objDataOutput = null;
	private Socket m_objSocket = null;
	private String m_strTermName;
	private int m_iProcessID = 0;
	private Process m_objProcess = null;

	// ////////////////////////////////////////////////////////////////////////////
	// Marker: Constructors and Initializers
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * The Contructor
	 * 
	 * @param strTermName
	 *            name (command line) of the terminal program
	 */
	public CBasicTerm(String strTermName) {
		m_strTermName = strTermName;
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Marker: Public Methods
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Starts a client terminal: the terminal program runs in a new OS process
	 * and connects back to a local port passed on its command line
	 * 
	 * @return whether the start was successful
	 * @throws IOException
	 */
	public synchronized boolean startClientTerm() throws IOException {
		if (isTermRunning()) {
			return true;
		}
		// get a free port
		InetAddress objLoopbackAddr = InetAddress.getByName("localhost");
		// this creates a "Server" socket
		ServerSocket objServer = new ServerSocket(0 /* any port */, 5 /* How many waiting clients we accept */,
				objLoopbackAddr /* listening address */);
		try {
			int nPort = objServer.getLocalPort();
			debug.trace("startClientTerm on Port " + nPort);
			Integer iPort = new Integer(nPort);
			try {
				// create Process
				m_objProcess = Runtime.getRuntime().exec(m_strTermName + " " + nPort);
				debug.trace("ProcessID = " + m_iProcessID + " Terminal Name = " + m_strTermName + " Port = " + iPort.toString());
			} catch (Exception e) {
				debug.failure(e);
				return false;
			}
			// now wait for the started process to connect back to us
			debug.trace("taking socket from server.");
			try {
				// accept() waits in steps; the wait ends early if the started program exits
				// without connecting back.
				Socket objClient = null;
				objServer.setSoTimeout((int) PROGRAM_START_WAIT);
				while (objClient == null) {
					try {
						objClient = objServer.accept();
					} catch (SocketTimeoutException e) {
						if (!isTermRunning()) {
							throw e;
						}
					}
				}
				m_objSocket = objClient;
				// needed to prevent packet delay
				m_objSocket.setTcpNoDelay(true);
				configureStreams();
			} catch (IOException ex) {
				debug.failure("Could not get connection from " + m_strTermName, ex);

				// The child process may already be running, so it is stopped here rather than left
				// without a connection.
				stopTerm();
				return false;
			}
			debug.trace("return true");
			return true;
		} finally {
			try {
				// Closing the listening socket after accept does not affect the accepted
				// connection; it only stops further clients on the port.
				objServer.close();
			} catch (IOException ex) {
				// ignored
			}
		}
	}

	/**
	 * Starts a terminal as server: the server program runs in a new OS process
	 * 
	 * @param nPort
	 *            the port to do the work.
	 * @return whether the start was successful
	 * @throws IOException
	 */
	public synchronized boolean startServerTerm(int nPort) throws IOException {
		if (isTermRunning()) {
			return true;
		}

		int iMaxAttempts = 5;
		try {
			// create Process
			m_objProcess = Runtime.getRuntime().exec(m_strTermName);
			// This check runs right after exec, so it only catches a program that exits at once; a
			// slow failure shows up later as refused connections.
			if (!isTermRunning()) {
				debug.trace("Could not Start " + m_strTermName);
				return false;
			}
			debug.trace("START Terminal " + m_strTermName + " on Port " + nPort + ". ProcessID = " + m_iProcessID);
		} catch (Exception ex) {
			debug.failure(ex);
		}

		// now connect to the server program, retrying a few times:
		int iCloseTries = 0;
		// With 5 attempts and a 3000 ms wait before each, a program that never listens costs about
		// 15 seconds before giving up.
		while (iCloseTries < iMaxAttempts) {
			iCloseTries++;

			try {
				// The wait comes before each attempt, including the first, because the server
				// program needs time to open its port.
				Thread.sleep(PROGRAM_START_WAIT);
			} catch (InterruptedException e) {
				// ignored!
			}

			// We need a delay here, since the
			// server program first needs some time
			// to initialize.
			try {
				debug.trace("TRYING TO CONNECT to port " + nPort);
				m_objSocket = new Socket("localhost", nPort);
				// needed to prevent packet delay
				m_objSocket.setTcpNoDelay(true);
				configureStreams();
				return true;
			} catch (IOException ex) {
				// connection failed, retry on the same port
				debug.warning("Could not connect to " + m_strTermName + " on port " + nPort + ". Will retry.", ex);

			}
		}

		// init failed:
		debug.failure("Could not connect to " + m_strTermName + ". Aborting.");
		stopTerm();
		return false;
	}

	/**
	 * Stops a terminal
	 */
	public void stopTerm() {
		debug.trace("stop term.");
		// Nothing is cleaned up when the process has already exited, so the socket and streams
		// stay set in that case.
		if (!isTermRunning()) {
			return;
		}

		// send the exit command if the connection is available:
		if (m_objDataOutput != null) {
			try {
				sendCommand("exit");
				String strResponse = recvResponse();
				// The program is expected to close the connection after "exit", so readLine
				// returns null at end of stream; any text here counts as unexpected.
				debug.assertTrue(strResponse == null, "Strange response to 'exit'");
			} catch (IOException ex) {
				debug.warning("Cannot send 'exit' to " + m_strTermName + " process.", ex);
			}
		}

		// wait to allow the process to send the exit code:
		try {
			// This sleep happens outside the monitor, so other synchronized calls are not blocked
			// while the process shuts down.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// ignored!
		}
		synchronized (this) {

			// ask for the status one last time:
			try {
				try {
					// exitValue throws IllegalThreadStateException while the process still runs;
					// only in that case is the process destroyed.
					int iExitCode = m_objProcess.exitValue();
					debug.trace("Exit Code from " + m_strTermName + " is " + iExitCode);
				} catch (IllegalThreadStateException e) {
					debug.trace("The Process of " + m_strTermName + " is STILL_ACTIVE");
					m_objProcess.destroy();
				}

			} catch (Exception exc) {
				debug.trace(" Except: Stop The Terminal ", exc);
			}
			m_objProcess = null;
			m_objDataInput = null;
			m_objDataOutput = null;
			try {
				if (m_objSocket != null) {
					m_objSocket.close();
				}
			} catch (IOException ex) {
				// ignored
			}
			m_objSocket = null;
		}
	}

	/**
	 * Returns whether the terminal is running
	 */
	public synchronized boolean isTermRunning() {
		try {
			if (m_objProcess == null) {
				return false;
			}
			try {
				// A returned exit value means the process has ended; only
				// IllegalThreadStateException means it is still alive.
				m_objProcess.exitValue();
				return false;
			} catch (IllegalThreadStateException e) {
				// process has not exited yet
			}
			return true;
		} catch (Exception exc) {
			debug.trace(" Except in terminal status " + m_strTermName + ". Stop The Terminal ", exc);
			// stopTerm calls isTermRunning again, so an exception that repeats here can recurse.
			stopTerm();
			return false;
		}
	}

	/**
	 * Send a command to a client the terminal.
	 * 
	 * @param strCmd
	 *            the command to send.
	 * @throws IOException
	 *             if any exception occurs.
	 */
	public void sendCommand(String strCmd) throws IOException {
		debug.trace("sendCommand : " + strCmd);
		debug.assertValid(m_objDataOutput);
		// The assertion above may only log, so a null stream is still reported to the caller as an
		// IOException.
		if (m_objDataOutput == null) {
			throw new IOException();
		} // endif

		// Locking the stream keeps each command line whole when several threads send at once.
		synchronized (m_objDataOutput) {
			// writeBytes keeps only the low byte of each char, so only single-byte characters go
			// through unchanged.
			m_objDataOutput.writeBytes(strCmd + "\n");
		}
	}

	/**
	 * Receive a response from a client terminal.
	 * 
	 * @return response string from the Terminal.
	 * @throws IOException
	 *             if any exception occurs.
	 */
	public String recvResponse() throws IOException {
		debug.assertValid(m_objDataInput);
		if (m_objDataInput == null) {
			throw new IOException();
		} // endif

		try {
			synchronized (m_objDataInput) {
				// Returns null at end of stream, meaning the terminal closed its side of the
				// connection.
				String strResponse = m_objDataInput.readLine();
				debug.trace("recvResponse : " + strResponse);
				return strResponse;
			}
		} catch (IOException ex) {
			debug.warning("Exception while reading from the SMapi process", ex);
			throw ex;
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Marker: Protected Methods
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Extracts input and output streams from the associated socket
	 */
	protected void configureStreams() throws IOException {
		// Configure the streams:
		InputStream objInputStream = m_objSocket.getInputStream();
		m_objDataInput = new DataInputStream(objInputStream);

		OutputStream objOutputStream = m_objSocket.getOutputStream();
		// Both streams wrap the same socket and are replaced on every successful start.
		m_objDataOutput = new DataOutputStream(objOutputStream);
	}
}
