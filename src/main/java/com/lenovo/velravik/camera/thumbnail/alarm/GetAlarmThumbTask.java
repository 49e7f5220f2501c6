/*
 * Builds an alarm thumbnail for one id and reports the outcome by local broadcast. run() first
 * reads the disk cache at REQ_WIDTH x REQ_HEIGHT; on a hit it reports success and sets
 * bitmapObtained so subclasses skip their own work. Otherwise a subclass pushes raw frames into
 * decode(). decode() lazily builds one native Decoder, turns the first ready frame into an
 * ARGB_8888 bitmap, then writes it to the disk cache and reads it back. On success or failure the
 * id is removed from ThumbTaskManager; the frame count and start time are never reset.
 */
package com.lenovo.velravik.camera.thumbnail.alarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import base.module.BaseApplication;

import com.velravik.video.jni.Decoder;
import com.lenovo.danale.camera.thumbnail.BitmapLoader;
import com.lenovo.danale.camera.thumbnail.ThumbTask;
import com.lenovo.danale.camera.thumbnail.ThumbTaskManager;
import com.lenovo.danale.camera.utils.DisplayUtil;

import java.nio.ByteBuffer;

/**
 * <pre>
 * 获取报警缩略图的基类
 * 
 * </pre>
 */
public abstract class GetAlarmThumbTask extends ThumbTask {
	/**
	 * 最多解码帧数
	 */
	private static final int MAX_DECODE_COUNT = 200;

	/**
	 * 最大允许解码时间，单位s
	 */
	private static final int MAX_TIME_SPEND = 10;
	/**
	 * Broadcast action and extras carry the id, a SUCCESS or FAILED code, and a message; GOON is
	 * only returned by decode() and never broadcast.
	 */
	public static final String ACTION_RESULT = "ACTION_RESULT";
	public static final String EXTRA_RESULT_ID = "EXTRA_RESULT_ID";
	public static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
	public static final String EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA";
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int GOON = 2;
	/**
	 * Pixel size computed once at class initialisation from 287 x 161.4 dp; it is used both for
	 * cache reads and for the read-back after caching.
	 */
	public static final int REQ_WIDTH = DisplayUtil.dp2px(BaseApplication.mContext, 287f);
	public static final int REQ_HEIGHT = DisplayUtil.dp2px(BaseApplication.mContext, 161.4f);

	private static final String TAG = "GetAlarmThumbTask";
	/**
	 * frames counts every decode() call, including the first; time is the wall-clock millisecond
	 * of the first call and stays 0 until then.
	 */
	private int frames = 0;
	private long time = 0;

	private Decoder decoder;
	/**
	 * 是否已从硬盘缓存取到缩略图；为true时子类不再执行后续的网络或解码操作
	 */
	protected boolean bitmapObtained;

	protected final Context context;
	private BitmapLoader bitmapLoader;

	protected GetAlarmThumbTask(Context context, String id, long priority) {
		super(id, priority);
		this.context = context;
		this.bitmapLoader = BitmapLoader.getInstance(context);
	}

	/**
	 * The decoder's type is fixed by whichever call creates it, so later decodeType values are
	 * ignored while it lives.
	 */
	private void initDecoder(int decodeType) {
		if (decoder == null) {
			decoder = new Decoder(context, decodeType);
			decoder.setFormat(2);
		}
	}

	private void destroyDecoder() {
		if (decoder != null) {
			decoder.destroy();
			decoder = null;
		}
	}

