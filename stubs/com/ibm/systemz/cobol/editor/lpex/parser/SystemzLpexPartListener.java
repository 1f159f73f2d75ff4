package com.ibm.systemz.cobol.editor.lpex.parser;

import com.ibm.ftt.lpex.systemz.SystemzLpex;
import com.ibm.lpex.core.LpexView;

import java.util.*;

import org.eclipse.ui.IPropertyListener;

/**
 * Stand-in for the host's COBOL part listener: an opened editor gets it as property listener and
 * a parse job for its active view.
 */
public class SystemzLpexPartListener implements IPropertyListener
{
	private static final SystemzLpexPartListener INSTANCE = new SystemzLpexPartListener();
	private final Map<LpexView, ParseJob> fJobs = new WeakHashMap<LpexView, ParseJob>();

	public static SystemzLpexPartListener getPartListener() {
		return INSTANCE;
	}

	public void partOpened(SystemzLpex part) {
		part.addPropertyListener(this);
		fJobs.computeIfAbsent(part.getActiveLpexView(), view -> newParseJob());
	}

	protected ParseJob newParseJob() {
		return new ParseJob();
	}

	public ParseJob getParseJob(LpexView view) {
		return fJobs.get(view);
	}

	public void propertyChanged(Object source, int propId) {
	}
}
