/*
 * Wires start, open and outline together; the window's event loop runs until the shell is
 * disposed.
 */
package host;

import com.ibm.debug.pdt.internal.core.*;
import com.ibm.debug.pdt.internal.core.model.*;
import com.ibm.debug.pdt.internal.editors.rdz.lpex.SystemzLpexWrapper;
import com.ibm.debug.pdt.internal.ui.PICLDebugPlugin;
import com.ibm.ftt.common.language.cobol.outline.CobElement;
import com.ibm.ftt.common.language.manager.outline.MarkElement;
import com.ibm.ftt.lpex.systemz.SystemzOutlinePage;
import com.ibm.lpex.hlasm.model.ControlSection;

import java.io.File;
import java.util.*;
import java.util.List;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Does the host's part. Example FILE [FUNCTION | NAME=VALUE]... starts a session on FILE as the
 * engine would report it, shows the debug editor and outline until the window closes, ends the
 * session and prints its breakpoints and monitors.
 */
public class Example
{
	public static void main(String[] args) throws Exception {
		new DebugPlugin();
		ViewFile viewFile = start(new DebugEngine(true, "com.ibm.debug.pdt.core.PICLEntryBreakpoint"), new File(args[0]),
				Arrays.copyOfRange(args, 1, args.length));
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		Workbench workbench = new Workbench();
		SystemzLpexWrapper editor = open(shell, workbench, viewFile.getFile());
		SystemzOutlinePage outline = (SystemzOutlinePage) editor.getAdapter(IContentOutlinePage.class);
		outline.createControl(shell);
		outline.setElements(outline(viewFile.getPart()));
		shell.setSize(800, 400);
		shell.open();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		viewFile.getDebugTarget().terminate();
		// Polls for up to 500 × 10 ms = 5 s for terminate to record the editor as closed on the
		// page.
		for (int i = 0; i < 500 && !workbench.closed.contains(editor); i++)
			Thread.sleep(10);
		System.out.println("editor closed: " + workbench.closed.contains(editor) + "\nbreakpoints: "
				+ viewFile.getDebugTarget().getBreakpoints() + "\nmonitors: " + viewFile.getDebugTarget().getMonitors());
		System.exit(0);
	}

	/** A session of one part with the FUNCTION names and NAME=VALUE variables, shown from FILE. */
	public static ViewFile start(DebugEngine engine, File file, String... args) {
		Map<String, String> values = new HashMap<String, String>();
		List<String> functions = new ArrayList<String>();
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			if (pair.length == 2)
				values.put(pair[0], pair[1]);
			else
				functions.add(arg);
		}
		PDTDebugTarget target = new PDTDebugTarget(engine, values);
		PICLDebugPlugin.getTargets().add(target);
		String name = file.getName();
		Language language = switch (name.replaceFirst(".*\\.", "").toLowerCase()) {
			case "cbl", "cob" -> Language.COBOL;
			case "pli", "pl1" -> Language.PLI;
			case "asm", "asmlst" -> Language.ASM;
			default -> Language.C;
		};
		IFile source = Workbench.file(file);
		// The part name is the file name up to its first dot, while the language comes from its
		// last: "prog.v2.cbl" gives part "prog" in COBOL.
		Part part = new Part(name.replaceFirst("\\..*", ""), language, functions);
		return new ViewFile(target, new View(part), name, source, new EFSEditorFile(source));
	}

	public static SystemzLpexWrapper open(Composite parent, Workbench workbench, IFile file) throws PartInitException {
		SystemzLpexWrapper editor = new SystemzLpexWrapper();
		editor.init(workbench.site, new FileEditorInput(file));
		editor.createPartControl(parent);
		return editor;
	}

	public static Object[] outline(Part part) {
		List<Object> elements = new ArrayList<Object>();
		for (final String function : part.getFunctions()) {
			elements.add(switch (part.getLanguage()) {
			// Only the first COBOL element is marked as the program.
			case COBOL -> new CobElement(function, elements.isEmpty());
			case PLI -> new MarkElement(function);
			case ASM -> new ControlSection(function);
			case C -> new ICElement() {
				public int getElementType() { return C_FUNCTION; }
				public String getElementName() { return function; }
				public String toString() { return function; }
			};
			});
		}
		return elements.toArray();
	}
}
