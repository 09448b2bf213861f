/*
 * Runs a device scan job from panel keys or direct calls and reports each outcome as a
 * ScannerControlEvent to the listener given at construction. startScan and the start key both run
 * checkContinue against a shared ScannerCondition, then either start a job through
 * ScannerComponent.execScan or resume a paused one. ScanJobListener and ScanServiceEventHandler
 * update that condition and the flags Scanning, scanJobEventCondition, waitStop, waitCancel,
 * cancelling and canceled as the job reports back, and destroy polls those flags until Scanning
 * clears. A java.util.Timer driving a Monitor ends a paused job when the timeout passes. The LED
 * is set green at setup, after a stop with no job and after cancel, and red after a start or
 * resume.
 */
package jp.co.velralio.dsdk.framework.scan;

import java.util.Timer;

import jp.co.velralio.dsdk.framework.panel.scan.ScanData;
import jp.co.velralio.dsdk.framework.util.ApLogStream;
import jp.co.velralio.dsdk.framework.util.Monitor;
import jp.co.velralio.dsdk.framework.util.Result;
import jp.co.velralio.dsdk.function.scan.DocScanJob;
import jp.co.velralio.dsdk.function.scan.ScanException;
import jp.co.velralio.dsdk.function.scan.attribute.ScanAttributeException;
import jp.co.velralio.dsdk.function.scan.event.ScanJobAdapter;
import jp.co.velralio.dsdk.function.scan.event.ScanJobEvent;
import jp.co.velralio.dsdk.function.scan.event.ScanServiceAttributeEvent;
import jp.co.velralio.dsdk.function.scan.event.ScanServiceAttributeListener;
import jp.co.velralio.dsdk.panel.Buzzer;
import jp.co.velralio.dsdk.panel.BuzzerExecutionException;
import jp.co.velralio.dsdk.panel.LED;
import jp.co.velralio.dsdk.panel.LEDExecutionException;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;
import jp.co.velralio.dsdk.panel.event.KeyAdapter;
import jp.co.velralio.dsdk.panel.event.KeyEvent;

public class ScannerControl {

	/**
	 * Tone types for BuzzerControl; any value outside 1 to 3 makes it return without sound.
	 */
	public static final int JOB_ACCEPT = 1;
	public static final int JOB_REJECT = 2;
	public static final int JOB_END = 3;

	/**
	 * parent receives the key listener, owns the buzzer and supplies the LED owner window.
	 */
	private Window parent = null;
	private ScannerControlEventListener eventCallback = null;

	/**
	 * Both are passed unchanged to execScan when a new job starts; their setters skip null, so a
	 * later change only affects the next job.
	 */
	private String imageFileName = "";
	private String outputPath = "";

	private LED Led = null;

	private ScanData scanData = null;
	private ScanServiceEventHandler scanSeviceEventHandler = null;
	private ScannerComponent scannerComponent = null;
	private DocScanJob scanJob = null;
	private ScannerCondition scannerCondition = null;

	/**
	 * Volatile so the polling loop in destroy sees the change when a job callback, stop or cancel
	 * sets it false.
	 */
	private volatile boolean Scanning = false;
	/**
	 * isActivateTimer tests only timeoutMonitor, and stopTimer nulls timeoutMonitor but keeps the
	 * cancelled Timer here until startTimer replaces it.
	 */
	private Timer timeoutCheck = null;
	private Monitor timeoutMonitor = null;
	private boolean isContinue = true;
	/**
	 * keyReleased routes the start key only while isStartKey is false and the sharp key only while
	 * isSharpKey is false. isClearStopKey true makes the stop key do nothing and makes
	 * checkContinue and scanJobRequiresAttention report event 13 with reason 113.
	 */
	public boolean isStartKey = false;
	public boolean isClearStopKey = false;
	public boolean isSharpKey = true;
	/**
	 * Copied into a new Monitor on each startTimer, so a change through setTimeout applies from
	 * the next timer onward.
	 */
	private long TimeoutValue = 60;
	private boolean waitCancel = false;
	private boolean waitStop = false;
	private boolean forceExit = false;
	/**
	 * Set from the job path: 12 at rest and after reset, 0 after execScan, 1 after
	 * continueScanJob, 10 on requires-attention, 11 on canceled, 13 on completed, 14 on failed, 15
	 * on scan end. destroy chooses stop for 0 or 1 and cancel for 10.
	 */
	private int scanJobEventCondition = 12;
	private static final int IDLE_MODE = 0;
	/**
	 * Values handed to scanData.setSourceMode by changeSourceMode.
	 */
	private static final int ADF_MODE = 0;
	private static final int SADF_MODE = 1;
	private static final int MANUAL_MODE = 2;
	/**
	 * Created and registered only when paramCheck passes.
	 */
	private KeyEventHandler keyEvent = null;
	/**
	 * Together with waitCancel these let cancel issue cancelScanJob once; canceled is set by
	 * scanJobCanceled and cleared only by scannerControlInitialize, so after a completed cancel no
	 * further cancel runs until the next fresh start.
	 */
	private boolean cancelling = false;
	private boolean canceled = false;

