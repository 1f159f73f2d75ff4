/*
 * Records a debug engine's fixed capabilities: whether it supports SEP, and which breakpoint type
 * identifiers it accepts, matched by exact, case-sensitive string equality.
 */
package com.ibm.debug.pdt.internal.core;

import java.util.*;

public class DebugEngine
{
	private final boolean fSupportsSEP;
	private final List<String> fBreakpointTypes;

	public DebugEngine(boolean supportsSEP, String... breakpointTypes) {
		fSupportsSEP = supportsSEP;
		fBreakpointTypes = Arrays.asList(breakpointTypes);
	}

	public boolean supportsSEP() {
		return fSupportsSEP;
	}

	public boolean supportsBrkptType(String type) {
		return fBreakpointTypes.contains(type);
	}
}
