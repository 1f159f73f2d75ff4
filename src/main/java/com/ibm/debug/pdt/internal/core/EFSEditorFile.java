package com.ibm.debug.pdt.internal.core;

import org.eclipse.core.resources.IFile;

/**
 * Editor file of a source kept in a remote file system; the original file is the one it was copied from.
 */
public class EFSEditorFile
{
	private final IFile fOriginalFile;

	public EFSEditorFile(IFile originalFile) {
		fOriginalFile = originalFile;
	}

	public IFile getOriginalFile() {
		return fOriginalFile;
	}
}
