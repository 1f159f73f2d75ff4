package com.ibm.debug.pdt.internal.core.model;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;

/** The program being debugged; the source of its target's TERMINATE event. */
public class DebuggeeProcess
{
	private final PDTDebugTarget fTarget;

	public DebuggeeProcess(PDTDebugTarget target) {
		fTarget = target;
	}

	public PDTDebugTarget getDebugTarget() {
		return fTarget;
	}
}
