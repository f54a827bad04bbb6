/*
 * Touch events drive a three-state machine. ACTION_DOWN checks the permission and calls
 * startRecording, which sets up mRecorder to write a new file in mFile and records mStartTime.
 * ACTION_MOVE switches between recording and want-to-cancel based on the finger's height.
 * ACTION_UP, ACTION_CANCEL, detaching from the window and the max-duration event all end in
 * finishRecording. That method measures the length, stops and releases the recorder, returns to
 * STATE_NORMAL, and then either deletes the file or calls the listener.
 */
package com.calteren.zhicaimall.chat.message.voice.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calteren.zhicaimall.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音按钮。按下开始录音（AMR，存在应用缓存目录 voice/ 下），松开结束并回调
 * AudioFinishRecorderListener.onFinish(秒数, 文件路径)；按住时手指上滑超过 50dp 变为“松开取消”，
 * 此时松开则丢弃录音。不足 1 秒的录音提示过短并丢弃，录满 60 秒自动结束并回调。
 * 没有录音权限时按下会申请权限（所在页面是 Activity 时），不录音。
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * Any state other than STATE_NORMAL means mRecorder is running. Only a successful
     * startRecording leaves STATE_NORMAL, and finishRecording returns to it.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * The permission result is not delivered to this view, so after granting the user has to press
     * again to start recording.
     */
    private static final int REQUEST_RECORD_AUDIO = 1001;
    private static final float MIN_SECONDS = 1f;
    /**
     * 60000 ms. It is passed to setMaxDuration and also caps the reported length at 60 seconds.
     */
    private static final int MAX_DURATION_MS = 60 * 1000;

    /**
     * 50dp converted to pixels. For example, at a density of 3.0 it is 150 px.
     */
    private final int mCancelDistance;

    private int mState = STATE_NORMAL;
    private MediaRecorder mRecorder;
    private File mFile;
    /**
     * Uses elapsedRealtime, so changes to the wall clock do not change the measured length.
     */
    private long mStartTime;
    private AudioFinishRecorderListener mListener;

    public interface AudioFinishRecorderListener {
        /**
         * @param seconds  录音时长（秒）
         * @param filePath 录音文件的绝对路径
         */
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCancelDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the permission the press is consumed and the state stays STATE_NORMAL,
                // so the MOVE and UP events of that gesture are ignored.
                if (!hasRecordPermission()) {
                    requestRecordPermission();
                    return true;
                }
                // The state changes only if the recorder actually started. After a failure the
                // gesture does nothing further.
                if (startRecording()) {
                    changeState(STATE_RECORDING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NORMAL) {
                    changeState(wantToCancel(event) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mState != STATE_NORMAL) {
                    // Releasing while the button shows "cancel" discards the recording.
                    finishRecording(mState == STATE_WANT_TO_CANCEL);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A gesture cancelled by the system, for example when a parent takes the touch,
                // always discards.
                if (mState != STATE_NORMAL) {
                    finishRecording(true);
                }
                return true;
            default:
                // The four actions above return true without calling super, so the ordinary click
                // and press handling of Button never sees them.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 页面关闭时正在录的音直接丢弃
        if (mState != STATE_NORMAL) {
            finishRecording(true);
        }
        super.onDetachedFromWindow();
    }

    private boolean wantToCancel(MotionEvent event) {
        // getY is measured from the view's top, so a negative value is above the button. For
        // example, with a 150 px threshold, y = -200 means cancel and y = -100 means still
        // recording. Moving back down returns the state to STATE_RECORDING.
        return event.getY() < -mCancelDistance;
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestRecordPermission() {
        if (getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        } else {
            ToastUtil.toastCenterMessage("请先开启录音权限");
        }
    }

    /**
     * @return 是否已开始录音；录音设备不可用时提示并返回 false
     */
    private boolean startRecording() {
        // A subfolder of the cache directory, created on the first recording.
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.toastCenterMessage("录音失败");
            return false;
        }
        // The file is named by the current time in milliseconds plus ".amr".
        mFile = new File(dir, System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder must be configured in this order (source, format, encoder, output
            // file) before prepare and start. Otherwise it throws IllegalStateException, which the
            // catch turns into "recording failed".
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.setMaxDuration(MAX_DURATION_MS);
            mRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && mState != STATE_NORMAL) {
                    // The state is checked again inside the posted runnable because an ACTION_UP
                    // may have ended the recording before the runnable runs.
                    post(() -> {
                        if (mState != STATE_NORMAL) {
                            finishRecording(false);
                        }
                    });
                }
            });
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On failure the recorder is released and the partial file is deleted. The state is
            // never changed, so it stays STATE_NORMAL.
            releaseRecorder();
            deleteFile();
            ToastUtil.toastCenterMessage("录音失败");
            return false;
        }
        // The start time is taken after start(), so setup time is not counted in the length.
        mStartTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * 结束录音：取消时丢弃文件；否则不足 1 秒提示过短并丢弃，够长则回调监听。
     */
    private void finishRecording(boolean cancel) {
        // The length is measured before stopping. For example, pressing at 10000 ms and releasing
        // at 10600 ms gives 0.6 s, which is below MIN_SECONDS, so the recording is discarded as
        // too short.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        // Stopping, releasing and resetting the state happen before any branch, so the microphone
        // is freed and the button is idle even when the recording is discarded or the listener is
        // called.
        boolean stopped = stopRecorder();
        changeState(STATE_NORMAL);
        if (cancel) {
            deleteFile();
            return;
        }
        // This check comes before the stop result, so a very short press reports "too short" even
        // if stop also failed.
        if (seconds < MIN_SECONDS) {
            deleteFile();
            ToastUtil.toastCenterMessage("录音时间太短");
            return;
        }
        if (!stopped) {
            deleteFile();
            ToastUtil.toastCenterMessage("录音失败");
            return;
        }
        if (mListener != null) {
            // A max-duration event that is handled a little late may measure 60.2 s, which is
            // reported as 60.
            mListener.onFinish(Math.min(seconds, MAX_DURATION_MS / 1000f), mFile.getAbsolutePath());
        }
    }

    /**
     * @return 录音是否正常结束（录音时间极短时 stop 会失败，文件不可用）
     */
    private boolean stopRecorder() {
        // With no recorder, the result counts as a normal stop.
        boolean stopped = true;
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                stopped = false;
            }
        }
        releaseRecorder();
        return stopped;
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void deleteFile() {
        if (mFile != null && mFile.exists()) {
            // The result of delete is ignored. A file that could not be deleted stays in the cache
            // folder.
            mFile.delete();
        }
    }

    private void changeState(int state) {
        // A repeated state, such as from a stream of MOVE events, is ignored, so the text and
        // pressed look are not set again each time.
        if (mState == state) {
            return;
        }
        mState = state;
        switch (state) {
            case STATE_RECORDING:
                setText("松开 结束");
                // Keeps the pressed look while the finger is down, because the press handling in
                // super never receives these events.
                setPressed(true);
                break;
            case STATE_WANT_TO_CANCEL:
                setText("松开手指，取消发送");
                setPressed(true);
                break;
            default:
                setText("按住 说话");
                setPressed(false);
                break;
        }
    }
}
