package com.ibm.systemz.cobol.editor.lpex.parser;

import com.ibm.systemz.common.editor.parse.CommonLpexMessageHandler;

/** Stand-in for the host's COBOL parse job of a view; it only holds its message handler. */
public class ParseJob
{
	private final CommonLpexMessageHandler fMessageHandler = new CommonLpexMessageHandler();

	public CommonLpexMessageHandler getMessageHandler() {
		return fMessageHandler;
	}
}
