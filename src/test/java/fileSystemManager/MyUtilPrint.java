package fileSystemManager;

import peltanix.util.MyUtil;

/** Writes to the trace on the event thread, as the program's own code does. */
class MyUtilPrint {
	static void line(String text) throws Exception {
		FsmTestSupport.onEdt(() -> {
			MyUtil.panePrintLn(Globals.traceStyledDoc, text);
			return null;
		});
	}
}
