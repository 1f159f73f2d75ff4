package com.ibm.debug.pdt.internal.ui.util;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.ui.*;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.texteditor.ITextEditor;

public class MonitorUtils
{
	/** Adds the editor's selected text as a monitored expression of its debug target. */
	public static void addMonitor(ITextEditor editor) {
		String text = ((ITextSelection) editor.getSelectionProvider().getSelection()).getText();
		PDTDebugTarget target = PICLDebugPlugin.getPDTDebugTarget(PICLUtils.getViewFile(editor.getEditorInput()));
		if (target != null && text != null && !text.isBlank())
			target.getMonitors().add(text.trim());
	}
}
