/*
 * Stand-in for the device's scanner SDK: a scan job. It runs on a thread of its own and writes a
 * blank page image for each side it scans.
 */
package jp.co.velralio.dsdk.function.scan;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.imageio.spi.ImageWriterSpi;

import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet.OriginalType;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet.Source;
import jp.co.velralio.dsdk.function.scan.event.ScanJobEvent;
import jp.co.velralio.dsdk.function.scan.event.ScanJobListener;

/**
 * Scans the originals in the feeder (ADF, SADF) or on the glass (PLATEN) into the output folder,
 * one image file a page, named by the file name given, the page number and the flavor's suffix
 * (scan001.jpg). The feeder takes a sheet per original; the ADF ends when the feeder is empty, the
 * SADF then pauses for more originals, and the glass pauses after each page. A device error pauses
 * the job, the scanner going down fails it.
 */
public class DocScanJob {

	public enum State {
		PENDING, PROCESSING,
		/** Paused until continueScanJob, endScanJob or cancelScanJob. */
		PROCESSING_STOPPED, COMPLETED, CANCELED, ABORTED
	}

	/** How long a side of an original takes to scan, in ms. */
	private static final long SIDE_MILLIS = 30;

	private final ScanService service;
	private final ScanJobAttributeSet attributes;
	private final List<ScanJobListener> listeners = new CopyOnWriteArrayList<>();
	private State state = State.PENDING;
	private boolean stopRequested = false;
	private boolean continueRequested = false;
	private boolean endRequested = false;
	private boolean cancelRequested = false;
	private int pages = 0;

	public DocScanJob(ScanService service, ScanJobAttributeSet attributes) {
		this.service = service;
		this.attributes = attributes;
	}

	public void addScanJobListener(ScanJobListener listener) {
		listeners.add(listener);
	}

	public ScanService getScanService() {
		return service;
	}

	public synchronized State getJobState() {
		return state;
	}

	/** Starts the job; its events follow on the job's own thread. */
	public void scan() throws ScanException {
		if (!new File(attributes.getOutputFolder()).isDirectory()) {
			throw new ScanException("no output folder " + attributes.getOutputFolder());
		}
		synchronized (this) {
			if (state != State.PENDING) {
				throw new ScanException("the job has been started");
			}
			state = State.PROCESSING;
		}
		service.jobChanged(this, State.PROCESSING);
		Thread thread = new Thread(this::run, "DocScanJob");
		thread.setDaemon(true);
		thread.start();
	}

	/** Pauses a running job after the original being scanned. */
	public synchronized void stopScanJob() {
		stopRequested = state == State.PROCESSING;
	}

	/** A paused job goes on. */
	public synchronized void continueScanJob() {
		continueRequested = state == State.PROCESSING_STOPPED;
		notifyAll();
	}

	/** A paused job finishes. */
	public synchronized void endScanJob() {
		endRequested = state == State.PROCESSING_STOPPED;
		notifyAll();
	}

	public synchronized void cancelScanJob() {
		cancelRequested = state == State.PROCESSING || state == State.PROCESSING_STOPPED;
		notifyAll();
	}

	private synchronized boolean isCancelRequested() {
		return cancelRequested;
	}

	/** The scanner's state has changed. */
	synchronized void wake() {
		notifyAll();
	}

