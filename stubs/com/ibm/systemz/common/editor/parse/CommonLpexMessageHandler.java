package com.ibm.systemz.common.editor.parse;

import java.util.List;
import java.util.Vector;

/** Stand-in for the host's parse message handler: annotations on, messages kept until cleared. */
public class CommonLpexMessageHandler
{
	private boolean fEditorAnnotationEnabled = true;
	private final List<String> fMessages = new Vector<String>();

	public void setEditorAnnotationEnabled(boolean enabled) { fEditorAnnotationEnabled = enabled; }
	public boolean isEditorAnnotationEnabled() { return fEditorAnnotationEnabled; }
	public List<String> getMessages() { return fMessages; }
	public void clearMessages() { fMessages.clear(); }
}