	/**
	 * Stores the arguments and then wires the component callbacks; with a null parent or listener,
	 * the key handler and LED are not created.
	 */
	public ScannerControl(Window parent, String outputPath, ScanData scanData, ScannerControlEventListener eventCallback) {
		this.parent = parent;
		this.outputPath = outputPath;
		this.scanData = scanData;
		this.eventCallback = eventCallback;
		initialize();
	}

	/**
	 * スキャンの開始をトリガする関数です。
	 */
	public void startScan() {
		// Setting isClearStopKey first keeps the stop key inert during setup, and isStartKey keeps
		// the panel start key from starting a second run.
		this.isClearStopKey = true;
		this.isStartKey = true;
		this.scannerCondition.clear();
		ApLogStream.getInstance().println("startScan called.");
		// When idle, flags are reset and the cleared condition is reported so the listener sees a
		// fresh result before the check below.
		if (!this.Scanning) {
			scannerControlInitialize();
			this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
			this.isClearStopKey = false;

			// For postcard sizes outside manual mode the stop key stays blocked, which makes
			// checkContinue accept a missing original with event 13 and reason 113.
			if (!this.scanData.isManualMode()) {
				if (isPostCardSize()) {
					this.isClearStopKey = true;
				}
			}
		}

		this.scannerCondition.setScanData(this.scanData);
		// On failure checkContinue has already recorded the event and reason, so they are reported
		// and no job is started or resumed.
		if (checkContinue(this.scannerCondition) == false) {
			this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
			return;
		}

		this.isClearStopKey = false;

		// Stays 100 unless one of the catch blocks replaces it.
		int reason = 100;

		try {
			// Scanning becomes true only after execScan returns, so an exception leaves it false
			// and the catch blocks below take over.
			if (!this.Scanning) {
				ApLogStream.getInstance().println("[execScan Start!!]");
				if (!this.scanData.isManualMode()) {
					this.isClearStopKey = false;
				}
				BuzzerControl(JOB_ACCEPT);
				this.scanJob = this.scannerComponent.execScan(scanData, this.outputPath, this.imageFileName);
				this.scanJobEventCondition = 0;
				this.Scanning = true;
				this.waitStop = false;
				this.waitCancel = false;
			} else if (this.scanJob != null) {
				if (this.scannerCondition.isPaused()) {
					ApLogStream.getInstance().println("scanJob.continueScanJob() !!");
					this.waitStop = false;
					this.waitCancel = false;
					// The state is recorded as event 12 and reported, and the timer is stopped
					// before continueScanJob so the timeout cannot end the resumed job.
					changeStateCondition(12, 100, true);
					this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
					BuzzerControl(JOB_ACCEPT);
					stopTimer();
					this.scanJob.continueScanJob();
					this.scanJobEventCondition = 1;
				} else {
					BuzzerControl(JOB_REJECT);
					return;
				}
			}
			// Reached after a start or resume, and also when Scanning is true with no job, in
			// which case only the LED changes.
			LedControl(false);
		} catch (ScanException ex) {
			reason = 107;
			resetScan();
			changeStateCondition(15, reason, false);
			this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
		} catch (ScanAttributeException e) {
			reason = 202;
			resetScan();
			changeStateCondition(15, reason, false);
			this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
		}
	}

	/**
	 * DPXに送信するスキャン設定情報をセットします。
	 *
	 * @param scanData　スキャン時の条件を設定するScanDataクラスです。
	 */
	public void setScanData(ScanData scanData) {
		// Keeps the condition on the same data as the next execScan, so checks and the job agree.
		this.scanData = scanData;
		this.scannerCondition.setScanData(scanData);
	}

	/**
	 * スキャン結果の保存先を設定します。
	 *
	 * @param Path 保存先として設定するパス。null の場合は変更しません。
	 */
	public void setOutputPath(String Path) {
		if (Path != null) {
			this.outputPath = Path;
		}
	}

	/**
	 * スキャン結果の保存先を取得します。
	 *
	 * @return 保存先のパス。
	 */
	public String getOutputPath() {
		return this.outputPath;
	}

	/**
	 * 保存するスキャンの画像のファイル名を設定します。
	 *
	 * @param imageFileName 保存する画像のファイル名。null の場合は変更しません。
	 */
	public void setImageFileName(String imageFileName) {
		if (imageFileName != null) {
			this.imageFileName = imageFileName;
		}
	}

	/**
	 * 設定したスキャン画像のファイル名を取得します。
	 *
	 * @return スキャン画像のファイル名
	 */
	public String getImageFileName() {
		return this.imageFileName;
	}