	private void run() {
		boolean feeder = attributes.getSource() != Source.PLATEN;
		boolean pause = false;
		try {
			while (!service.isDown()) {
				synchronized (this) {
					if (cancelRequested) {
						break;
					}
					pause = pause || stopRequested || service.isErrorOccurred();
					stopRequested = false;
				}
				if (!pause && feeder && !service.hasOriginals()) {
					if (attributes.getSource() == Source.ADF) {
						finish(State.COMPLETED);
						return;
					}
					pause = true;
				}
				if (pause) {
					pause = false;
					if (waitAttention()) {
						finish(State.COMPLETED);
						return;
					}
				} else {
					pause = scanOriginal(feeder) && !feeder;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		finish(isCancelRequested() ? State.CANCELED : State.ABORTED);
	}

	/** Pauses the job; true when it is to finish, false when it goes on or is cancelled or down. */
	private boolean waitAttention() {
		setState(State.PROCESSING_STOPPED);
		fire(l -> l.scanJobRequiresAttention(new ScanJobEvent(this)));
		boolean end;
		synchronized (this) {
			while (!continueRequested && !endRequested && !cancelRequested && !service.isDown()) {
				waitQuietly(0);
			}
			end = endRequested && !cancelRequested;
			continueRequested = false;
			endRequested = false;
		}
		if (!end) {
			setState(State.PROCESSING);
		}
		return end;
	}

	/** Scans one original; false when a cancel, a device error or an empty feeder spoils it. */
	private boolean scanOriginal(boolean feeder) throws IOException {
		int sides = feeder ? attributes.getSides() : 1;
		synchronized (this) {
			long end = System.currentTimeMillis() + SIDE_MILLIS * sides;
			long left = end - System.currentTimeMillis();
			while (left > 0 && !cancelRequested) {
				waitQuietly(left);
				left = end - System.currentTimeMillis();
			}
			if (cancelRequested) {
				return false;
			}
		}
		if (service.isErrorOccurred() || (feeder && !service.takeOriginal())) {
			return false;
		}
		for (int side = 0; side < sides; side++) {
			writePage(++pages);
		}
		if (!feeder) {
			service.glassScanned();
		}
		return true;
	}

	/** Writes a blank page, its pixels from the media size and the resolution. */
	private void writePage(int page) throws IOException {
		int dpi = attributes.getResolution();
		int width = (int) Math.round(attributes.getWidth() * dpi / 25.4);
		int length = (int) Math.round(attributes.getLength() * dpi / 25.4);
		OriginalType type = attributes.getOriginalType();
		int imageType = BufferedImage.TYPE_BYTE_GRAY;
		if (attributes.getChromaticity() == ScanJobAttributeSet.Chromaticity.COLOR) {
			imageType = BufferedImage.TYPE_3BYTE_BGR;
		} else if (type == OriginalType.TEXT || type == OriginalType.TEXT_OCR) {
			imageType = BufferedImage.TYPE_BYTE_BINARY;
		}
		BufferedImage image = new BufferedImage(width, length, imageType);
		Graphics2D g = image.createGraphics();
		// A darker density greys the white paper a little.
		int tone = 255 - 8 * attributes.getDensity();
		g.setColor(new Color(tone, tone, tone));
		g.fillRect(0, 0, width, length);
		g.dispose();
		ImageWriterSpi writer = ImageIO.getImageWritersByMIMEType(attributes.getDocFlavor().getMimeType()).next()
				.getOriginatingProvider();
		File file = new File(attributes.getOutputFolder(),
				String.format("%s%03d.%s", attributes.getFileName(), page, writer.getFileSuffixes()[0]));
		if (!ImageIO.write(image, writer.getFormatNames()[0], file)) {
			throw new IOException("cannot write " + file);
		}
	}

	private void finish(State end) {
		setState(end);
		service.jobChanged(this, null);
		ScanJobEvent e = new ScanJobEvent(this);
		if (end == State.COMPLETED) {
			fire(l -> l.scanJobScanEnd(e));
			fire(l -> l.scanJobCompleted(e));
		} else if (end == State.CANCELED) {
			// The scanner takes a moment to stop, so a cancel is reported after its caller goes on.
			try {
				Thread.sleep(SIDE_MILLIS);
			} catch (InterruptedException ex) {
			}
			fire(l -> l.scanJobCanceled(e));
		} else {
			fire(l -> l.scanJobFailed(e));
		}
		fire(l -> l.scanJobNoMoreEvents(e));
	}

	private void setState(State state) {
		synchronized (this) {
			this.state = state;
		}
		if (state == State.PROCESSING || state == State.PROCESSING_STOPPED) {
			service.jobChanged(this, state);
		}
	}

	private void fire(Consumer<ScanJobListener> event) {
		for (ScanJobListener listener : listeners) {
			event.accept(listener);
		}
	}

	private void waitQuietly(long millis) {
		try {
			wait(millis);
		} catch (InterruptedException e) {
		}
	}
}
