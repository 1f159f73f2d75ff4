/*
 * Holds one debug session's state as plain collections that the editor actions and the hover read
 * and change directly: the variable values its engine reported, the view files that ViewFile's
 * constructor registers, the set of breakpoint strings and the list of monitored expressions.
 * Terminating sets a flag and fires a TERMINATE event whose source is the target's DebuggeeProcess
 * rather than the target, and a listener reaches the target again through that process's
 * getDebugTarget. The other IDebugTarget methods give fixed answers: no threads, suspend, resume,
 * disconnect, platform breakpoints or memory.
 */
package com.ibm.debug.pdt.internal.core;

import com.ibm.debug.pdt.internal.core.model.*;

import java.util.*;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.*;

/**
 * A debug session as its engine reported it, with the breakpoints ("entry PART:FUNCTION",
 * "line FILE:LINE") and monitored expressions set in it.
 */
public class PDTDebugTarget extends DebugElement implements IDebugTarget
{
	private final DebugEngine fEngine;
	/**
	 * Kept as passed in, not copied; the hover looks variable names up here by exact key.
	 */
	private final Map<String, String> fValues;
	/**
	 * Built with this target as its owner, so the TERMINATE event can lead back here.
	 */
	private final DebuggeeProcess fProcess = new DebuggeeProcess(this);
	/**
	 * A Vector, so additions from ViewFile constructors are synchronized; callers get this list
	 * itself.
	 */
	private final List<ViewFile> fViewFiles = new Vector<ViewFile>();
	/**
	 * Insertion-ordered with no duplicates; the toggle action relies on add returning false for a
	 * breakpoint already present, and then removes it.
	 */
	private final Set<String> fBreakpoints = new LinkedHashSet<String>();
	/**
	 * A list, so the same expression can be monitored more than once.
	 */
	private final List<String> fMonitors = new ArrayList<String>();
	private boolean fTerminated;

	public PDTDebugTarget(DebugEngine engine, Map<String, String> values) {
		super(null);
		fEngine = engine;
		fValues = values;
	}

	public DebugEngine getDebugEngine() { return fEngine; }
	public boolean supportsBrkptType(String type) { return fEngine.supportsBrkptType(type); }
	public List<ViewFile> getViewFiles() { return fViewFiles; }
	public Map<String, String> getValues() { return fValues; }
	public Set<String> getBreakpoints() { return fBreakpoints; }
	public List<String> getMonitors() { return fMonitors; }

	public void terminate() {
		// The flag is set before the event fires, so getPDTDebugTarget already reports no live
		// target while listeners run.
		fTerminated = true;
		DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] { new DebugEvent(fProcess, DebugEvent.TERMINATE) });
	}

	public boolean isTerminated() { return fTerminated; }
	public boolean canTerminate() { return !fTerminated; }
	public IDebugTarget getDebugTarget() { return this; }
	/**
	 * No launch and no IProcess; the DebuggeeProcess is reached only as the TERMINATE event's
	 * source.
	 */
	public ILaunch getLaunch() { return null; }
	public String getModelIdentifier() { return "com.ibm.debug.pdt"; }
	public IProcess getProcess() { return null; }
	public IThread[] getThreads() { return new IThread[0]; }
	public boolean hasThreads() { return false; }
	public String getName() { return getModelIdentifier(); }
	public boolean supportsBreakpoint(IBreakpoint breakpoint) { return false; }
	public boolean canResume() { return false; }
	public boolean canSuspend() { return false; }
	public boolean isSuspended() { return false; }
	public void resume() { }
	public void suspend() { }
	public void breakpointAdded(IBreakpoint breakpoint) { }
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) { }
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) { }
	public boolean canDisconnect() { return false; }
	public void disconnect() { }
	public boolean isDisconnected() { return false; }
	public boolean supportsStorageRetrieval() { return false; }
	public IMemoryBlock getMemoryBlock(long startAddress, long length) { return null; }
}
