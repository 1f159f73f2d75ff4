/*
 * Builds, for one editor, the toggle-breakpoint and monitor actions in a fixed order, then adds to
 * a menu those whose bit is set in the mask.
 */
package com.ibm.debug.pdt.ui;

import com.ibm.debug.pdt.internal.editors.rdz.DebugMenuListener;
import com.ibm.debug.pdt.internal.ui.util.MonitorUtils;

import java.util.*;

import org.eclipse.jface.action.*;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.texteditor.ITextEditor;

/** The debug actions of the editor's context menu; action i is selected by bit i of a mask. */
public class DebugEditorActionContributor
{
	private final List<IAction> fActions = new ArrayList<IAction>();

	public void createDebugMenuActions(final ITextEditor editor) {
		// The start line is read when the action runs, not when it is built, so it follows the
		// current selection.
		fActions.add(DebugMenuListener.createToggleAction(editor,
				() -> ((ITextSelection) editor.getSelectionProvider().getSelection()).getStartLine()));
		fActions.add(new Action("Monitor Expression") {
			public void run() {
				MonitorUtils.addMonitor(editor);
			}
		});
	}

	/**
	 * After one createDebugMenuActions call, bit 0 picks the toggle and bit 1 the monitor: mask 3
	 * adds both, mask 2 only the monitor. A second call appends copies at bits 2 and 3.
	 */
	public void addDebugEditorMenuActions(IMenuManager menu, int mask) {
		for (int i = 0; i < fActions.size(); i++)
			if ((mask & 1 << i) != 0)
				menu.add(fActions.get(i));
	}
}
