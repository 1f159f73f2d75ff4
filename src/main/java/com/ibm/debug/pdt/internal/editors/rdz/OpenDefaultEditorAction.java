package com.ibm.debug.pdt.internal.editors.rdz;

import com.ibm.debug.pdt.internal.ui.PICLUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.*;
import org.eclipse.ui.part.FileEditorInput;

/** Opens a file on the page with the default editor registered for its name, else the text editor. */
public class OpenDefaultEditorAction extends Action
{
	private final IFile fFile;
	private final IWorkbenchPage fPage;

	public OpenDefaultEditorAction(IFile file, IWorkbenchPage page) {
		super("Open with Default Editor");
		fFile = file;
		fPage = page;
	}

	public void run() {
		IEditorDescriptor editor = fPage.getWorkbenchWindow().getWorkbench().getEditorRegistry().getDefaultEditor(fFile.getName());
		try {
			fPage.openEditor(new FileEditorInput(fFile), editor == null ? "org.eclipse.ui.DefaultTextEditor" : editor.getId());
		} catch (PartInitException e) {
			PICLUtils.logError(e);
		}
	}
}