	/**
	 * 解码
	 * 
	 * @return SUCCESS：已解码；FAILED：解码失败；GOON：未解码，需要再传入
	 */
	protected int decode(int decodeType, long timeStamp, boolean isKeyFrame, byte[] data) {
		initDecoder(decodeType);
		frames++;
		// The 201st call fails. The time limit is checked from the second call on: it fails once
		// 10,000 ms or more have passed since the first call.
		if (frames > MAX_DECODE_COUNT) {
			failed("解码帧数超过：" + MAX_DECODE_COUNT);
			destroyDecoder();
			return FAILED;
		} else if (time == 0) {
			time = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - time >= MAX_TIME_SPEND * 1000) {
			failed("解码时间超过：" + MAX_TIME_SPEND + "秒");
			destroyDecoder();
			return FAILED;
		}

		// The input bytes are copied into a direct buffer sized exactly to the frame, because the
		// decoder consumes them from that buffer.
		ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
		buffer.put(data);
		decoder.consumeNalUnitsFromDirectBuffer(buffer, data.length, timeStamp, isKeyFrame);

		if (decoder.isFrameReady()) {
			int bufferSize = decoder.getOutputByteSize();
			int targetWidth = decoder.getWidth();
			int targetHeight = decoder.getHeight();
			// A value of -1 in the size or either dimension means no usable output yet, so the
			// method falls through to GOON and waits for the next frame.
			if (bufferSize != -1 && targetHeight != -1
					&& targetWidth != -1) {
				ByteBuffer dataBuff = ByteBuffer.allocateDirect(bufferSize);
				// A direct buffer has a backing array on Android only; elsewhere arrayOffset() throws.
				int offset = dataBuff.hasArray() ? dataBuff.arrayOffset() : 0;
				// A result of -1 also falls through to GOON, so the next frame retries the
				// conversion.
				long decodeResult = decoder.decodeFrameToDirectBuffer(dataBuff, offset, null, 0);
				if (decodeResult != -1) {
					// The position is reset to 0 so that copyPixelsFromBuffer reads from the start
					// of the decoded pixels.
					dataBuff.position(0);
					// 初始化bitmap
					Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
					bitmap.copyPixelsFromBuffer(dataBuff);
					successAndDiskCache(bitmap);

					buffer.clear();
					dataBuff.clear();
					destroyDecoder();
					return SUCCESS;
				}
			}
		}
		return GOON;
	}

	@Override
	public void run() {
		// Lowers this thread to background priority before the disk read and any streaming that
		// subclasses do.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		Bitmap bitmap = bitmapLoader.getBitmapFromDiskCache(id, REQ_WIDTH, REQ_HEIGHT);
		if (bitmap != null) {
			success(bitmap);
			bitmapObtained = true;
		} else {
			bitmapObtained = false;
		}
	}

	protected void failed(String errInfo) {
		Log.e(TAG, id + "->" + errInfo);
		sendResult(FAILED, errInfo);
		// Every failure path also releases a decoder that earlier frames created and removes the id
		// from ThumbTaskManager.
		destroyDecoder();
		ThumbTaskManager.getInstance().removeFinishedTaskId(id);
	}

	/**
	 * The broadcast carries only the id and code, not the bitmap.
	 */
	private void success(Bitmap bitmap) {
		Log.e(TAG, id + "->success");
		sendResult(SUCCESS, "");
		ThumbTaskManager.getInstance().removeFinishedTaskId(id);
	}

	/**
	 * The bitmap is stored, then read back scaled to the requested size; if that read returns
	 * null, neither a success broadcast nor the id removal happens.
	 */
	private void successAndDiskCache(Bitmap bitmap) {
		bitmapLoader.putBitmapToDiskCache(id, bitmap);
		bitmap = bitmapLoader.getBitmapFromDiskCache(id, REQ_WIDTH, REQ_HEIGHT);
		if (bitmap != null)
			success(bitmap);
	}

	/**
	 * LocalBroadcastManager delivers only within this app process.
	 */
	private void sendResult(int code, String data) {
		Log.i(TAG, id + "耗时start：" + System.currentTimeMillis());

		Intent intent = new Intent(ACTION_RESULT);
		intent.putExtra(EXTRA_RESULT_ID, id);
		intent.putExtra(EXTRA_RESULT_CODE, code);
		intent.putExtra(EXTRA_RESULT_DATA, data);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
