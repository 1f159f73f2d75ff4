/*
 * Source viewer configuration that keeps everything from the superclass except the text hover,
 * which becomes a debugger hover bound to the editor given at construction.
 */
package com.ibm.debug.pdt.internal.editors.rdz.lpex;

import com.ibm.debug.pdt.ui.hover.PDTTextHover2;
import com.ibm.ftt.lpex.systemz.SystemzLpex;
import com.ibm.ftt.lpex.systemz.SystemzLpexSourceViewerConfiguration;

import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

public class PDTSystemzLpexSourceViewerConfiguration extends SystemzLpexSourceViewerConfiguration {

	private ITextEditor fEditor;

	public PDTSystemzLpexSourceViewerConfiguration(SystemzLpex editor, IEditorInput editorInput) {
		super(editor, editorInput);
		this.fEditor = editor;
	}

	@Override
	public ITextHover getTextHover(ISourceViewer sourceViewer, String contentType,
			int stateMask) {
		// A new hover is built on each call, whatever the content type or state mask.
		return new PDTTextHover2(fEditor);
	}

}
