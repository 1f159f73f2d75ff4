package org.eclipse.cdt.core.model;

/** Stand-in for CDT's C/C++ model element (CDT is not served): its type and name. */
public interface ICElement
{
	int C_METHOD = 70;
	int C_FUNCTION = 74;

	int getElementType();

	String getElementName();
}
