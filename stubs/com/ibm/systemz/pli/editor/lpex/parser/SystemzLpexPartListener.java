package com.ibm.systemz.pli.editor.lpex.parser;

import com.ibm.lpex.core.LpexView;

/** Stand-in for the host's PL/I part listener, shaped as the COBOL one. */
public class SystemzLpexPartListener extends com.ibm.systemz.cobol.editor.lpex.parser.SystemzLpexPartListener
{
	private static final SystemzLpexPartListener INSTANCE = new SystemzLpexPartListener();

	public static SystemzLpexPartListener getPartListener() {
		return INSTANCE;
	}

	protected ParseJob newParseJob() {
		return new ParseJob();
	}

	public ParseJob getParseJob(LpexView view) {
		return (ParseJob) super.getParseJob(view);
	}
}
