package com.brarerix.api_base.manager;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息播放. One MediaPlayer is shared by all voice messages, so starting a sound stops the
 * one playing before it.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;
    /**
     * Set only by pause(), so resume() restarts just a sound that pause() stopped.
     */
    private static boolean isPause;

    /**
     * 播放声音
     *
     * @param filePath             语音文件地址（本地路径或网络地址）
     * @param onCompletionListener 播放结束时回调; it is also called when the file cannot be played,
     *                             so the caller's "playing" state always ends
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        isPause = false;
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // Returning false makes MediaPlayer go on to the completion listener after an error.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> false);
        } else {
            mMediaPlayer.reset();
        }
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mMediaPlayer.setDataSource(filePath);
            // Prepared off the main thread, since the file may be a network address.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    /**
     * 暂停正在播放的语音（页面进入后台时）
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 继续播放 pause() 暂停的语音（页面回到前台时）
     */
    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放播放器（页面销毁时）；下次 playSound 会重新创建
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
