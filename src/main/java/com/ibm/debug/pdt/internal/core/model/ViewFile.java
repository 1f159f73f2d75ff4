package com.ibm.debug.pdt.internal.core.model;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;

import org.eclipse.core.resources.IFile;

/** A file of a view, shown from a workspace file in the editor. It joins its target's view files. */
public class ViewFile
{
	private final PDTDebugTarget fTarget;
	private final View fView;
	private final String fBaseFileName;
	private final IFile fFile;
	private final Object fEditorFile;

	public ViewFile(PDTDebugTarget target, View view, String baseFileName, IFile file, Object editorFile) {
		fTarget = target;
		fView = view;
		fBaseFileName = baseFileName;
		fFile = file;
		fEditorFile = editorFile;
		target.getViewFiles().add(this);
	}

	public PDTDebugTarget getDebugTarget() { return fTarget; }
	public View getView() { return fView; }
	public Part getPart() { return fView.getPart(); }
	public String getBaseFileName() { return fBaseFileName; }
	public IFile getFile() { return fFile; }
	public Object getEditorFile() { return fEditorFile; }
}
