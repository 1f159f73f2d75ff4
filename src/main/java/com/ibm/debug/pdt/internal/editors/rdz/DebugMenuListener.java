package com.ibm.debug.pdt.internal.editors.rdz;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.core.model.ViewFile;
import com.ibm.debug.pdt.internal.ui.*;

import java.util.function.IntSupplier;

import org.eclipse.jface.action.*;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.ui.texteditor.ITextEditor;

/** Offers a line breakpoint toggle for the ruler line last clicked. */
public class DebugMenuListener implements IMenuListener
{
	private final ITextEditor fEditor;
	private final IVerticalRuler fRuler;

	public DebugMenuListener(ITextEditor editor, IVerticalRuler ruler) {
		fEditor = editor;
		fRuler = ruler;
	}

	public void menuAboutToShow(IMenuManager menu) {
		final int line = fRuler.getLineOfLastMouseButtonActivity();
		menu.add(createToggleAction(fEditor, () -> line));
	}

	/** An action that sets or removes a breakpoint at the given 0-based line of the editor's view file. */
	public static IAction createToggleAction(final ITextEditor editor, final IntSupplier line) {
		return new Action("Toggle Line Breakpoint") {
			public void run() {
				ViewFile viewFile = PICLUtils.getViewFile(editor.getEditorInput());
				PDTDebugTarget target = PICLDebugPlugin.getPDTDebugTarget(viewFile);
				if (target != null) {
					String breakpoint = "line " + viewFile.getBaseFileName() + ":" + (line.getAsInt() + 1);
					if (!target.getBreakpoints().add(breakpoint))
						target.getBreakpoints().remove(breakpoint);
				}
			}
		};
	}
}