	/**
	 * スキャンに関連する変数を初期化します。
	 */
	public void scannerControlInitialize() {
		// Runs before each fresh start and is the only place that clears canceled and restores
		// isContinue.
		this.canceled = false;
		this.cancelling = false;
		this.isContinue = true;
		this.waitCancel = false;
		this.waitStop = false;
		this.forceExit = false;
		this.scanJobEventCondition = 12;
	}

	/**
	 * スキャンに関連する変数をリセットし、以降の継続を不可にします。
	 */
	public void reset() {
		// Unlike scannerControlInitialize, leaves isContinue false, so checkContinue fails with
		// event 15 and reason 100 until the next fresh start calls scannerControlInitialize.
		this.isContinue = false;
		this.waitCancel = false;
		this.waitStop = false;
		this.scanJobEventCondition = 12;
	}

	/**
	 * インジゲータライトの点灯を制御します
	 *
	 * @param enable true=緑点灯 / false=赤点灯
	 */
	public void LedControl(boolean enable) {
		// Sets the colour, then starts blinking; a failure to blink is only printed and does not
		// stop the caller.
		if (enable)
			Led.setOperation(LED.Operation.GRN_ON);
		else
			Led.setOperation(LED.Operation.RED_ON);
		try {
			Led.blink();
		} catch (LEDExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ブザーを鳴らします
	 *
	 * @param type JOB_ACCEPT=受付音 / JOB_REJECT=拒否音 / JOB_END=終了音
	 */
	public void BuzzerControl(int type) {
		// Out-of-range types return silently, so callers need not check the value.
		if ((type < JOB_ACCEPT) || (type > JOB_END))
			return;

		Buzzer.Beep beepType = Buzzer.Beep.KEY_REJECT;
		switch (type) {
		case ScannerControl.JOB_ACCEPT:
			beepType = Buzzer.Beep.KEY_ACCEPT;
			break;
		case ScannerControl.JOB_REJECT:
			beepType = Buzzer.Beep.KEY_REJECT;
			break;
		case ScannerControl.JOB_END:
			beepType = Buzzer.Beep.JOB_END;
			break;
		}

		// Buzzer failures are swallowed so a missed tone never interrupts the scan flow.
		try {
			new Buzzer(this.parent, beepType).play();
		} catch (BuzzerExecutionException e) {
		}
	}

	/**
	 * クラスの破棄処理を行います。 スキャンジョブが実行中の場合は、中断されます。
	 */
	public void destroy() {
		// Blocks the calling thread, checking every 100 ms, and returns only once Scanning is
		// false; it returns at once when no job runs. forceExit makes scanJobRequiresAttention
		// cancel instead of pausing.
		boolean forceStop = false;

		// ジョブ実行中ならば即時停止
		if (this.Scanning) {
			this.forceExit = true;
		}

		while (this.Scanning) {
			// A running job is stopped once, since waitStop blocks repeats and forceStop then
			// rules out cancel. A job that is already paused (10) before any stop is cancelled
			// instead. Interrupts are ignored.
			if ((this.scanJobEventCondition == 0 || this.scanJobEventCondition == 1) && (!this.waitStop) && (!this.waitCancel)) {
				forceStop = true;
				stop();
			} else if (this.scanJobEventCondition == 10 && !forceStop && !this.waitCancel) {
				cancel("destroy()");
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * タイムアウトする期間を設定します
	 *
	 * @param timeout タイムアウトさせる時間
	 */
	public void setTimeout(long timeout) {
		this.TimeoutValue = timeout;
	}

	/**
	 * The component callbacks are wired before paramCheck, so job and service events reach this
	 * object even when the key handler and LED are skipped.
	 */
	private void initialize() {
		this.waitCancel = false;
		this.waitStop = false;
		this.forceExit = false;
		this.scanJobEventCondition = 12;

		// The same handler instance is later removed from the scan service in scanJobFailed and
		// scanJobNoMoreEvents.
		this.scanSeviceEventHandler = new ScanServiceEventHandler();

		this.scannerComponent = new ScannerComponent();
		this.scannerComponent.setScanServiceEventCallback(this.scanSeviceEventHandler);
		this.scannerComponent.setScanJobEndCallback(new ScanJobListener(this));

		this.scannerCondition = new ScannerCondition(this.scanData);

		if (!paramCheck())
			return;

		this.keyEvent = new KeyEventHandler(this);
		this.parent.addKeyListener(this.keyEvent);

		this.Led = new LED(this.parent.getOwner());
		LedControl(true);
	}

	private boolean paramCheck() {
		boolean result = true;
		if (this.eventCallback == null)
			result = false;
		if (this.parent == null)
			result = false;
		return result;
	}

	/**
	 * Static nested class holding an explicit reference, through which it reads and writes the
	 * outer object's private state.
	 */
	private static class KeyEventHandler extends KeyAdapter {

		private final ScannerControl control;

		private KeyEventHandler(ScannerControl control) {
			this.control = control;
		}

		/**
		 * ストップキーが押下された時の処理を行うメソッドです
		 */
		private void keyReleasedStop() {

			// Ignored when idle or while the stop key is blocked.
			if (!control.Scanning || control.isClearStopKey) {
				return;
			}

			if (control.scanJob == null) {
				return;
			}

			control.scannerCondition.setScanJob(control.scanJob);
			// An active job outside manual mode gets the accept tone, blocks further stop keys and
			// is stopped; in manual mode the key does nothing.
			if (control.scannerCondition.isActive()) {
				if (control.scanData.isManualMode()) {
					return;
				}
				control.BuzzerControl(JOB_ACCEPT);
				control.isClearStopKey = true;
				if (!control.scanData.isManualMode()) {
					control.stop();
				}
			} else if (control.isActivateTimer()) {
				control.stopTimer();
				control.BuzzerControl(JOB_ACCEPT);
				control.isClearStopKey = true;
				control.changeStateCondition(13, 113, true);
				control.eventCallback.actionEvent(new ScannerControlEvent(control.scannerCondition.getResult().clone()));
				control.scannerCondition.clear();
				return;
			}
		}

		/**
		 * ＃キーが押下された時の処理を行うメソッドです
		 */
		private void keyReleasedSharp() {

			// Outside ADF mode, a paused job is ended through endScanJob, the same call the
			// timeout uses, rather than cancelled.
			if (!control.scanData.isADFMode() && control.Scanning && control.scannerCondition.isPaused()) {
				control.isSharpKey = true;
				control.isStartKey = true;
				control.LedControl(false);
				control.BuzzerControl(JOB_ACCEPT);

				control.stopTimer();

				if (control.scanJob != null) {
					control.scanJob.endScanJob();
					ApLogStream.getInstance().println("TimeOutHandler:ScanJob endScanJob()!!");
				}
				// Clearing isStartKey lets the start key be routed again after the job is ended.
				control.isStartKey = false;
			}
		}

		/**
		 * スタートキーが押下された時の処理を行うメソッドです
		 */
		private void keyReleasedStart() {
			// Follows the same steps as startScan, so a change to either flow should be mirrored
			// in the other.
			control.isClearStopKey = true;
			control.isStartKey = true;
			control.scannerCondition.clear();
			ApLogStream.getInstance().println("KeyEventHandler called.");
			if (control.Scanning == false) {
				control.scannerControlInitialize();
				control.eventCallback.actionEvent(new ScannerControlEvent(control.scannerCondition.getResult().clone()));
				control.isClearStopKey = false;
				if (!control.scanData.isManualMode()) {
					if (control.isPostCardSize()) {
						control.isClearStopKey = true;
					}
				}
			}

			control.scannerCondition.setScanData(control.scanData);

			if (control.checkContinue(control.scannerCondition) == false) {
				control.eventCallback.actionEvent(new ScannerControlEvent(control.scannerCondition.getResult().clone()));
				return;
			} else {
				control.isClearStopKey = false;
			}

			int reason = 100;

			try {
				if (control.Scanning == false) {
					ApLogStream.getInstance().println("[execScan Start!!]");
					if (!control.scanData.isManualMode()) {
						control.isClearStopKey = false;
					}
					control.BuzzerControl(JOB_ACCEPT);
					control.scanJob = control.scannerComponent.execScan(control.scanData, control.outputPath, control.imageFileName);
					control.scanJobEventCondition = 0;
					control.Scanning = true;
					control.waitStop = false;
					control.waitCancel = false;
				} else if (control.scanJob != null) {
					if (control.scannerCondition.isPaused()) {
						ApLogStream.getInstance().println("scanJob.continueScanJob() !!");
						control.waitStop = false;
						control.waitCancel = false;
						control.changeStateCondition(12, 100, true);
						control.eventCallback.actionEvent(new ScannerControlEvent(control.scannerCondition.getResult().clone()));
						control.BuzzerControl(JOB_ACCEPT);
						control.stopTimer();
						control.scanJob.continueScanJob();
						control.scanJobEventCondition = 1;
					} else {
						control.BuzzerControl(JOB_REJECT);
						return;
					}
				}
				control.LedControl(false);
			} catch (ScanException ex) {
				reason = 107;
				control.resetScan();
				control.changeStateCondition(15, reason, false);
				control.eventCallback.actionEvent(new ScannerControlEvent(control.scannerCondition.getResult().clone()));
			} catch (ScanAttributeException e) {
				reason = 202;
				control.resetScan();
				control.changeStateCondition(15, reason, false);
				control.eventCallback.actionEvent(new ScannerControlEvent(control.scannerCondition.getResult().clone()));
			}
		}

		/**
		 * パネルキーが押下された時に押下されたキーの属性を判断するメソッドです
		 */
		public void keyReleased(KeyEvent ev) {
			// 14=スタート, 11=＃, 13=ストップ
			if ((ev.getKeyCode() == 14) && (!control.isStartKey)) {
				keyReleasedStart();
			} else if ((ev.getKeyCode() == 11) && (!control.isSharpKey)) {
				keyReleasedSharp();
			} else if (ev.getKeyCode() == 13) {
				keyReleasedStop();
			}
		}
	}

	/**
	 * Registered as the job-end callback in initialize; each callback records its own
	 * scanJobEventCondition value before acting.
	 */
	private static class ScanJobListener extends ScanJobAdapter {
		private final ScannerControl control;

		private ScanJobListener(ScannerControl control) {
			this.control = control;
		}

		/** スキャンジョブ失敗 */
		public void scanJobFailed(ScanJobEvent e) {
			ApLogStream.getInstance().println("called scanJobFailed!!");
			// If a cancel was pending, waitCancel is cleared and cancel is called again, which
			// still returns early while cancelling remains true.
			this.control.scanJobEventCondition = 14;
			if (this.control.waitCancel == true) {
				this.control.waitCancel = false;
				this.control.cancel("scanJobFailed()");
			} else {
				// Otherwise the failure is recorded as event 15 with reason 106 unless event 15 is
				// already recorded, and Scanning is cleared.
				int event = this.control.scannerCondition.getEvent();
				if (event != 15) {
					this.control.changeStateCondition(15, 106, false);
					this.control.Scanning = false;
				}
			}
			e.getScanJob().getScanService().removeScanServiceAttributeListener(this.control.scanSeviceEventHandler);
			ApLogStream.getInstance().println("end scanJobFailed!!");
		}

		/** スキャンジョブスキャン終了 */
		public void scanJobScanEnd(ScanJobEvent e) {
			ApLogStream.getInstance().println("called scanJobScanEnd!!");
			// Only records the step; reporting waits for scanJobNoMoreEvents.
			this.control.scanJobEventCondition = 15;
		}

		/** スキャンキャンセル完了 */
		public void scanJobCanceled(ScanJobEvent e) {
			ApLogStream.getInstance().println("called scanJobCanceled!!");
			// canceled now blocks any further cancel until scannerControlInitialize.
			this.control.scanJobEventCondition = 11;
			this.control.canceled = true;
			this.control.cancelling = false;
		}

		/** スキャンジョブ待機 */
		public void scanJobRequiresAttention(ScanJobEvent e) {
			ApLogStream.getInstance().println("called scanJobRequiresAttention!!");
			// Called when the job pauses. During destroy the job is cancelled once and nothing is
			// reported from here.
			this.control.scanJobEventCondition = 10;

			if (this.control.forceExit) {
				if (!this.control.waitCancel) {
					this.control.cancel("scanJobRequiresAttention() [1]");
				}
				return;
			}

			int event = 13;
			int reason = this.control.scannerCondition.getReason();
			boolean resultCode = true;

			// Reason 106 already in the condition forces event 15 and a cancel; reason 100 gives
			// the condition this job so its state can be read.
			if (reason == 106) {
				this.control.changeStateCondition(15, reason, false);
				this.control.cancel("scanJobRequiresAttention() [2]");
				return;
			} else if (reason == 100) {
				this.control.scannerCondition.setScanJob(e.getScanJob());
			}
			// When checks pass outside manual mode, a blocked stop key ends the wait with event 13
			// and reason 113. In ADF mode, or in SADF mode with an original set, reason 105 is
			// used, because && binds tighter than ||.
			if (this.control.checkContinue(this.control.scannerCondition) == true) {
				if (!this.control.scanData.isManualMode()) {
					if (this.control.isClearStopKey) {
						this.control.changeStateCondition(13, 113, true);
						this.control.eventCallback.actionEvent(new ScannerControlEvent(this.control.scannerCondition.getResult().clone()));
						this.control.scannerCondition.clear();
						return;
					} else if (this.control.scanData.isADFMode() || this.control.scanData.isSADFMode() && this.control.scannerCondition.isOriginalSet()) {
						reason = 105;
						ApLogStream.getInstance().println("ADF/SADF mode, but called scanJobRequiresAttention. why?");
					}
				} else if (this.control.scanData.isManualMode()) {
					// In manual mode with auto-detect and no original left, the job is cancelled
					// with reason 108. Otherwise the stop key is unblocked, reason 101 is set and
					// the timer starts.
					if ((this.control.scanData.getMediaSidesInfo().isAutoDetect()) && (!(this.control.scannerCondition.isOriginalLeft()))) {
						reason = 108;
						this.control.changeStateCondition(15, reason, false);
						this.control.cancel("scanJobRequiresAttention() [3]");
						return;
					}
					this.control.isClearStopKey = false;
					reason = 101;
					ApLogStream.getInstance().println("Monitor start!!");
					this.control.startTimer();
				}
			} else {
				// When checks fail in SADF mode while paused with no original, event 13 with
				// reason 102 is recorded and the timer starts. Then the event, reason and result
				// code are all taken from getStateInfo.
				if (this.control.scanData.isSADFMode() && this.control.Scanning && this.control.scannerCondition.isPaused() && !this.control.scannerCondition.isOriginalSet()) {
					this.control.changeStateCondition(13, 102, true);
					this.control.startTimer();
				}
				reason = this.control.scannerCondition.getStateInfo(this.control.scanData).getReason();
				event = this.control.scannerCondition.getStateInfo(this.control.scanData).getEvent();
				resultCode = this.control.scannerCondition.getStateInfo(this.control.scanData).getResultCode();
			}

			// Reporting is skipped when a cancel is pending, including one triggered inside
			// checkContinue; scanJobNoMoreEvents reports that result instead.
			this.control.changeStateCondition(event, reason, resultCode);
			if (!this.control.waitCancel) {
				this.control.eventCallback.actionEvent(new ScannerControlEvent(this.control.scannerCondition.getResult().clone()));
				this.control.scannerCondition.clear();
			}

			ApLogStream.getInstance().println("end scanJobRequiresAttention!!");
		}

		/** スキャンジョブ終了 */
		public void scanJobCompleted(ScanJobEvent e) {
			ApLogStream.getInstance().println("called scanJobCompleted!!");
			// Records event 14 with the current reason and no continuation; the listener receives
			// it in scanJobNoMoreEvents.
			this.control.scanJobEventCondition = 13;
			this.control.changeStateCondition(14, this.control.scannerCondition.getResult().getReason(), false);
			ApLogStream.getInstance().println("end scanJobCompleted!!");
		}

		/** スキャンジョブの全イベント終了 */
		public void scanJobNoMoreEvents(ScanJobEvent e) {
			// The last callback of a job: it reports the final recorded result, clears the
			// condition and the job, and sets Scanning false, which ends the loop in destroy.
			ApLogStream.getInstance().println("called scanJobNoMoreEvents!!");
			this.control.scanJobEventCondition = 12;
			this.control.waitCancel = false;
			this.control.waitStop = false;
			e.getScanJob().getScanService().removeScanServiceAttributeListener(this.control.scanSeviceEventHandler);

			this.control.eventCallback.actionEvent(new ScannerControlEvent(this.control.scannerCondition.getResult().clone()));
			this.control.scannerCondition.clear();
			this.control.resetScan();
			this.control.forceExit = false;
		}
	}

	/**
	 * Runs the checks in a fixed order; each failure records its own event and reason before
	 * returning false, which callers then report.
	 */
	private boolean checkContinue(ScannerCondition sc) {
		ApLogStream.getInstance().println("checkContinue called!!");

		// After reset, fails with event 15 and reason 100; SADF mode with a postcard size fails
		// with reason 201.
		if (!this.isContinue) {
			changeStateCondition(15, 100, false);
			return false;
		}

		if (this.scanData.isSADFMode() && isPostCardSize()) {
			ApLogStream.getInstance().println("scanData.isSADFMode() && isPostCardSize()");
			changeStateCondition(15, 201, false);
			return false;
		}

		// The cancel records event 15 with the current reason, so reason 108 is set after it to
		// take precedence.
		if (!sc.isErrorOccurred() && sc.isOriginalSizeUnknown() && isManualAutoDetect()) {
			cancel("checkContinue() [1]");
			changeStateCondition(15, 108, false);

			return false;
		}

		// Before a job starts outside manual mode with no original set, the source mode is
		// switched to manual, which blocks the stop key, and the check passes.
		if (!this.scanData.isManualMode()) {
			if ((!this.Scanning) && (!sc.isOriginalSet())) {
				changeSourceMode(MANUAL_MODE);
				return true;
			}
		}

		// With no state information the reason stays 100, meaning no problem is reported.
		Result result = sc.getStateInfo(this.scanData);
		int reason = 100;
		if (result != null) {
			reason = result.getReason();
		}

		// The timer is stopped on any problem except in ADF mode.
		if ((reason != 100) && (!this.scanData.isADFMode())) {
			stopTimer();
		}

		// Any other error cancels the job, so checkContinue returns false without recording an
		// event of its own.
		if (sc.isOtherError()) {
			ApLogStream.getInstance().println("Error occurred. So execute scanner job cancel.");
			cancel("checkContinue() [2]");

			return false;
		}

		// A problem with no original set still passes, with event 13 and reason 113, when the stop
		// key is blocked. In SADF mode while paused, the condition's own event and reason are
		// recorded with continuation allowed, but the result is false.
		if (reason != 100) {
			if (!this.scannerCondition.isOriginalSet()) {
				if (this.isClearStopKey) {
					changeStateCondition(13, 113, true);
					return true;
				}
				if ((this.scanData.isSADFMode()) && (this.Scanning) && (this.scannerCondition.isPaused())) {
					changeStateCondition(sc.getEvent(), sc.getReason(), true);
				}
			}

			return false;
		}

		ApLogStream.getInstance().println("end checkContinue");

		return true;
	}

	/**
	 * Does nothing until a job exists. It feeds each service attribute update into the condition
	 * and, on any other error, logs the flags and stops the timer; it does not cancel the job
	 * itself.
	 */
	private class ScanServiceEventHandler implements ScanServiceAttributeListener {
		ScanServiceEventHandler() {
		}

		public void attributeUpdate(ScanServiceAttributeEvent event) {
			if (ScannerControl.this.scanJob == null) {
				ApLogStream.getInstance().println("(scanJob == null) So end ScanServiceEventHandler.attributeUpdate");
				return;
			}

			if (event != null) {
				ScannerControl.this.scannerCondition.setScanService(event.getScanService(), event.getAttributes());
				ScannerControl.this.scannerCondition.getStateInfo(ScannerControl.this.scanData);
				if (ScannerControl.this.scannerCondition.isOtherError()) {
					ApLogStream.getInstance().println("in ScanServiceEventHandler Error occurred. So execute scanner job cancel.");
					ScannerControl.this.errorReasonTrace(ScannerControl.this.scannerCondition);

					ScannerControl.this.stopTimer();
				}
			}
		}
	}

	/**
	 * Fired by the Monitor once the timeout passes; it stops the timer, then ends the paused job
	 * rather than cancelling it.
	 */
	private class TimeoutHandler implements ActionListener {
		TimeoutHandler() {
		}

		public void actionPerformed(ActionEvent e) {
			ScannerControl.this.stopTimer();

			if (ScannerControl.this.scanJob != null) {
				ScannerControl.this.scanJob.endScanJob();
				ApLogStream.getInstance().println("TimeOutHandler:ScanJob endScanJob()!!");
			}
		}
	}

	/**
	 * With a job present, a stop is requested once (waitStop) and the final state comes later from
	 * job callbacks. With no job, the current result is reported and the state returns to idle at
	 * once.
	 */
	public void stop() {
		ApLogStream.getInstance().println("stop() called!!");

		if (this.waitStop == true) {
			ApLogStream.getInstance().println("waitStop == true so, end stop()");
			return;
		}

		if (this.scanJob != null) {
			stopTimer();
			this.scanJob.stopScanJob();
			this.waitStop = true;
			this.waitCancel = false;
		} else {
			this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
			this.Scanning = false;
			LedControl(true);
		}

		ApLogStream.getInstance().println("end stop()");
	}

	/**
	 * Public resume that starts from a cleared condition and rechecks it. Unlike the start path,
	 * it plays no tone, leaves the LED alone and records no event before resuming.
	 */
	public void continueScanJob() {
		if ((this.scanJob != null) && (this.scannerCondition.isPaused())) {
			this.scannerCondition.clear();

			this.scannerCondition.setScanData(this.scanData);
			if (checkContinue(this.scannerCondition) == false) {
				this.eventCallback.actionEvent(new ScannerControlEvent(this.scannerCondition.getResult().clone()));
				return;
			}

			if (this.isClearStopKey) {
				this.isClearStopKey = false;
			}
			this.waitStop = false;
			this.waitCancel = false;
			stopTimer();
			this.scanJob.continueScanJob();
			this.scanJobEventCondition = 1;
		}
	}

	private boolean isActivateTimer() {
		return this.timeoutMonitor != null;
	}

	/**
	 * Cancelling the previous Timer means only one monitor runs. Each call creates a new
	 * non-daemon Timer that runs the Monitor at once and then every 1000 ms.
	 */
	private void startTimer() {
		ApLogStream.getInstance().println("startTimer!!");
		if (this.timeoutCheck != null) {
			this.timeoutCheck.cancel();
			ApLogStream.getInstance().println("old timer has been canceled.");
		}
		this.timeoutCheck = new Timer(false);
		this.timeoutMonitor = new Monitor();
		this.timeoutMonitor.setTimeout(this.TimeoutValue);
		this.timeoutMonitor.setTimeoutHandler(new TimeoutHandler());

		try {
			// 即時開始し、1秒ごとに監視を実行する
			this.timeoutCheck.schedule(this.timeoutMonitor, 0, 1000);
		} catch (IllegalStateException e) {
			ApLogStream.getInstance().println("catched [IllegalStateException] timeoutCheck.schedule!!");
		}
	}

	/**
	 * Cancels only when a monitor is set, then nulls it so isActivateTimer reports false.
	 */
	private void stopTimer() {
		ApLogStream.getInstance().println("stopTimer!!");
		if (this.timeoutMonitor != null) {
			this.timeoutCheck.cancel();
		}
		this.timeoutMonitor = null;
	}

	/**
	 * Drops the job reference without cancelling the job, so it is called only after the job has
	 * finished or failed to start.
	 */
	private void resetScan() {
		ApLogStream.getInstance().println("resetScan!!");
		this.scanJobEventCondition = 12;
		this.scanJob = null;
		this.Scanning = false;
	}

	private void changeStateCondition(int event, int reason, boolean isContinue) {
		this.scannerCondition.changeState(event, reason, isContinue);
	}

	/**
	 * Media sizes 16 and 17 count as postcard here; checkContinue rejects them in SADF mode.
	 */
	private boolean isPostCardSize() {
		return (this.scanData.getMediaSize() == 16) || (this.scanData.getMediaSize() == 17);
	}

	/**
	 * Manual mode with media size 0 is treated as auto-detect by checkContinue.
	 */
	private boolean isManualAutoDetect() {
		return (this.scanData.isManualMode()) && (this.scanData.getMediaSize() == 0);
	}

	/**
	 * Manual mode blocks the stop key, and ADF or SADF unblocks it; any other value changes
	 * nothing.
	 */
	private void changeSourceMode(int mode) {
		if (mode == ADF_MODE) {
			this.scanData.setSourceMode(ADF_MODE);
			this.isClearStopKey = false;
		} else if (mode == MANUAL_MODE) {
			this.scanData.setSourceMode(MANUAL_MODE);
			this.isClearStopKey = true;
		} else if (mode == SADF_MODE) {
			this.scanData.setSourceMode(SADF_MODE);
			this.isClearStopKey = false;
		}
	}

	/**
	 * At most one cancel is issued until scannerControlInitialize runs. The method string is used
	 * only in the log.
	 */
	private void cancel(String method) {
		ApLogStream.getInstance().println("cancel() called from " + method);

		if ((!this.waitCancel) && (!this.canceled) && (!this.cancelling)) {
			this.waitCancel = true;
			this.cancelling = true;
		} else {
			ApLogStream.getInstance().println("waitCancel == true so, end cancel()");
			return;
		}

		if (this.scanJob != null) {
			stopTimer();
			this.scanJob.cancelScanJob();
		}

		// Records event 15 with the current reason, and sets Scanning false and the LED green at
		// once, without waiting for scanJobCanceled.
		changeStateCondition(15, this.scannerCondition.getResult().getReason(), false);
		this.Scanning = false;
		LedControl(true);
		ApLogStream.getInstance().println("end cancel()");
	}

	/**
	 * Writes each state and reason flag of the condition, plus the current scanJobEventCondition,
	 * to the log.
	 */
	private void errorReasonTrace(ScannerCondition sc) {
		ApLogStream.getInstance().println("Reasons");
		ApLogStream.getInstance().println("State IDLE            ? [" + (sc.isIDLE() ? "true] " : "false] "));
		ApLogStream.getInstance().println("State PROCESSING      ? [" + (sc.isPROCESSING() ? "true] " : "false] "));
		ApLogStream.getInstance().println("State STOPPED         ? [" + (sc.isSTOPPED() ? "true] " : "false] "));
		ApLogStream.getInstance().println("Error Reason");
		ApLogStream.getInstance().println("isJam                 ? [" + (sc.isJam() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isCoverOpen           ? [" + (sc.isCoverOpen() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isDown                ? [" + (sc.isDown() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isOtherError          ? [" + (sc.isOtherError() ? "true] " : "false] "));
		ApLogStream.getInstance().println("Warnning Reason");
		ApLogStream.getInstance().println("isConnectingToDevice  ? [" + (sc.isConnectingToDevice() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isDPXOriginalLeft     ? [" + (sc.isDPXOriginalLeft() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isLiftUp              ? [" + (sc.isLiftUp() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isOriginalSizeUnknown ? [" + (sc.isOriginalSizeUnknown() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isOriginalExist       ? [" + (sc.isOriginalExist() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isOriginalLeft        ? [" + (sc.isOriginalLeft() ? "true] " : "false] "));
		ApLogStream.getInstance().println("Report Reason");
		ApLogStream.getInstance().println("isOriginalSet         ? [" + (sc.isOriginalSet() ? "true] " : "false] "));
		ApLogStream.getInstance().println("isPaused              ? [" + (sc.isPaused() ? "true] " : "false] "));
		ApLogStream.getInstance().println("scanJobEventCondition = " + this.scanJobEventCondition);
	}
}
