/*
 * Gives the framework a single shared log writer, made once on standard error, whose println
 * passes each line straight to that stream.
 */
package jp.co.velralio.dsdk.framework.util;

import java.io.PrintStream;

/**
 * The framework's log, written to standard error.
 */
public class ApLogStream {

	private static final ApLogStream INSTANCE = new ApLogStream(System.err);

	private final PrintStream out;

	private ApLogStream(PrintStream out) {
		this.out = out;
	}

	public static ApLogStream getInstance() {
		return INSTANCE;
	}

	public void println(String line) {
		out.println(line);
	}
}
