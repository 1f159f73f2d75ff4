package com.ibm.systemz.pli.editor.lpex.parser;

/** Stand-in for the host's PL/I parse job; it only holds its message handler. */
public class ParseJob extends com.ibm.systemz.cobol.editor.lpex.parser.ParseJob
{
}
