/*
 * Interface for a callback that receives the file count from a scan.
 */
package com.velravik.localfile;

public interface OnFileScanResultListener {

	void onFileScaneResult(int fileCount);
}
