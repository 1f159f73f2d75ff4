package com.ibm.ftt.lpex.mvs.editor;

import com.ibm.ftt.lpex.systemz.ISystemzLpexContributor;
import com.ibm.ftt.lpex.systemz.SystemzLpex;

/** Stand-in for the host's MVS editor contributor. */
public class MvsLpex implements ISystemzLpexContributor
{
	public void initializeEditor(SystemzLpex editor) {
	}
}
