/*
 * Keeps the one global list of targets that editor-input lookups scan, and hands out a view file's
 * target only while it has not terminated.
 */
package com.ibm.debug.pdt.internal.ui;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.core.model.ViewFile;

import java.util.*;

public class PICLDebugPlugin
{
	private static final List<PDTDebugTarget> TARGETS = new Vector<PDTDebugTarget>();

	public static List<PDTDebugTarget> getTargets() {
		return TARGETS;
	}

	/** The view file's target while it is live, else null. */
	public static PDTDebugTarget getPDTDebugTarget(ViewFile viewFile) {
		// A null view file, as from an editor showing no session file, also gives null, so callers
		// need one null check.
		if (viewFile == null || viewFile.getDebugTarget().isTerminated())
			return null;
		return viewFile.getDebugTarget();
	}
}
